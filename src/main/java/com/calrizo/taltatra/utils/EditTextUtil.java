package com.calrizo.taltatra.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input rules for text fields.
 */
public class EditTextUtil {

    /** Keeps emoji out of the field, besides the filters it already has. */
    public static void addInputFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] more = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, more, 0, filters.length);
        more[filters.length] = new EmojiInputFilter();
        editText.setFilters(more);
    }
}
