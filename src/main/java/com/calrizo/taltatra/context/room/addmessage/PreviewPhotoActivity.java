/*
 * Shows image paths from the launching intent as swipeable full-screen pages with a
 * "current/total" title, and lets the user delete the shown image. initData reads the paths and
 * start index, inflates one page view per path, and passes both lists to the adapter, which looks
 * up a view and a path by the same position, so the two lists must stay index-aligned. A page
 * change updates currentIndex and displayIndex. A deletion removes the entry at currentIndex from
 * both lists. Back navigation, or deleting the last image, returns the remaining paths under
 * "imgPaths".
 */
package com.calrizo.taltatra.context.room.addmessage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.SubsamplingScaleImageViewUtil;
import com.calrizo.taltatra.utils.image.MultipleTouchViewPager;
import com.calrizo.taltatra.view.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页
 */
public class PreviewPhotoActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    MultipleTouchViewPager viewpager;
    private MyPageAdapter pagerAdapter;
    private List<View> pageViews;
    public int totalCount;
    /**
     * Zero-based position of the shown page, used as the index to delete.
     */
    private int currentIndex;
    /**
     * One-based position for the title; page 0 of 3 shows "1/3".
     */
    private int displayIndex = 0;
    @BindView(R.id.title_right)
    TextView titleRight;
    private List<String> imagePaths;

    /**
     * 初始化View
     */
    private void initPageViews() {
        if (pageViews == null)
            pageViews = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // The inflated root is later cast to SubsamplingScaleImageView in instantiateItem, so
            // the layout's root must be that view type.
            View view = this.getLayoutInflater().inflate(R.layout.list_item_pagerphoto, null);
            // Views are appended one per path, so each view's index matches its path's index.
            pageViews.add(view);
        }
    }


    private void freshFlag() {
        setTextValue(R.id.title_tv, displayIndex + "/" + totalCount);
    }

    /**
     * Bound to a tap on any image; does nothing when the activity has no action bar.
     */
    private void handleToolbar() {
        if (getSupportActionBar() != null) {
            if (getSupportActionBar().isShowing()) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_preview_photo);
    }

    @Override
    protected void initData() {
        super.initData();
        titleRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Zero-based start position, 0 when the extra is absent.
        int selectID = intent.getIntExtra("ID", 0);
        imagePaths = intent.getStringArrayListExtra("imgPaths");
        if (imagePaths == null || imagePaths.size() == 0) {
            finish();
            // finish() only schedules the close, so this return is what stops setup on a null
            // list.
            if (imagePaths == null) {
                return;
            }
        }
        // For selectID 2 the pager opens on the third page and the title reads "3/N".
        displayIndex = selectID + 1;
        currentIndex = selectID;
        totalCount = imagePaths.size();
        initPageViews();
        pagerAdapter = new MyPageAdapter(pageViews, imagePaths);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                displayIndex = position + 1;
                currentIndex = position;
                freshFlag();
            }
        });
        viewpager.setCurrentItem(selectID);
        // Sets the title directly, since the selection callback may not fire for the initial item.
        freshFlag();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // getStringArrayListExtra returns an ArrayList, so the cast holds; the list may be shorter
        // after deletions.
        intent.putStringArrayListExtra("imgPaths", (ArrayList<String>) imagePaths);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Holds the activity's own list objects, so removals made in the activity show up here after
     * notifyDataSetChanged.
     */
    class MyPageAdapter extends PagerAdapter {
        private List<String> imagePaths;
        private List<View> views;

        MyPageAdapter(List<View> views, List<String> imagePaths) {
            this.views = views;
            this.imagePaths = imagePaths;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes the pager destroy and rebuild all pages on
            // notifyDataSetChanged. This drops a deleted page and rebinds the pages that shifted
            // down.
            return POSITION_NONE;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            String content = imagePaths.get(position);
            // Reuses the pre-inflated view for this position; the view and the path at the same
            // index belong together.
            final SubsamplingScaleImageView iv = (SubsamplingScaleImageView) views.get(position);
            SubsamplingScaleImageViewUtil.showImage(PreviewPhotoActivity.this, iv, content);
            iv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleToolbar();
                }
            });
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so it goes no further.
                    return true;
                }
            });

            iv.setTag(content);
            container.addView(iv, 0);
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.remove);
        // The result is used without a null check, so the menu must contain R.id.remove.
        menuItem.setVisible(true);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove) {
            MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(PreviewPhotoActivity.this);
            materialDialogsUtil.getBuilder(R.string.dialog_photo_remove).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Runs only when the user confirms the dialog.
                    if (imagePaths.size() == 0) {
                        return;
                    } else if (imagePaths.size() == 1) {
                        imagePaths.clear();
                        pageViews.clear();
                        pagerAdapter.notifyDataSetChanged();
                        totalCount = 0;
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("imgPaths", (ArrayList<String>) imagePaths);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Removes from both lists at the same index to keep them aligned; with 4
                        // images and index 1 shown, 3 remain and the title total becomes 3.
                        imagePaths.remove(currentIndex);
                        pageViews.remove(currentIndex);
                        pagerAdapter.notifyDataSetChanged();
                        totalCount--;
                        freshFlag();
                    }
                }
            });
            materialDialogsUtil.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
