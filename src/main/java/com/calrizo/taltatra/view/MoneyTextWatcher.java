/*
 * Keeps decimal money input on an EditText in shape: a leading "." gets a 0 in front, and digits
 * past decimalDigits (2 by default) are cut off. The constructor only switches the field to
 * decimal number input. The watcher still has to be added to the EditText for afterTextChanged to
 * run.
 */
package com.calrizo.taltatra.view;

import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;

public class MoneyTextWatcher extends SimpleTextWatcher {
    private EditText editText;
    //输入框保留的小数位数
    private int decimalDigits;

    public MoneyTextWatcher(EditText editText) {
        this(editText, 2);
    }

    public MoneyTextWatcher(EditText editText, int digits) {
        this.editText = editText;
        decimalDigits = digits;
        this.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        String newText = null;
        if (text.startsWith(".")) {
            newText = "0" + text;
        } else if (text.contains(".")) {
            // The text is cut only when it has more than decimalDigits digits after the point. For
            // example, with 2 digits, "12.345" has its point at 2, 2 + 1 + 2 = 5 < 6, so it
            // becomes "12.34".
            if (text.indexOf(".") + 1 + decimalDigits < text.length()) {
                newText = text.substring(0, text.indexOf(".") + decimalDigits + 1);
            }
        } else {
            // Text without a decimal point is left as it is.
            return;
        }

        if (newText != null) {
            // If this watcher is attached to this EditText, setText runs afterTextChanged again.
            // ".123" becomes "0.123", then "0.12", and then it passes unchanged, which ends the
            // repeats.
            editText.setText(newText);
            // The caret is moved to the end of the rewritten text.
            editText.setSelection(newText.length());
        }
    }
}
