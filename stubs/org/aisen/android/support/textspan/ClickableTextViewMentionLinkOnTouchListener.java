/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): a touch listener that lets a TextView's clickable spans (mentions, links) take taps.
 */
package org.aisen.android.support.textspan;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableTextViewMentionLinkOnTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned))
            return false;
        TextView tv = (TextView) v;
        Layout layout = tv.getLayout();
        if (layout == null)
            return false;
        int x = (int) event.getX() - tv.getTotalPaddingLeft() + tv.getScrollX();
        int y = (int) event.getY() - tv.getTotalPaddingTop() + tv.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0)
            return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            spans[0].onClick(tv);
        return true;
    }
}
