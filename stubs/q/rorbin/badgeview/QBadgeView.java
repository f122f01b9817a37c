/*
 * Stand-in for BadgeView (q.rorbin:badgeview, not served by the registry): a small count badge set
 * beside its target view (in a frame that takes the target's place); 0 hides it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A TextView on a red round background, framed at its target's top end by bindTarget;
 * setBadgeNumber shows 99+ above 99 and hides at 0.
 */
public class QBadgeView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
        background.setCornerRadius(100);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    private float px(float value, boolean isDpValue) {
        return isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isDpValue) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px(size, isDpValue));
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        int p = (int) px(padding, isDpValue);
        setPadding(p, 0, p, 0);
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    /** Puts the badge at the top right of target, in a frame that takes target's place. */
    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            frame.setClipChildren(false);
            parent.addView(frame, index, lp);
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    /**
     * animate is ignored here, unlike the library, which can animate the hiding; this just sets 0.
     */
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }
}
