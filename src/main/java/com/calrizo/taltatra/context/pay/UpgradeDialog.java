/*
 * Shows a three-page swipeable upgrade prompt with a dot indicator, a button that opens the member
 * upgrade screen, and a close icon. onCreate sets the content layout first, then wires the two
 * click listeners and builds the pager. Page views are inflated once from paired title and
 * description resource arrays. They are kept in a list that the inner adapter adds to and removes
 * from the pager container by position. A page-change listener keeps exactly one indicator dot
 * selected, matching the current page index.
 */
package com.calrizo.taltatra.context.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.upgrade.MemberUpgradeActivity;
import com.calrizo.taltatra.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeDialog extends Dialog {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private Context context;
    private List<View> pages;
    /**
     * The title and description arrays are read pairwise by index, and initPages loops over the
     * title array's length, so the description array must be at least as long.
     */
    private int[] pageTitleResIds = {R.string.upgrade_page_tip_title_1, R.string.upgrade_page_tip_title_2, R.string.upgrade_page_tip_title_3};
    private int[] pageDescResIds = {R.string.upgrade_page_tip_desc_1, R.string.upgrade_page_tip_desc_2, R.string.upgrade_page_tip_desc_3};

    public UpgradeDialog(Context context, int dialogTheme) {
        super(context, dialogTheme);
        this.context = context;
    }

    private void initViewPager() {
        this.viewPager = (ViewPager) findViewById(R.id.vp_upgrade);
        this.indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);

        // initPages also adds the indicator dots, so it has to run after indicatorLayout is looked
        // up above.
        initPages();

        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose child index equals the new page index is selected; e.g.
                // moving to page 2 clears dots 0 and 1 and selects dot 2. Dot order matches page
                // order because addIndicatorDots adds one dot per page in sequence.
                for(int j = 0; j < indicatorLayout.getChildCount(); j++){
                    View indicatorView = indicatorLayout.getChildAt(j);
                   if(j == position){
                       indicatorView.setSelected(true);
                   } else {
                       indicatorView.setSelected(false);
                   }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private View createIndicatorDot(){
        return LayoutInflater.from(context).inflate(R.layout.layout_indicator_dot, null);
    }

    private void addIndicatorDots(int pageCount){
        for(int i = 0; i < pageCount; i++){
            View dot = createIndicatorDot();
            indicatorLayout.addView(dot);
        }
        // The first dot is selected up front to match the pager's starting page; pageCount is the
        // fixed array length of three, so child 0 exists.
        indicatorLayout.getChildAt(0).setSelected(true);
    }

    private void initListeners(){
       findViewById(R.id.tv_upgrade_now).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The context is cast to Activity for the transition, so the dialog has to be built
               // with an Activity context.
               context.startActivity(new Intent(context, MemberUpgradeActivity.class));
               ((Activity)context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.push_out_none);
               if(isShowing()){
                   dismiss();
               }
               // After dismissing, sends a custom statistics event for viewing the member upgrade
               // page, with the attribute type set to 6.
               Map<String ,String> attrs = new HashMap<String, String>();
               attrs.put("type", "6");
               StatisticsUtil.sendCustomEvent(context.getString(R.string.s27ViewMemberUpgradePage), 0L, "",attrs);
           }
       });

       findViewById(R.id.iv_upgrade_dialog_close).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(isShowing()){
                   dismiss();
               }
           }
       });
    }

    private void initPages(){
        this.pages = new ArrayList<View>();
        for(int i = 0; i < pageTitleResIds.length; i++){
            pages.add(createPageView(pageTitleResIds[i], pageDescResIds[i]));
        }
        addIndicatorDots(pageTitleResIds.length);
    }

    private View createPageView(int titleResId, int descResId){
        // Inflated with no parent; the adapter attaches the view to the pager only when its page
        // is instantiated.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade_page, null);
        TextView upgradeTitle = (TextView) view.findViewById(R.id.tv_upgrade_tip_title);
        TextView upgradeDesc = (TextView) view.findViewById(R.id.tv_upgrade_tip_desc);
        upgradeTitle.setText(context.getString(titleResId));
        upgradeDesc.setText(context.getString(descResId));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initListeners and initViewPager, whose findViewById calls resolve
        // against this layout.
        setContentView(R.layout.layout_upgrade_dialog);

        initListeners();
        initViewPager();

    }

    /**
     * Adapter over a fixed list of pre-built views. instantiateItem attaches the view at a
     * position and returns that same view as its key, which isViewFromObject compares by identity.
     * destroyItem detaches the view so it can be attached again when the user swipes back.
     */
    class ViewPagerAdapter extends PagerAdapter{
        private List<View> pages;
        public ViewPagerAdapter(List<View> pages){
            this.pages = pages;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }
}
