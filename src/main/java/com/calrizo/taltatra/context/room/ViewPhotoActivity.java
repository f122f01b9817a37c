/*
 * Shows a list of picture URLs one per swipeable page, starting at a given index. A
 * "current/total" counter follows the selected page. Each page is an ImageView made on demand and
 * loaded through Glide, and a tap on any page closes the screen.
 */
package com.calrizo.taltatra.context.room;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrizo.taltatra.R;

/**
 * 查看大图: the pictures given in "middlePics", one a page, starting at the one at "ID"; a tap closes.
 */
public class ViewPhotoActivity extends AppCompatActivity {
    private CharSequence[] pictures;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        CharSequence[] extra = getIntent().getCharSequenceArrayExtra("middlePics");
        // A missing extra becomes an empty array, so getCount and the counter still work.
        pictures = extra == null ? new CharSequence[0] : extra;
        // Clamps the start index into range: ID 5 with 3 pictures gives 2, ID -1 gives 0, and with
        // no pictures min(…, -1) is -1, which max turns into 0.
        int start = Math.max(0, Math.min(getIntent().getIntExtra("ID", 0), pictures.length - 1));
        indexText = (TextView) findViewById(R.id.tv_photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photo);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> finish());
                // Each entry is turned into a String and treated as the image address.
                Glide.with(ViewPhotoActivity.this).load(String.valueOf(pictures[position])).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added for this page, so off-screen pages
                // do not pile up.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(start);
        // Sets the counter directly, so the counter is filled even when setting the first page
        // reports no page change.
        showIndex(start);
    }

    private void showIndex(int position) {
        // Shows a 1-based position, e.g. position 0 of 3 pictures shows "1/3"; with no pictures it
        // shows "1/0".
        indexText.setText((position + 1) + "/" + pictures.length);
    }
}
