package com.calrizo.taltatra.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input rules shared by the app's text fields.
 */
public class EditTextUtil {

    /** Keeps emoji out of the field, beside the filters it has. */
    public static void addInputFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] more = Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = new EmojiInputFilter();
        editText.setFilters(more);
    }
}
