/*
 * Shows a "typed/max" character counter for another TextView. setWatchTextView writes the starting
 * "0/max" text and adds a TextWatcher that rewrites the count before the slash after each edit.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import com.calrizo.taltatra.R;

public class TextNumLimitView extends TextView {


    public TextNumLimitView(Context context) {
        super(context);
    }

    public TextNumLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextNumLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(R.color.text_primary));
        setSingleLine();
    }

    private android.widget.TextView targetText;

    /**
     * Each call adds another watcher to watchTextView with its own counter text, so calling it
     * again on the same view leaves the earlier watchers running.
     */
    public void setWatchTextView(android.widget.TextView watchTextView, int maxCount) {
        this.targetText = watchTextView;
        // For maxCount 100 this is "0/100". Typing 12 characters replaces the text before the
        // slash, giving "12/100", and deleting down to 5 gives "5/100".
        String initStr = "0/" + maxCount;
        setText(initStr);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(initStr);
        // The colour span exists only on spanStr; the plain initStr shown at the start and on
        // empty input has no colour.
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_limit_over)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        watchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                if (len > 0) {
                    // 替换 "/" 前的已输入字数
                    int slashIndex = spanStr.toString().indexOf("/");
                    spanStr.replace(0, slashIndex, String.valueOf(len));
                    setText(spanStr);
                } else {
                    setText(initStr);
                }
            }
        });
    }
}
