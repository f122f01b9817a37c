/*
 * Editable tag picker whose children are tag chips followed by one trailing add chip, which opens
 * an input dialog for a custom tag. showTags must run first, since only it creates the add chip
 * and fills in preset and selected tags. Chips toggle on tap with at most three selected, and
 * getSelectedTagsStr reads the selection back as a comma-joined string.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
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
import com.calrizo.taltatra.utils.EmojiInputFilter;
import com.calrizo.taltatra.utils.TagInputFilter;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发现-求助：标签设置
 */

public class SeekHelpSetTagView extends FlexboxLayout {

    private List<String> preTags = new ArrayList<>();
    private List<TextView> tagViewList = new ArrayList<>();
    /**
     * Cap on child views while the add chip is present. Once a new tag pushes the count past 20,
     * the add chip is dropped, leaving 20 tags and no way to add more.
     */
    private final int tagMaxCount = 20;
    private final int tagSelectMaxNum = 3; //最多选择标签数
    /**
     * Number of selected chips, kept in step by addTag and the tap handler and reset by showTags.
     */
    private int selTagNum;

    private LayoutInflater mLayoutInflater;
    private MaterialDialog tagDialog;

    public SeekHelpSetTagView(Context context) {
        super(context);
        init();
    }

    public SeekHelpSetTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekHelpSetTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addTag(String tagInfo, boolean isSelected) {//内部添加也会触发tag生成
        if (TextUtils.isEmpty(tagInfo)) {
            return;
        }
        // The add chip is the only child outside tagViewList, so more children than tags means it
        // is still there; without it the call is ignored. Example: 19 tags plus the add chip make
        // 20 children. One more tag makes 21, the add chip is removed, and with 20 children and 20
        // tags later calls do nothing.
        if (getChildCount() > tagViewList.size()) {
            // A requested selection past the limit of three still adds the chip, but unselected,
            // so selTagNum stays at three or below.
            if (selTagNum >= tagSelectMaxNum) {
                isSelected = false;
            }

            if (isSelected) {
                selTagNum++;
            }
            TextView textView = createTagTextView(tagInfo, isSelected);
            tagViewList.add(textView);
            // Inserting just before the last child keeps the add chip at the end.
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
        // The dialog is built once and reused. Its edit box gets emoji, tag and 8-character
        // filters on top of the dialog's own range.
        if (tagDialog == null) {
            tagDialog = new MaterialDialog.Builder(getContext())
                    .title("自定义标签")
                    .inputRange(0, 8)
                    .input("自定义标签(最多输入8个字)", null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            String inputTag = String.valueOf(input);
                            // Whitespace-only input is refused with a toast. Other text is added
                            // as typed, untrimmed, and selected if fewer than three tags are
                            // already selected.
                            if (!TextUtils.isEmpty(inputTag) && !TextUtils.isEmpty(inputTag.trim())) {
                                addTag(inputTag, true);
                            } else {
                                ToastUtil.showToast(getContext(), "请输入内容");
                            }
                        }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .build();
            if (tagDialog.getInputEditText() != null) {
                tagDialog.getInputEditText().setFilters(new InputFilter[]{new EmojiInputFilter(), new TagInputFilter(), new InputFilter.LengthFilter(8)});
            }
        }
        if (tagDialog.getInputEditText() != null) {
            // Clearing on each show stops the previous entry from reappearing.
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
                // Deselecting always succeeds; selecting a fourth chip returns silently with no
                // change.
                if (view.isSelected()) {
                    selTagNum--;
                    willSelect = false;
                } else {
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
    }

    /**
     * 已选标签
     */
    public String getSelectedTagsStr() {
        // Chips are read in display order, so for selected A and C the result is "A,C". The
        // trailing comma is removed, and an empty string means nothing is selected.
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
        // This appends to earlier presets rather than replacing them and takes effect on the next
        // showTags.
        Collections.addAll(preTags, tagInfos);
    }

    /**
     * 展示标签组
     */
    public void showTags(List<String> selectedTags) {
        // This rebuilds from scratch. The add view must come first, because addTag ignores calls
        // while it is absent.
        removeAllViews();
        tagViewList.clear();
        selTagNum = 0;

        addView(createAddView());

        //添加预置标签
        for (String preTag : preTags) {
            // A preset that is also in selectedTags is skipped here, so it appears once, selected,
            // among the selected tags. Example: presets [A, B] and selected [B, C] give A
            // unselected, then B and C selected.
            boolean contain = false;
            if (selectedTags != null) { //去重复
                for (String selectedTag : selectedTags) {
                    if (preTag.equals(selectedTag)) {
                        contain = true;
                        break;
                    }
                }
            }
            if (!contain) {
                addTag(preTag, false);
            }
        }
        //添加选中标签
        if (selectedTags != null) {
            for (String tag : selectedTags) {
                // Selected tags beyond the third are added unselected, and repeats within
                // selectedTags are not merged.
                addTag(tag, true);
            }
        }
    }
}
