package com.calrizo.taltatra.widget.emojitextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The forwarded text inside a dynamic, with its @mentions drawn as in AisenTextView.
 */
public class AisenRmqForwardTextView extends AisenTextView {
    public AisenRmqForwardTextView(Context context) {
        super(context);
    }

    public AisenRmqForwardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
