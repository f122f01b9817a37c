package com.calrizo.taltatra.view.emoji;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.widget.emojitextview.Emotion;

/**
 * Emotions in an input: a picked emotion's code is typed at the cursor ("[删除]" deletes one code
 * or character before it), and text with codes is shown as it is (the app's emotion pictures are
 * not in this build).
 */
public class EmojiUtil {
    private final Context context;

    /** Lets text through as typed. */
    public final InputFilter emotionFilter = (source, start, end, dest, dstart, dend) -> null;

    public EmojiUtil(Context context) {
        this.context = context;
    }

    public void onEmotionSelected(Emotion emotion, EditText editText) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (!"[删除]".equals(emotion.getKey())) {
            editText.getEditableText().insert(start, emotion.getKey());
        } else if (start != end) {
            editText.getText().delete(start, end);
        } else if (end > 0) {
            String before = editText.getText().toString().substring(0, end);
            int open = before.lastIndexOf('[');
            editText.getText().delete(before.endsWith("]") && open >= 0 ? open : end - 1, end);
        }
    }

    /** The text to show for one with emotion codes. */
    public CharSequence getEmotionSpannedString(TextView textView, String text) {
        return text == null ? "" : text;
    }
}
