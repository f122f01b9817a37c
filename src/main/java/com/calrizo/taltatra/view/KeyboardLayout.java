/*
 * Reports each change of this layout's height to one listener as a keyboard state and a height. A
 * shrink means the keyboard opened, a growth means it closed, and the difference between the old
 * and new height is taken as the keyboard's height.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that tells when the soft keyboard opens (-3) or closes (-2): the window shrinks or
 * grows by the keyboard's height.
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state, int keyboardHeight);
    }

    private onKybdsChangeListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, so that first sizing is skipped. Every later height
        // change is reported, not only one caused by the keyboard.
        if (listener != null && oldh > 0 && h != oldh) {
            listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE, Math.abs(oldh - h));
        }
    }
}
