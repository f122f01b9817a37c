package com.calrizo.taltatra.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji out of a text field: inserted text holding an emoji is dropped.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
