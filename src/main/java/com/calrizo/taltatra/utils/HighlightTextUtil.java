package com.calrizo.taltatra.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.calrizo.taltatra.R;

/**
 * A search result's text with the searched keyword in the app's colour.
 */
public class HighlightTextUtil {

    public CharSequence highlight(Context context, String keyword, String text) {
        return highlightRange(context, keyword, text, 0, 0);
    }

    /** Sets off the keyword, looking only after the first skipStart and before the last skipEnd characters. */
    public CharSequence highlightRange(Context context, String keyword, String text, int skipStart, int skipEnd) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        int end = text.length() - skipEnd;
        int color = context.getResources().getColor(R.color.colorPrimary);
        String lower = text.toLowerCase();
        String key = keyword.toLowerCase();
        for (int i = lower.indexOf(key, skipStart); i >= 0 && i + key.length() <= end; i = lower.indexOf(key, i + key.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
