package com.calrizo.taltatra.viewholder;

import android.view.View;

/** A section of a screen built by hand: createView inflates it; subclasses bind their data. */
public abstract class BaseHolder<T> {
    public abstract View createView();
}
