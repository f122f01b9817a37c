/*
 * Lays out text tags in wrapping rows, one inflated view per non-empty string, and reports taps
 * along with the tag's index. The XML constructors read an item layout and an optional string
 * array from attributes before calling init. init sets the flex rules and, if an array was given,
 * shows it at once. showTags clears the old children, adds new ones through createTagTextView and
 * hides the whole view when none were added.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;

import java.util.List;

public class TagLayoutView extends FlexboxLayout {
    /**
     * position is the index among the tags that were added, not in the input; view is this
     * package's TextView.
     */
    public static interface OnItemViewClick {
        void onClick(int position, TextView view);
    }

    /**
     * 标签 布局文件xml
     */
    private int itemLayoutResourceId;
    /**
     * 资源文件中的标签文本数组
     */
    private int itemStringResourceId;

    private LayoutInflater mLayoutInflater;

    private OnItemViewClick onItemViewClick;

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        this.onItemViewClick = onItemViewClick;
    }

    public TagLayoutView(Context context) {
        super(context);
        init();
    }

    public TagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public TagLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    /**
     * 初始化自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagLayoutView);
        // Indexes 0 and 1 follow the order of the TagLayoutView styleable. A missing string array
        // gives 0, which init treats as no preset tags.
        itemLayoutResourceId = ta.getResourceId(0, R.layout.item_tag_layout_view);
        itemStringResourceId = ta.getResourceId(1, 0);
        ta.recycle();
    }

    private void init() {
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.FLEX_START);
        setAlignContent(AlignContent.FLEX_START);
        mLayoutInflater = LayoutInflater.from(getContext());
        // Only the XML constructors can set the string id; the one-argument constructor skips
        // initAttrs and leaves both ids at 0.
        if (itemStringResourceId != 0) {
            showTags(getResources().getStringArray(itemStringResourceId));
        }
    }

    private TextView createTagTextView(String str, int position) {
        TextView tagTv;
        // An id of 0, as left by the one-argument constructor, falls back to the default tag
        // layout. The layout's root must be this package's TextView or the cast fails.
        if (itemLayoutResourceId != 0) {
            tagTv = (TextView) mLayoutInflater.inflate(itemLayoutResourceId, this, false);
        } else {
            tagTv = (TextView) mLayoutInflater.inflate(R.layout.item_tag_layout_view, this, false);
        }
        tagTv.setText(str);
        // The listener field is read at tap time, so setOnItemViewClick works whether it is called
        // before or after showTags.
        tagTv.setOnClickListener(v -> {
            if (onItemViewClick != null) {
                onItemViewClick.onClick(position, tagTv);
            }
        });
        return tagTv;
    }

    /**
     * 添加标签数组
     *
     * @param tags
     */
    public void showTags(List<String> tags) {
        removeAllViews();
        // Null input leaves the view empty but keeps its previous visibility, whereas a list with
        // only empty strings hides it.
        if (tags == null) {
            return;
        }
        int position = 0;
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) { //标签不为空则添加
                addView(createTagTextView(tag, position));
                // Counts only the tags that were added: for ["a", "", "b"], tapping "b" reports
                // position 1.
                position++;
            }
        }
        if (getChildCount() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

    }

    public void showTags(String[] tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        int position = 0;
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) { //标签不为空则添加
                addView(createTagTextView(tag, position));
                position++;
            }
        }
        if (getChildCount() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
