/*
 * Shows one page of a welcome slide guide built from the arguments set in newInstance. Each page
 * has a background image plus either two letter-spaced titles or a left image and action button.
 * The button turns off the guide flag and opens either the main tab screen or registration. It
 * also logs an analytics event and finishes the hosting activity. findView must run before
 * initData and initListener, which use the found views.
 */
package com.calrizo.taltatra.context.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.register.RegisterActivity;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.LetterSpacingTextView;
import com.umeng.analytics.MobclickAgent;

public class WelcomeSlideGuideFragment extends BaseFragment {
    private static WelcomeSlideGuideFragment instance;

    private Button actionButton;
    private ImageView leftImage;
    private ImageView guideImage;
    private LetterSpacingTextView titleView1;
    private LetterSpacingTextView titleView2;
    private boolean goToTabMain;

    /**
     * Each value goes into the arguments bundle under a fixed key, and initData reads it back by
     * the same key. position decides which part of the page is shown.
     */
    public static WelcomeSlideGuideFragment newInstance(int position, String title1, String title2, int drawableResId, boolean goToTabMain) {
        WelcomeSlideGuideFragment instance = new WelcomeSlideGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title1", title1);
        bundle.putString("title2", title2);
        bundle.putInt("drawable", drawableResId);
        bundle.putBoolean("goToTabMain", goToTabMain);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The first value applies to both titles, the second to the left image and the action button.
     * guideImage is not touched here, so its visibility comes from the layout on every page.
     */
    private void setViewsVisibility(int firstPartVisibility, int lastPartVisibility) {
        titleView1.setVisibility(firstPartVisibility);
        titleView2.setVisibility(firstPartVisibility);
        leftImage.setVisibility(lastPartVisibility);
        actionButton.setVisibility(lastPartVisibility);
    }

    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_welcome_guide;
    }

    @Override
    protected void findView(View view) {
        super.findView(view);
        titleView1 = (LetterSpacingTextView) view.findViewById(R.id.guide_txt_1);
        titleView2 = (LetterSpacingTextView) view.findViewById(R.id.guide_txt_2);
        leftImage = (ImageView) view.findViewById(R.id.guide_left_img);
        guideImage = (ImageView) view.findViewById(R.id.guideImage);
        actionButton = (Button) view.findViewById(R.id.guide_jump_button);
    }

    @Override
    protected void initData() {
        super.initData();
        // These reads need the bundle set by newInstance. Keys missing from it read back as false,
        // 0 or null.
        goToTabMain = getArguments().getBoolean("goToTabMain");
        int position = getArguments().getInt("position");
        int drawableId = getArguments().getInt("drawable");
        guideImage.setBackgroundResource(drawableId);
        String title1 = getArguments().getString("title1");
        String title2 = getArguments().getString("title2");
        // Example: position 1 shows both titles with letter spacing 10 and hides the left image
        // and button, while position 2 does the reverse. Any other position matches no case, so
        // the layout's own visibility stays and no title text is set.
        switch (position) {
            case 0:
            case 1:
                setViewsVisibility(View.VISIBLE, View.GONE);
                titleView1.setText(title1);
                titleView1.setLetterSpacing(10.0F);
                titleView2.setText(title2);
                titleView2.setLetterSpacing(10.0F);
                break;
            case 2:
                setViewsVisibility(View.GONE, View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show_welcome_slide_guide flag is written false before any navigation, while
                // the activity is still alive.
                SharedPreferencesUtil.putBoolean("show_welcome_slide_guide", false, false);
                // goToTabMain, read from the arguments in initData, chooses
                // TabMainFragmentActivity. Otherwise RegisterActivity.launch is called with true.
                if (goToTabMain) {
                    startActivity(new Intent(getActivity(), TabMainFragmentActivity.class));
                } else {
                    RegisterActivity.launch(getActivity(), true);
                }
                MobclickAgent.onEvent(getActivity(), "Sta_btn_open");
                // The hosting activity finishes after the next screen is started, so pressing back
                // does not return to the guide.
                getActivity().finish();
            }
        });
    }


}
