/*
 * Editable tag picker with a tighter cap. The add chip exists from construction, so custom tags
 * can be added before showTags. Tags entered in the dialog arrive unselected, taps toggle
 * selection up to three, and showTags rebuilds the chips from presets followed by the given
 * selected tags.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetViewNew extends FlexboxLayout {

    private List<String> preTags = new ArrayList<>();
    private List<TextView> tagViewList = new ArrayList<>();
    /**
     * While the add chip is present, this allows at most eight tags. Example: 7 tags plus the add
     * chip make 8 children, the next tag makes 9, and the add chip is removed.
     */
    private final int tagMaxCount = 8;
    private final int tagSelectMaxNum = 3; //最多选择标签数
    /**
     * Selected count used by the tap handler. showTags sets it from the number of entries in
     * selectedTags rather than from the chips that end up selected.
     */
    private int selTagNum;

    private LayoutInflater mLayoutInflater;
    private MaterialDialog tagDialog;

    public SetViewNew(Context context) {
        super(context);
        init();
    }

    public SetViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This does nothing without the add view and never enforces the selection limit; only the click
     * handler does.
     */
    private void addTag(String tagInfo, boolean isSelected) {//内部添加也会触发tag生成
        if (TextUtils.isEmpty(tagInfo)) {
            return;
        }
        // More children than tags means the trailing add chip is still present, and new chips go
        // just before it.
        if (getChildCount() > tagViewList.size()) {
            TextView textView = createTagTextView(tagInfo, isSelected);
            tagViewList.add(textView);
            addView(textView, getChildCount() - 1);

            if (getChildCount() > tagMaxCount) {
                removeViewAt(getChildCount() - 1); //移除add
            }
        }
    }

    private View createAddView() {
        View addView = mLayoutInflater.inflate(R.layout.seek_help_flexbox_tag_add, this, false);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTagDialog();
            }
        });
        return addView;
    }

    private void createTagDialog() {
        // Built once and reused. No input filters are set here, so only the dialog's input range
        // of 0 to 8 applies.
        if (tagDialog == null) {
            tagDialog = new MaterialDialog.Builder(getContext())
                    .title("自定义标签")
                    .inputRange(0, 8)
                    .input("自定义标签(最多输入8个字)", null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            String inputTag = String.valueOf(input);
                            // Whitespace-only input gets a toast; other text is added untrimmed
                            // and unselected.
                            if (!TextUtils.isEmpty(inputTag) && !TextUtils.isEmpty(inputTag.trim())) {
                                addTag(inputTag, false);
                            } else {
                                ToastUtil.showToast(getContext(), "请输入内容");
                            }
                        }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .build();
        }
        if (tagDialog.getInputEditText() != null) {
            tagDialog.getInputEditText().setText(null);
        }
        tagDialog.show();
    }

    private TextView createTagTextView(String tagInfo, boolean isSelected) {
        TextView text = (TextView) mLayoutInflater.inflate(R.layout.seek_help_flexbox_tag, this, false);
        text.setText(tagInfo);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean willSelect;
                if (view.isSelected()) {
                    selTagNum--;
                    willSelect = false;
                } else {
                    // Selecting past three is ignored without feedback, and deselecting lowers the
                    // count.
                    if (selTagNum >= tagSelectMaxNum) {
                        return;
                    } else {
                        selTagNum++;
                        willSelect = true;
                    }
                }
                view.setSelected(willSelect);
            }
        });
        text.setSelected(isSelected);
        return text;
    }

    private void init() {
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.FLEX_START);
        setAlignContent(AlignContent.FLEX_START);
        mLayoutInflater = LayoutInflater.from(getContext());

        // Creating the add chip here lets addTag work before the first showTags.
        addView(createAddView());
    }

    /**
     * 已选标签
     */
    public String getSelectedTagsStr() {
        // Joins the selected chip texts in display order with commas, for example "A,C"; the
        // result is empty when none is selected.
        StringBuilder tagsStr = new StringBuilder();
        for (TextView textView : tagViewList) {
            if (textView.isSelected()) {
                tagsStr.append(textView.getText()).append(",");
            }
        }
        if (tagsStr.length() > 0) {
            tagsStr.deleteCharAt(tagsStr.length() - 1);
        }
        return tagsStr.toString();
    }

    /**
     * 预置标签
     */
    public void setPreTag(String... tagInfos) {
        // This appends to earlier presets and is applied on the next showTags.
        Collections.addAll(preTags, tagInfos);
    }

    /**
     * 展示标签组
     */
    public void showTags(List<String> selectedTags) {
        removeAllViews();
        tagViewList.clear();
        selTagNum = 0;
        // addTag only inserts while the add view is present
        addView(createAddView());

        //添加预置标签
        for (String preTag : preTags) {
            // Presets are not checked against selectedTags, so a tag in both lists appears twice,
            // once unselected and once selected.
            addTag(preTag, false);
        }
        //添加选中标签
        if (selectedTags != null) {
            for (String tag : selectedTags) {
                // The count rises for every entry, including ones addTag skips as empty or past
                // the cap, and is not limited to three. With five selected tags and no presets,
                // the count is 5 and all five chips are selected, so later taps can only deselect.
                selTagNum++;
                addTag(tag, true);
            }
        }
    }
}
