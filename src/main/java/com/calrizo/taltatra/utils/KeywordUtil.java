package com.calrizo.taltatra.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

/**
 * Shows a text in a text view with its keywords set off, by a colour or a text style resource.
 */
public class KeywordUtil {
    private static final KeywordUtil INSTANCE = new KeywordUtil();
    private TextView textView;

    public static KeywordUtil getInstance() {
        return INSTANCE;
    }

    public KeywordUtil with(TextView textView) {
        this.textView = textView;
        return this;
    }

    /** Sets the text, every occurrence of each keyword in the given colour or style. */
    public void highlight(Context context, int colorOrStyleRes, String text, String... keywords) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        boolean isStyle = "style".equals(context.getResources().getResourceTypeName(colorOrStyleRes));
        for (String keyword : keywords) {
            if (keyword == null || keyword.isEmpty()) {
                continue;
            }
            for (int i = spannable.toString().indexOf(keyword); i >= 0; i = spannable.toString().indexOf(keyword, i + keyword.length())) {
                Object span = isStyle ? new TextAppearanceSpan(context, colorOrStyleRes)
                        : new ForegroundColorSpan(context.getResources().getColor(colorOrStyleRes));
                spannable.setSpan(span, i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }
}
