/*
 * Shows example pages for five kinds of proof uploads in a swipeable pager, with a row of dots and
 * a title for the current page. onCreate builds the layoutIds, titles and subTitles arrays, which
 * are all read by page position. The adapter inflates each page and highlights words from
 * getKeywords in that page's tip. Page changes redraw the dots and swap the title. start passes
 * the page to open first.
 */
package com.calrizo.taltatra.context.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.KeywordUtil;

import java.util.ArrayList;

public class AuthGuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt from scratch on every updateDots call.
     */
    private TextView[] dots;
    private int[] layoutIds;
    private String[] titles;
    private String[] subTitles;
    private MyViewPagerAdapter pagerAdapter;

    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, AuthGuideActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_auth_guide);
        setTextValue("上传名片示例");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        // Page count comes from this array; titles and the tips resource array must have at least
        // as many entries.
        layoutIds = new int[]{
                R.layout.auth_guide_card, R.layout.auth_guide_job, R.layout.auth_guide_jobno,
                R.layout.auth_guide_email, R.layout.auth_guide_license
        };
        titles = new String[]{
                "上传名片示例", "上传在职证明示例", "上传工牌示例", "上传企业邮箱示例", "上传营业执照示例"
        };
        subTitles = getResources().getStringArray(R.array.auth_guide_tips);
        // Marks the first dot before the pager exists, matching the initial title.
        updateDots(0);
        pagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before setCurrentItem, so a jump to index 2 fires
        // onPageSelected(2) and updates both dot 2 and the title; index 0 fires nothing, and the
        // setup above still fits.
        viewPager.addOnPageChangeListener(pageChangeListener);
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            setTextValue(titles[position]);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Clears the row and adds one grey bullet per page, then gives the current one a darker color;
     * e.g. page 1 of 5 leaves dots 0, 2, 3 and 4 grey.
     */
    private void updateDots(int currentPage) {
        dots = new TextView[layoutIds.length];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(this, R.color.c_cfcfcf));
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(ContextCompat.getColor(this, R.color.c_bbbbbb));
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching to the container, then added by hand; destroyItem removes
            // the same view.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layoutIds[position], container, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            KeywordUtil.getInstance().with(textView).highlight(AuthGuideActivity.this, R.color.red,
                    subTitles[position],getKeywords(position));
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so identity is enough to match them.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

    }

    /**
     * Every page gets the first keyword; positions 0 to 4 each add three more, so index 3 gives
     * four words, and any other index gives only one.
     */
    private String[] getKeywords(int index) {
        ArrayList<String> list = new ArrayList();
        list.add("不清晰");
        switch (index) {
            case 0:
                list.add("不一致");
                list.add("企业座机号码");
                list.add("电子名片");
                break;
            case 1:
                list.add("不一致");
                list.add("公章、公章模糊");
                list.add("虚拟公章");
                break;
            case 2:
                list.add("不一致");
                list.add("员工头像");
                list.add("从业资格证");
                break;
            case 3:
                list.add("不一致");
                list.add("企业邮箱");
                list.add("不完整");
                break;
            case 4:
                list.add("不一致");
                list.add("企业法人代表");
                list.add("作废或者过期");
                break;
        }

        return list.toArray(new String[list.size()]);
    }
}
