/*
 * Binding for MyEquityHeaderHolder. The constructor looks up the avatar image with a type check
 * and then throws NullPointerException; unbind always throws IllegalStateException.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

public class MyEquityHeaderHolder_ViewBinding implements Unbinder {

    @UiThread
    public MyEquityHeaderHolder_ViewBinding(MyEquityHeaderHolder holder, View view) {
        // Throws first if ivHeadAvatar is missing or is not an ImageView; otherwise the looked-up
        // view is discarded.
        ImageView ivHeadAvatar = Utils.findRequiredViewAsType(view, R.id.ivHeadAvatar, "field 'ivHeadAvatar'",
                                         ImageView.class);
        // The holder has no field to receive the view, so binding always fails here.
        throw new NullPointerException();
    }

    @Override
    @CallSuper
    public void unbind() {
        // No state is kept, so every call throws the already-cleared error.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
