package com.calrizo.taltatra.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose three callbacks do nothing; subclasses override the one they need.
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
