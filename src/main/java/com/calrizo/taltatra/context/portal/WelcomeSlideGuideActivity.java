/*
 * Shows a three-page swipe-through guide with a slide indicator, or skips straight past it on
 * later launches. onCreate either forwards and finishes, or sets the guide layout. initData then
 * builds one fragment per page and hands them to the pager and indicator. It relies on the pager
 * and indicator found in findView, so findView has to run first. The activity listens to page
 * changes only to hide the indicator on the final page.
 */
package com.calrizo.taltatra.context.portal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.adapter.FragmentPagerAdapter;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.fragment.WelcomeSlideGuideFragment;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.view.ViewPagerSlideIndicator;

import java.util.ArrayList;

public class WelcomeSlideGuideActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener {

  private ViewPagerSlideIndicator indicator;
  private ViewPager viewPager;
  private FragmentPagerAdapter pagerAdapter;

  @Override protected void findView() {
    super.findView();
    indicator = (ViewPagerSlideIndicator) findViewById(R.id.indic);
    viewPager = (ViewPager) findViewById(R.id.view_guide_vp);
    viewPager.addOnPageChangeListener(this);
  }

  @Override protected void initData() {
    super.initData();
    // The launching intent's flag is passed unchanged to every page fragment. A missing extra
    // counts as false.
    boolean goToTabMain = getIntent().getBooleanExtra("goToTabMain", false);
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    fragments.add(WelcomeSlideGuideFragment.newInstance(0, "800万行业人脉", "想找就找",
        R.mipmap.welcome_slide_guide01, goToTabMain));
    fragments.add(WelcomeSlideGuideFragment.newInstance(1, "海量精准商机", "想撩就聊",
        R.mipmap.welcome_slide_guide02, goToTabMain));
    // The third page gets empty title and subtitle strings and shows only its image.
    fragments.add(
        WelcomeSlideGuideFragment.newInstance(2, "", "", R.mipmap.welcome_slide_guide03, goToTabMain));
    pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(pagerAdapter);
    indicator.setViewPager(viewPager);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The app's start: the guide shows until its last page has been passed once; after that a
    // remembered login goes on to the main tabs, else to login.
    if (!SharedPreferencesUtil.getBoolean("show_welcome_slide_guide", true, false)) {
      // Only a login state equal to 1 sends the user to the main tabs.
      boolean loggedIn = TaltatraApplication.getInstance().getLoginState() == 1;
      startActivity(new Intent(this, loggedIn ? TabMainFragmentActivity.class : LoginActivity.class));
      // Finishing here removes the guide from the back stack, and the return below skips setting
      // its layout.
      finish();
      return;
    }
    setMyContentView(R.layout.activity_welcome_slide_guide);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    // With three pages, position 2 hides the indicator and positions 0 and 1 show it again, so
    // swiping back restores it.
    indicator.setVisibility(position == pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
