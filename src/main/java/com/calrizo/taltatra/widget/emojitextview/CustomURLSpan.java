package com.calrizo.taltatra.widget.emojitextview;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link span drawn in its own colour, underlined or not; a click opens the URL as URLSpan does,
 * or tells the listener given instead.
 */
public class CustomURLSpan extends URLSpan {
    private final View.OnClickListener listener;
    private final boolean underline;
    private int color;
    private boolean colorSet;

    public CustomURLSpan(String url, View.OnClickListener listener, boolean underline) {
        super(url);
        this.listener = listener;
        this.underline = underline;
    }

    public void setColor(int color) {
        this.color = color;
        this.colorSet = true;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        } else {
            super.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (colorSet)
            ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
