/*
 * Shows account upgrade tiers in a three-tab pager backed by VIP info fetched through
 * grpcController. findView hides the content and shows a loading dialog, and initData sends the
 * request. A VipInfoResponse passed to onSuccess is turned into one UpgradeItemFragment per item;
 * the pager, tabs and three tier icons are then wired up and the content is revealed. onFailure
 * shows the error layout instead. The first item's account type sets accountType, which fixes the
 * tab order and which icons highlight for each tab.
 */
package com.calrizo.taltatra.context.upgrade;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.taltatra.heliao.idl.vip.HeliaoVipInfo;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class UpgradeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout errorLayout,contentLayout;
    private ImageButton backButton;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView leftIcon,middleIcon,rightIcon;
    private PagerAdaper pagerAdapter;
    private List<Fragment> fragments;
    private String[] titles;
    private View indicatorView;
    /**
     * accountType 1 means the tabs run platinum, gold, VIP from left to right, and any other value
     * reverses that order. taskId is drawn once per activity and reused for every getVipInfo call.
     */
    private int accountType=1,taskId= TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_upgrade);
    }

    /**
     * Maps 1 to the platinum color, 2 to gold, and 3 or any other value to the VIP color.
     */
    private void updateStatusBar(int position){
        int color=R.color.upgrade_vip;
        switch (position){
            case 1:
                color=R.color.upgrade_platinum;
                break;
            case 2:
                color=R.color.upgrade_gold;
                break;
            case 3:
                color=R.color.upgrade_vip;
                break;
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this,color));
    }

    /**
     * Highlights the icon at tab index i, dims the other two and sets the matching indicator
     * background. With accountType 1 the icons from the left are platinum, gold, VIP; otherwise
     * they are VIP, gold, platinum. The middle slot is always gold, and an index outside 0 to 2
     * changes nothing.
     */
    private void updateTabState(int i){
        switch (i){
            case 0:
                if(accountType==1){
                    leftIcon.setImageResource(R.drawable.pt);
                    middleIcon.setImageResource(R.drawable.gold_normal);
                    rightIcon.setImageResource(R.drawable.vip_normal);
                    indicatorView.setBackgroundResource(R.drawable.upgrade_pt_bcg_shape);
                    updateStatusBar(3);
                }else{
                    leftIcon.setImageResource(R.drawable.vip);
                    middleIcon.setImageResource(R.drawable.gold_normal);
                    rightIcon.setImageResource(R.drawable.pt_normal);
                    indicatorView.setBackgroundResource(R.drawable.upgrade_vip_bcg_shape);
                    updateStatusBar(1);
                }
                break;
            case 1:
                if(accountType==1){
                    leftIcon.setImageResource(R.drawable.pt_normal);
                    middleIcon.setImageResource(R.drawable.gold);
                    rightIcon.setImageResource(R.drawable.vip_normal);
                }else{
                    leftIcon.setImageResource(R.drawable.vip_normal);
                    middleIcon.setImageResource(R.drawable.gold);
                    rightIcon.setImageResource(R.drawable.pt_normal);
                }
                indicatorView.setBackgroundResource(R.drawable.upgrade_gold_bcg_shape);
                updateStatusBar(2);
                break;
            case 2:
                if(accountType!=1) {
                    leftIcon.setImageResource(R.drawable.vip_normal);
                    middleIcon.setImageResource(R.drawable.gold_normal);
                    rightIcon.setImageResource(R.drawable.pt);
                    indicatorView.setBackgroundResource(R.drawable.upgrade_pt_bcg_shape);
                    updateStatusBar(3);
                }else{
                    leftIcon.setImageResource(R.drawable.pt_normal);
                    middleIcon.setImageResource(R.drawable.gold_normal);
                    rightIcon.setImageResource(R.drawable.vip);
                    indicatorView.setBackgroundResource(R.drawable.upgrade_vip_bcg_shape);
                    updateStatusBar(1);
                }
                break;
        }
    }
    @Override
    protected void findView() {
        super.findView();
        setTextValue("升级");
        contentLayout=findViewById(R.id.contentLayout);
        // Content stays hidden while the loading dialog shows, until handleVipInfo makes it
        // visible.
        contentLayout.setVisibility(View.GONE);
        showLoadingDialog();
        viewPager=findViewById(R.id.viewPager);
        fragments=new ArrayList<>();
        // The array always has three slots, so PagerAdaper.getCount always reports three pages.
        // The slots stay null unless at least three items arrive.
        titles=new String[3];
        tabLayout=findViewById(R.id.tab_layout);
        indicatorView=findViewById(R.id.indicator_view);
        leftIcon=findViewById(R.id.left_icon);
        middleIcon=findViewById(R.id.middle_icon);
        rightIcon=findViewById(R.id.right_icon);
        backButton=findViewById(R.id.custom_title_left_action_button);
        errorLayout= findViewById(R.id.errorLayout);
    }

    @Override
    public void onClick(View v) {
        // Icon taps only move the pager. The icon highlighting and status bar then change through
        // the tab listener set up in handleVipInfo.
        switch (v.getId()){
            case R.id.custom_title_left_action_button:
                onBackPressed();
                break;
            case R.id.left_icon:
                viewPager.setCurrentItem(0);
                break;
            case R.id.middle_icon:
                viewPager.setCurrentItem(1);
                break;
            case R.id.right_icon:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        requestVipInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        leftIcon.setOnClickListener(this);
        middleIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void requestVipInfo(){
        // The request is sent only when checkGrpcBeforeInvoke accepts this taskId. Otherwise
        // nothing is requested here.
        if(checkGrpcBeforeInvoke(taskId)){
            grpcController.getVipInfo(taskId);
        }
    }
    private void handleVipInfo(HeliaoVipInfo.VipInfoResponse vipInfoResponse){
        List<HeliaoVipInfo.VipInfoItem> vipInfoItemList=vipInfoResponse.getVipInfoItemList();
        if(vipInfoItemList!=null&&!vipInfoItemList.isEmpty()){
            for(HeliaoVipInfo.VipInfoItem vipInfoItem:vipInfoItemList){
                // Each fragment gets the response-level account type and remaining VIP days, plus
                // its own item.
                UpgradeItemFragment fragment=UpgradeItemFragment.newInstance(vipInfoResponse.getAccountType(),vipInfoResponse.getRemainVipDay(),vipInfoItem);
                fragments.add(fragment);
            }
            // With three or more items, the first item's account type decides the order. A value
            // of 1 gives the titles VIP, gold, platinum and sets accountType to 2. Any other value
            // gives platinum, gold, VIP and sets accountType to 1.
            if(vipInfoItemList.size()>=3) {
                if(vipInfoItemList.get(0).getAccountType()==1) {
                    accountType=2;
                    titles[0] =getString(R.string.upgrade_title_vip);
                    titles[1] =getString(R.string.upgrade_title_gold);
                    titles[2] =getString(R.string.upgrade_title_platinum);
                }else{
                    accountType=1;
                    titles[0] =getString(R.string.upgrade_title_platinum);
                    titles[1] =getString(R.string.upgrade_title_gold);
                    titles[2] =getString(R.string.upgrade_title_vip);
                }
            }
            // The adapter shares the fragments list and titles array. It always reports three
            // pages, so it relies on fragments holding at least three entries.
            pagerAdapter=new PagerAdaper(getSupportFragmentManager(),this,fragments,titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Keeps the tab strip in step with swipes, so a swipe, a tab tap or an icon tap all
            // end up in onTabSelected below.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Icons and status bar are updated before the pager moves, so the visuals
                    // follow the chosen tab.
                    updateTabState(tab.getPosition());
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // fragments is non-empty only if the branch above ran, so pagerAdapter is set at this
        // point. Tab 0 gets its highlight explicitly, because selecting the tab that is already
        // selected does not call onTabSelected.
        if(!fragments.isEmpty()) {
            pagerAdapter.notifyDataSetChanged();
            updateTabState(0);
            viewPager.setCurrentItem(0);
        }
        // Runs even when no items arrived, which reveals an empty pager.
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int taskId, String errMsg) {
        super.onFailure(taskId, errMsg);
        hideLoadingDialog();
        // Only the loading dialog is removed; contentLayout stays hidden behind the error layout.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int taskId, Object response) {
        super.onSuccess(taskId, response);
        hideLoadingDialog();
        // A response of any other type only dismisses the dialog, and the content stays hidden.
        if(response!=null&&response instanceof HeliaoVipInfo.VipInfoResponse){
            handleVipInfo((HeliaoVipInfo.VipInfoResponse) response);
        }
    }


}
