/*
 * Lets link spans take clicks without swallowing other touches. onTouchEvent clears linkHit and
 * then runs the superclass handling, during which LocalLinkMovementMethod may set linkHit when the
 * touch lands on a ClickableSpan. The view claims the event only on a link hit or, under any other
 * movement method, when the superclass handled it.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text view whose link spans take a click while the rest of its touches go on to its parent
 * (a list row stays clickable): LocalLinkMovementMethod handles a touch only over a ClickableSpan.
 */
public class TextViewFixTouchConsume extends TextView {
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        boolean handled = super.onTouchEvent(event);
        // Under LocalLinkMovementMethod, a touch that misses every link returns false, so the
        // parent gets it.
        return linkHit || (!(getMovementMethod() instanceof LocalLinkMovementMethod) && handled);
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod instance;

        public static LocalLinkMovementMethod getInstance() {
            // One shared instance is made on the first call. It keeps no state of its own, so
            // every view can use it.
            if (instance == null)
                instance = new LocalLinkMovementMethod();
            return instance;
        }

        @Override
        public boolean onTouchEvent(android.widget.TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // Converts to layout coordinates by removing the padding and adding the scroll: x 50
            // with 10px padding and no scroll becomes 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                // Only the UP clicks, and only the first span at that offset. The DOWN still
                // returns true, so the view claims it and the UP is delivered here.
                links[0].onClick(widget);
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}
