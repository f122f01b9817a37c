/*
 * Shows a centered dialog holding a swipeable pager of five pages, each an image, a title and a
 * description, with a row of dots beneath that highlights the current page. onCreateDialog builds
 * a MaterialDialog around a custom layout, binds the views inside that layout and then calls
 * initViews, which loads the resource arrays, draws the dots and attaches the adapter and page
 * listener. onStart later resizes the dialog's window. The length of the image id array sets both
 * the page count and the dot count, so the title and description arrays must have at least as many
 * entries.
 */
package com.calrizo.taltatra.context.archives;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.DensityUtil;
import com.calrizo.taltatra.view.TextView;

public class CreditDialogFragment extends DialogFragment {

    @BindView(R.id.ib_credit_close)
    ImageButton mCloseImgBtn;

    @BindView(R.id.layout_dots)
    LinearLayout mLayoutDots;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ViewPagerAdapter adapter;

    /**
     * One indicator per page. The array length is fixed in initViews, and updateDots fills it with
     * new TextViews on every call.
     */
    private TextView[] dots;
    private int[] imageIds;
    private String[] titles;
    private String[] descriptions;

    Unbinder unbinder;

    public static CreditDialogFragment newInstance() {
        return new CreditDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.fragment_credit_dialog, false)
                .build();
        // Binding targets the dialog's custom view, because this fragment builds a Dialog instead
        // of returning a layout from onCreateView. It must come before initViews, which uses
        // mLayoutDots and mViewPager. The Unbinder is kept so the bindings can be released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, dialog.getCustomView());
        initViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, so its window can be adjusted here. The window may be
        // null, so the null check is kept.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Sets the window to 240 dp, converted to pixels for the current screen, instead of
            // the width the dialog chooses itself.
            layoutParams.width = DensityUtil.dip2px(getActivity(), 240);
            window.setAttributes(layoutParams);
            // A ColorDrawable with color 0 is fully transparent, so only the custom layout's own
            // background shows around the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @OnClick(R.id.ib_credit_close)
    public void onViewClicked() {
        dismiss();
    }

    private void initViews() {
        imageIds = new int[]{R.drawable.img_credit_01, R.drawable.img_credit_02, R.drawable.img_credit_03, R.drawable.img_credit_04, R.drawable.img_credit_05};
        titles = getResources().getStringArray(R.array.credit_array);
        descriptions = getResources().getStringArray(R.array.credit_description_array);
        // Five images give five dots, matching getCount in the adapter.
        dots = new TextView[imageIds.length];

        // The first page is highlighted by hand here, because setting an adapter does not call
        // onPageSelected for page 0.
        updateDots(0);

        adapter = new ViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * This field initializer runs when the fragment is constructed, so the listener already exists
     * when initViews registers it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            updateDots(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Rebuilds the whole dot row instead of recoloring the old dots. position must lie in
     * 0..dots.length-1. The length check skips highlighting when there are no pages.
     */
    private void updateDots(int position) {
        mLayoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            // Each dot is the HTML bullet entity, drawn as text at size 35 in gray.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_dd));
            mLayoutDots.addView(dots[i]);
        }
        if (dots.length > 0) {
            // Swiping to page 2 gives dots 0, 1, 3 and 4 gray and dot 2 blue.
            dots[position].setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_normal));
        }
    }

    /**
     * Inflates a fresh item view for each position and returns that view itself as the page key,
     * which is why isViewFromObject compares by identity.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        public ViewPagerAdapter() {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pager_credit, null);
            ImageView ivImg = (ImageView) view.findViewById(R.id.iv_credit);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_credit_title);
            TextView tvDescription = (TextView) view.findViewById(R.id.tv_credit_description);
            ivImg.setImageResource(imageIds[position]);
            // Titles and descriptions are indexed by page position. A string array shorter than
            // imageIds would throw ArrayIndexOutOfBoundsException here.
            tvTitle.setText(titles[position]);
            tvDescription.setText(descriptions[position]);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem when the pager drops a page it no longer
            // keeps.
            container.removeView((View) object);
        }
    }

}
