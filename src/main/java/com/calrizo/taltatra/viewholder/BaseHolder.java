package com.calrizo.taltatra.viewholder;

import android.view.View;

/** A section of a screen built by hand: createView inflates it; subclasses bind their data. */
public abstract class BaseHolder<T> {
    private View view;

    public abstract View createView();

    /** The holder's view: the first call makes it with createView, later calls give the same one. */
    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    /** Shows data in the view; holders that take their data through a method of their own leave it as is. */
    public void bindData(T data) {
    }
}
