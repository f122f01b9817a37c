/*
 * Read-only display of tags as wrapping, top-aligned chips, rebuilt from a list on each showTags
 * call.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;

import java.util.List;

/**
 * 发现-求助：标签
 */

public class SeekHelpTagView extends FlexboxLayout {

    private LayoutInflater mLayoutInflater;

    public SeekHelpTagView(Context context) {
        super(context);
        init();
    }

    public SeekHelpTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekHelpTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView createTagTextView(String tagInfo) {
        // Each chip uses the display-only tag layout and gets no click handler.
        TextView text = (TextView) mLayoutInflater.inflate(R.layout.seek_help_flexbox_tag_show, this, false);
        text.setText(tagInfo);
        return text;
    }

    private void init() {
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.FLEX_START);
        setAlignContent(AlignContent.FLEX_START);
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * 展示标签组
     */
    public void showTags(List<String> selectedTags) {
        removeAllViews();
        // A null list leaves the view empty but returns before the visibility update, so the
        // earlier visibility stays.
        if (selectedTags == null) return;

        //添加选中标签
        for (String tag : selectedTags) {
            // Empty strings and nulls are skipped.
            if(!TextUtils.isEmpty(tag))
                addView(createTagTextView(tag));
        }

        // The view is hidden when nothing was added, for example when the list holds only empty
        // strings.
        setVisibility(getChildCount() == 0 ? GONE : VISIBLE);
    }
}
