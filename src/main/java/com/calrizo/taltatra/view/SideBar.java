/*
 * Draws the 27 labels of LETTERS in equal rows that fill the view's height, and turns a touch's y
 * into a row index. While the finger is down, each new row tells the listener once and shows its
 * letter in the hint view. Lifting or cancelling clears the highlight and hides the hint.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A-Z and # down the side of a contact list: touching one tells the listener, and
 * shows the letter in the hint view while the finger is down.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private android.widget.TextView textView;
    private int chosen = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(android.widget.TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division. With a height of 540 each row is 20px, the text is 14px and row i's
        // baseline is at 20(i+1) - 4, so "A" sits at 16.
        int height = getHeight() / LETTERS.length;
        paint.setTextSize(height * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#2F7BEA") : Color.GRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            canvas.drawText(LETTERS[i], x, height * (i + 1) - height * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Scales the fraction of the height to 27 rows: y 100 of 540 gives (int) 5.0 = 5, which is
        // "F". The cast truncates toward zero, so a touch just above the top still maps to 0,
        // which is "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index >= 0 && index < LETTERS.length && index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true keeps the whole gesture here, so the UP or CANCEL that resets the bar
        // reaches it.
        return true;
    }
}
