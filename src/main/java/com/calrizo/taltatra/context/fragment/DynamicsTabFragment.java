package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.FragmentPagerAdapter;
import com.calrizo.taltatra.context.room.ChooseAddMessageActivity;
import com.calrizo.taltatra.context.search.SearchDynamicActivity;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.eventbusbean.SwitchFragmentEvent;
import com.calrizo.taltatra.eventbusbean.TopRmqEvent;
import com.calrizo.taltatra.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态tab
 */
public class DynamicsTabFragment extends BaseFragment {
    @BindView(R.id.viewPager_indicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.dynamics_viewPager)
    ViewPager dynamicsViewPager;
    @BindView(R.id.release_img)
    ImageView releaseImg;
    @BindView(R.id.search_img)
    ImageView searchImg;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private SeekHelpFragment seekHelpFragment;
    private RenMaiQuanFragment renMaiQuanFragment;
    private AnonymousFragment anonymousFragment;

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_tab_dynamics;
    }

    @Override
    protected void initData() {
        super.initData();
        // Titles and fragments are matched by index (0 assist, 1 dynamics, 2 anonymous); the
        // TopRmqEvent handler and SwitchFragmentEvent rely on this order.
        titleList = new ArrayList<>();
        titleList.add(getString(R.string.assist));
        titleList.add(getString(R.string.dynamics));
        titleList.add(getString(R.string.dynamics_anonymous));
        fragmentList = new ArrayList<>();
        seekHelpFragment = new SeekHelpFragment();
        renMaiQuanFragment = new RenMaiQuanFragment();
        anonymousFragment = new AnonymousFragment();
        fragmentList.add(seekHelpFragment);
        fragmentList.add(renMaiQuanFragment);
        fragmentList.add(anonymousFragment);
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPagerIndicator.setTabItemTitles(titleList);
        dynamicsViewPager.setAdapter(pagerAdapter);
        // Passes index 1, renMaiQuanFragment's position in fragmentList, so the dynamics page is
        // the one selected when the pager is first set up.
        viewPagerIndicator.setViewPager(dynamicsViewPager, 1);
        // The pages register with EventBus once, in initData: all three keep their views (set once
        // the dynamics page is current, so that it is the one shown first).
        dynamicsViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // Paired with unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so initData must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewPagerIndicator.setOnPageChangeListener(new ViewPagerIndicator.PageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Only a TabMainFragmentActivity host is notified; every page except index 0
                // reports true.
                if (getActivity() instanceof TabMainFragmentActivity) {
                    ((TabMainFragmentActivity) getActivity()).onDynamicsPageSelected(index != 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int index) {

            }

            @Override
            public void onPageScrolled(int index, float arg1, int arg2) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchFragmentEvent switchFragmentEvent) {
        // The event index is used as is, so senders must follow fragmentList's order.
        dynamicsViewPager.setCurrentItem(switchFragmentEvent.fragmentIndex);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initData has created the child fragments, hence the null
        // check.
        if (isVisibleToUser && null != renMaiQuanFragment)
            renMaiQuanFragment.onTabVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopRmqEvent topRmqEvent) {
        // Index 0, the assist page, has no scroll-to-top action.
        int currentItem = dynamicsViewPager.getCurrentItem();
        if (currentItem == 1) {
            if (null != renMaiQuanFragment) {
                renMaiQuanFragment.scrollToTop();
            }
        } else if (currentItem == 2) {
            if (null != anonymousFragment) {
                anonymousFragment.scrollToTop();
            }
        }
    }

    @OnClick({R.id.release_img, R.id.search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_img:
                startActivity(new Intent(getActivity(), ChooseAddMessageActivity.class));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
                break;
            case R.id.search_img:
                Intent intent = new Intent(getContext(), SearchDynamicActivity.class);
                intent.putExtra("key", getString(R.string.search_network_business_tip));
                // Extras read by SearchDynamicActivity: the hint text and search type 1.
                intent.putExtra("searchType", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                break;
        }
    }

}
