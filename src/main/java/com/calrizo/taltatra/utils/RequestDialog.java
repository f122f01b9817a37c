/*
 * Builds a full-size, translucent black overlay that holds a spinner and a white message, and adds
 * it to or removes it from a parent view the caller passes in. show and dismiss must get the same
 * parent. The overlay is added only while it has no parent, so calling show again does not add it
 * twice.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A "request in progress" overlay with a message, laid over the given layout of the screen while
 * a request runs; clicks under it are swallowed.
 */
public class RequestDialog {
    private final LinearLayout overlay;

    public RequestDialog(Context context, String message) {
        overlay = new LinearLayout(context);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(Color.argb(96, 0, 0, 0));
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        overlay.addView(text);
    }

    public void show(View parent) {
        // Parents that are not a ViewGroup are ignored without error. The FrameLayout params make
        // the overlay fill its parent.
        if (overlay.getParent() == null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss(View parent) {
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(overlay);
        }
    }
}
