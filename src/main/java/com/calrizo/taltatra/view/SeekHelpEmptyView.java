/*
 * Placeholder for the help list when there is too little to show. It inflates its layout into
 * itself and offers chained setters for a tip line and a jump button.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;

/**
 * 发现-求助：信息展示数量不够展示，空白占位view
 */

public class SeekHelpEmptyView extends FrameLayout {

    private TextView tvEmptyTip, tvJump;

    public SeekHelpEmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public SeekHelpEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekHelpEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this view as the parent attaches the inflated layout as a child of the frame, so
        // both text views can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.seek_help_view_empty, this);
        tvEmptyTip = (TextView) findViewById(R.id.tv_empty_tip);
        tvJump = (TextView) findViewById(R.id.tv_jump);
    }

    public SeekHelpEmptyView setEmptyTip(CharSequence emptyTip) {
        tvEmptyTip.setText(emptyTip);
        return this;
    }

    /**
     * The text is always applied. The button is only made visible and wired when a listener is
     * given; with null, its visibility and any earlier listener stay as they were.
     */
    public SeekHelpEmptyView setJumpBtn(CharSequence jumpText, View.OnClickListener onClickListener) {
        tvJump.setText(jumpText);
        if (onClickListener != null) {
            tvJump.setVisibility(VISIBLE);
            tvJump.setOnClickListener(onClickListener);
        }
        return this;
    }

}
