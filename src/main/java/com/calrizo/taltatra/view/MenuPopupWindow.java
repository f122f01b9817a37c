/*
 * Builds a modal ListPopupWindow with a semi-transparent background, end gravity and a fixed width
 * taken from a dimension resource. Its list is backed by a ListMenuAdapter created in the
 * constructor, and setMenu and setMenuItems pass their arguments straight to that adapter.
 */
package com.calrizo.taltatra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.ListMenuAdapter;

@SuppressLint("RestrictedApi")
public class MenuPopupWindow extends ListPopupWindow {
    private ListMenuAdapter menuAdapter;

    public MenuPopupWindow(@NonNull Context context) {
        super(context);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_menu_popupwindow));
        // Alpha 230 of 255 makes the background slightly see-through. The check skips this step
        // when no background was set.
        if (getBackground() != null) getBackground().setAlpha(230);
        setDropDownGravity(Gravity.END);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.popup_menu_width));
        // As a modal window it receives all touch and key input while it is shown.
        setModal(true);

        menuAdapter = new ListMenuAdapter(context);
        setAdapter(menuAdapter);
    }

    public void setMenu(@MenuRes int menuRes) {
        if (menuAdapter != null) {
            menuAdapter.setMenu(menuRes);
        }
    }

    /**
     * The ids are passed to the adapter unchanged, and the adapter decides how they become items.
     */
    public void setMenuItems(@IdRes int... resIds) {
        if (menuAdapter != null) {
            menuAdapter.setMenuItems(resIds);
        }
    }
}
