/*
 * Wraps a PopupWindow built from PopupWindowBuilder's content view and size, and can dim the host
 * activity's window while the popup shows. showAsDropDown sets the window alpha to bgDarkAlpha and
 * then shows the popup under the anchor. The dismiss listener sets the alpha back to 1 however the
 * popup closes. Dimming happens only when it is enabled and the context is an Activity.
 */
package com.calrizo.taltatra.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup of a given view and size, shown under an anchor; it may dim the screen behind it while
 * shown. Built with PopupWindowBuilder.
 */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        contentView = builder.contentView;
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        // The final true makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // A transparent background drawable together with outside touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Alpha 1 is the window's normal undimmed value, restored on every dismissal, including a
        // dismiss through dissmiss.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public View getContentView() {
        return contentView;
    }

    private void setWindowAlpha(float alpha) {
        if (backgroundDark && context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff) {
        // The window is dimmed before the popup appears; with bgDarkAlpha left at 1, enabling
        // dimming changes nothing visible.
        setWindowAlpha(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, 0);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        /**
         * Width and height go straight to PopupWindow and stay 0 if size is never called.
         */
        private int width;
        private int height;
        private boolean backgroundDark;
        /**
         * The default of 1 means no dimming even with enableBackgroundDark(true); a value of 0.7
         * shows the window at 70% opacity.
         */
        private float bgDarkAlpha = 1f;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
