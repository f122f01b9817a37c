package com.calrizo.taltatra.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可滚到底部的网页
 */
public class BottomWebView extends WebView {

    public BottomWebView(Context context) {
        super(context);
    }

    public BottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls to the end of the page (where a headline's comments are). */
    public void scrollToBottom() {
        int bottom = (int) (getContentHeight() * getScale()) - getHeight();
        scrollTo(0, Math.max(bottom, 0));
    }
}
