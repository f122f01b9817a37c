/*
 * Builds a tag editor inside a FlexboxLayout. An input item, added in init, sits after the tags.
 * Committing its text with Done, Enter or a touch on the layout locks it into a tag and appends a
 * new input. editItemList pairs each item's text with its EditText and is searched by EditText
 * identity. isEditingEt/isEditingView track the current input and isSelectedEt/isSelectedView the
 * selected tag. Tapping a tag selects it, and tapping it again removes it and reports
 * onItemDelete. Backspace in an empty input taps the last tag, so two presses delete it.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.R;

import java.util.ArrayList;
import java.util.List;

public class EditItemFlexLayout extends FlexboxLayout {

    /**
     * One entry per item, including the input, whose text stays empty until it is committed.
     * Created lazily in addEditView or addInitedDoneView.
     */
    private List<EditItem> editItemList;

    private Context context;

    /**
     * The selected tag and its inflated row view. Both are null when nothing is selected. Set only
     * by changeItemState with STATE_SELECTED; callers clear them.
     */
    private EditText isSelectedEt;
    /**
     * The input that accepts typing and its row view, replaced each time addEditView runs.
     */
    private EditText isEditingEt;
    private View isSelectedView;
    private View isEditingView;

    /**
     * item状态编辑中
     */
    private static final int STATE_EDITING = 0;
    /**
     * item状态默认（查看中，完成）
     */
    private static final int STATE_DONE = 1;
    /**
     * item状态选中
     */
    private static final int STATE_SELECTED = 2;

    public EditItemFlexLayout(Context context) {
        super(context);
        init(context);
    }

    public EditItemFlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditItemFlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Each constructor starts with one empty input, so editItemList is non-null and the layout
        // has a child before any public method runs.
        addEditView("");

        // A touch on the layout's own area commits typed text if there is any, otherwise it clears
        // the selection. Returning false leaves the touch to normal handling.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("MainActivity", "onTouch");
                if (isEditingEt != null && !TextUtils.isEmpty(isEditingEt.getText().toString())) {
                    addDoneView(isEditingEt, isEditingView);
                } else if (isSelectedEt != null) {
                    // changeItemState with STATE_DONE does not clear the selection fields, so each
                    // caller clears them itself.
                    changeItemState(isSelectedView, isSelectedEt, STATE_DONE);
                    isSelectedEt = null;
                    isSelectedView = null;
                }
                return false;
            }
        });
    }

    private void addEditView(String text) {
        Log.d("MainActivity", "addview");
        // Inflated with a null parent, so the layout params come from addView below, not from the
        // XML root.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_edittext, null);
        final EditText editText = (EditText) view.findViewById(R.id.edittext);
        this.isEditingEt = editText;
        this.isEditingView = view;
        //获取焦点
        editText.requestFocus();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("MainActivity", actionId + "" + event + "");
                // Empty text consumes the action, so no default Done or Enter handling runs.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return true;
                }
                // IME_ACTION_DONE comes from a soft keyboard. A hardware Enter arrives as a
                // KeyEvent, and only its ACTION_DOWN counts, so one press commits once.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {//根据actionId来区分清楚
                    //完成事件
                    addDoneView(editText, view);
                    return true;
                }
                return false;
            }
        });

        editText.setOnClickListener(new FlexItemClickListener(editText.getText().toString(), editText, view));

        // Backspace on the empty input goes through DeleteItemListener. Typing goes through
        // EditTextChangeListener, which drops any selection.
        editText.setOnKeyListener(new DeleteItemListener());
        editText.addTextChangedListener(new EditTextChangeListener());

        // Appended last, so the input follows all tags.
        this.addView(view);

        if (editItemList == null) {
            editItemList = new ArrayList<>();
        }
        final EditItem editItem = new EditItem(text, editText);
        editItemList.add(editItem);
    }

    /**
     * 添加完成状态的item
     */
    private void addDoneView(EditText editText, View view) {
        if (editText == null || view == null) {
            return;
        }
        // Blank input or a duplicate of an existing tag (compared trimmed) only clears the input,
        // which stays editable. The input's own entry is "", so it never matches itself.
        if (TextUtils.isEmpty(editText.getText().toString().trim())
                || checkItemIsExist(editText.getText().toString().trim())) {
            editText.setText("");
            return;
        }
        // Locks the committed item: no focus, no keyboard (TYPE_NULL) and no long-press menu, so
        // it only reacts to clicks.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setLongClickable(false);
        // Rebinds the click listener so its keyword is the committed text instead of the empty
        // text captured in addEditView.
        editText.setOnClickListener(new FlexItemClickListener(editText.getText().toString(), editText, view));
        editText.setOnKeyListener(new DeleteItemListener());
        changeItemState(view, editText, STATE_DONE);

        // Committing also clears any selected tag.
        if (isSelectedEt != null) {
            changeItemState(isSelectedView, isSelectedEt, STATE_DONE);
            this.isSelectedEt = null;
            this.isSelectedView = null;
        }

        // Stores the trimmed text in the list entry paired with this EditText; the view keeps the
        // text as typed.
        refreshListItemText(editText);

        // The fresh input becomes isEditingEt, so the committed EditText is no longer treated as
        // the input.
        addEditView("");
        if (this.editItemCallBack != null) {
            this.editItemCallBack.onItemAdd();
        }
    }

    /**
     * 检查item是否已经存在
     */
    private boolean checkItemIsExist(String s) {
        boolean isExist = false;
        // Compared exactly against stored texts, which refreshListItemText has trimmed. Callers
        // pass trimmed text as well.
        if (editItemList == null || TextUtils.isEmpty(s)) return false;
        for (int i = 0; i < editItemList.size(); i++) {
            if (s.equals(editItemList.get(i).getText())) {
                isExist = true;
                return isExist;
            }
        }
        return isExist;
    }

    private void performItemClick(String str, View view, EditText editText) {
        // Three cases. A tap on the input only clears an existing selection. A second tap on the
        // selected tag deletes it. A tap on any other tag moves the selection to it.
        if (isEditingEt != null && editText != null && isEditingEt == editText) {
            if (isSelectedEt != null) {
                changeItemState(view, isSelectedEt, STATE_DONE);
                isSelectedEt = null;
                return;
            }
        } else
            //如果原来已选择了一个
            if (isSelectedEt != null && editText != null && isSelectedEt == editText) {
                //判断是否是当前选中的
                //获取当前点击view位于list中的索引
                int index = -1;
                // Finds the entry by EditText identity. The view removed is isSelectedView, the
                // row holding that EditText.
                for (int i = 0; i < editItemList.size(); i++) {
                    if (editItemList.get(i).getEditText() == isSelectedEt) {
                        index = i;
                        //移除自己
                        removeView(isSelectedView);
                        break;
                    }
                }
                //移除数据
                if (index >= 0) {
                    // The callback runs before removal and receives the stored, trimmed text.
                    if (editItemCallBack != null) {
                        editItemCallBack.onItemDelete(editItemList.get(index).getText());
                    }
                    editItemList.remove(index);
                }
            } else {
                if (isSelectedEt != null) {
                    //如果有item选中，则取消选中状态
                    changeItemState(view, isSelectedEt, STATE_DONE);
                }
                // STATE_SELECTED records this editText and view as the new selection.
                changeItemState(view, editText, STATE_SELECTED);
            }
    }

    /**
     * 更新item状态
     */
    private void changeItemState(View view, EditText editText, int state) {
        // Only STATE_SELECTED touches the selection fields. The other states change only
        // background and text colour.
        switch (state) {
            case STATE_EDITING:
                editText.setBackgroundResource(R.drawable.new_shape_round_solid_white_item);
                editText.setTextColor(ContextCompat.getColor(context, R.color.taltatra_theme_light_text_color_description));
                break;
            case STATE_DONE:
                editText.setBackgroundResource(R.drawable.new_shape_round_solid_false_item);
                editText.setTextColor(ContextCompat.getColor(context, R.color.taltatra_theme_bg_orange));
                break;
            case STATE_SELECTED:
                editText.setBackgroundResource(R.drawable.plus_shape_round_solid_true_item);
                editText.setTextColor(ContextCompat.getColor(context, R.color.white));
                isSelectedEt = editText;
                isSelectedView = view;
                break;
        }
    }

    private void performDeleteItem() {
        // Index count - 2 is the item just before the input. Example: tags A and B plus the input
        // give count 3, so child 1 (B) is clicked. The first Backspace selects B and the second
        // deletes it. With only the input (count 1), nothing happens.
        int count = this.getChildCount();
        if (count > 1) {
            //找到view这个view为最后一个倒数第二个
            View view = getChildAt(count - 2);
            EditText editText = view.findViewById(R.id.edittext);
            editText.performClick();
        }
    }

    /**
     * Click listener for every item. It routes to performItemClick with the item's own row view
     * and EditText.
     */
    private class FlexItemClickListener implements OnClickListener {
        String keyword;
        EditText editText;
        View view;

        FlexItemClickListener(String keyword, EditText editText, View view) {
            this.keyword = keyword;
            this.editText = editText;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            Log.d("onClick", keyword + "---");
            performItemClick(keyword, view, editText);
        }
    }

    class DeleteItemListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the ACTION_DOWN of Backspace and only while the input is empty, so
            // Backspace still deletes characters while there is text. Returning false lets the key
            // reach default handling.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isEditingEt != null && TextUtils.isEmpty(isEditingEt.getText().toString())) {
                        performDeleteItem();
                    }
                }
            }
            return false;
        }
    }

    class EditTextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit of the input's text drops the selection. The next Backspace on an empty
            // input therefore selects the last tag again instead of deleting it.
            if (isSelectedEt != null && isSelectedView != null) {
                changeItemState(isSelectedView, isSelectedEt, STATE_DONE);
                isSelectedEt = null;
                isSelectedView = null;
            }
        }
    }

    /**
     * 外界获取全部的标签数据
     */
    public List<String> getAllItemList() {
        // The input's entry has empty text and is skipped, so with only the input present this
        // returns an empty list, not null.
        if (editItemList == null || editItemList.isEmpty()) return null;
        final List<String> tempList = new ArrayList<>();
        for (int i = 0; i < editItemList.size(); i++) {
            if (!TextUtils.isEmpty(editItemList.get(i).getText()))
                tempList.add(editItemList.get(i).getText());
        }
        return tempList;
    }

    /**
     * 初始化items
     */
    public void initDoneView(List<String> list) {
        if (list == null || list.isEmpty()) return;
        // Walks backwards and inserts each item at the front, so the final order matches the list.
        // Example: [a, b, c] adds c, then b, then a, giving a, b, c, then the input.
        for (int i = list.size() - 1; i >= 0; i--) {
            addInitedDoneView(list.get(i), true);
        }
    }

    /**
     * 删除一个item
     */
    public void removeDoneView(String text) {
        // Removes the last child whose text equals text exactly, then the last matching list
        // entry. No callback is fired.
        int index = -1;
        //遍历view，找到位置删除
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                EditText editText = view.findViewById(R.id.edittext);
                if (editText.getText().toString().equals(text)) {
                    index = i;
                }
            }
            if (index >= 0) {
                removeViewAt(index);
            }
        }
        //遍历数据，找到位置删除
        index = -1;
        for (int i = 0; i < editItemList.size(); i++) {
            if (editItemList.get(i).getText().equals(text)) {
                index = i;
            }
        }
        if (index >= 0) {
            editItemList.remove(index);
        }
    }

    /**
     * 添加一个item状态为Edited
     *
     * @param isAddFirst 是否添加到第一个位置
     */
    public void addInitedDoneView(String text, boolean isAddFirst) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_edittext, null);
        final EditText editText = view.findViewById(R.id.edittext);

        // Same locking as addDoneView, so the item behaves like a committed tag.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setLongClickable(false);
        editText.setOnClickListener(new FlexItemClickListener(editText.getText().toString(), editText, view));
        editText.setOnKeyListener(new DeleteItemListener());
        editText.setText(text);
        changeItemState(view, editText, STATE_DONE);
        // The view is attached only when a child already exists, which the input from init
        // provides. When isAddFirst is false, the view is inserted before the last child, keeping
        // the input at the end.
        if (getChildCount() > 0) {
            if (isAddFirst) {
                this.addView(view, 0);
            } else {
                this.addView(view, getChildCount() - 1);
            }
        }
        if (editItemList == null) {
            editItemList = new ArrayList<>();
        }
        final EditItem editItem = new EditItem(text, editText);
        // Appending puts the entry after the input's entry, so list order can differ from child
        // order. Lookups by EditText identity are unaffected.
        if (isAddFirst) {
            editItemList.add(0, editItem);
        } else {
            editItemList.add(editItem);
        }
    }

    /**
     * 标签更新
     */
    private void refreshListItemText(EditText editText) {
        // Blank text is not written back, so the entry keeps its earlier text.
        if (editText == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
            return;
        }
        if (editItemList == null || editItemList.isEmpty()) {
            return;
        }
        int index = -1;
        //先遍历对应的view找到在list中对应的index
        for (int i = 0; i < editItemList.size(); i++) {
            // Matched by identity, since the stored text and the view's text can differ.
            if (editItemList.get(i).getEditText() == editText) {
                index = i;
                break;
            }
        }
        //更新数据
        if (index >= 0) {
            editItemList.get(index).setText(editText.getText().toString().trim());
        }
    }

    /**
     * Pairs an item's stored text with its EditText. The stored text is what duplicate checks,
     * getAllItemList and onItemDelete use.
     */
    class EditItem {

        public EditItem(String text, EditText editText) {
            this.text = text;
            this.editText = editText;
        }

        private String text;
        private EditText editText;

        public EditText getEditText() {
            return editText;
        }

        public String getText() {
            return text;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public void setText(String text) {
            this.text = text;
        }


    }

    /**
     * 内容被改变，则触发对应的事件
     */
    public interface EditItemCallBack {
        /**
         * item被添加回调
         */
        void onItemAdd();

        /**
         * item被删除回调
         *
         * @param deletedItemStr 被删除的item内容
         */
        void onItemDelete(String deletedItemStr);
    }

    /**
     * Optional; every use checks it for null.
     */
    private EditItemCallBack editItemCallBack;

    public void setEditItemCallBack(EditItemCallBack editItemCallBack) {
        this.editItemCallBack = editItemCallBack;
    }
}
