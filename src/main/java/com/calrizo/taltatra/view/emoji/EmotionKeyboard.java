package com.calrizo.taltatra.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 表情键盘: switches between the soft keyboard and the emoji panel below an input. The emoji button
 * opens the panel (hiding the keyboard) or, when it is open, closes it (showing the keyboard); a tap
 * in the input closes the panel.
 */
public class EmotionKeyboard {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionView;
    private View contentView;
    private EditText editText;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    /** The content above the input (it keeps its place while the panel opens). */
    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            if (emotionView.isShown()) {
                closeBottom();
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        if (emotionButton != null) {
            emotionButton.setOnClickListener(v -> {
                if (emotionView.isShown()) {
                    closeBottom();
                    inputManager.showSoftInput(editText, 0);
                } else {
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    emotionView.setVisibility(View.VISIBLE);
                }
            });
        }
        return this;
    }

    public EmotionKeyboard build() {
        inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        return this;
    }

    /** Closes the emoji panel. */
    public void closeBottom() {
        emotionView.setVisibility(View.GONE);
    }

    /** True when back only closes the open emoji panel. */
    public boolean interceptBackPress() {
        if (emotionView.isShown()) {
            closeBottom();
            return true;
        }
        return false;
    }
}
