/*
 * Connects AddAnonymousActivity's fields to views found by id in the given layout and makes four
 * of them forward clicks to its onViewClicked, whose switch on the view id picks the action. The
 * constructor casts each view to the field's declared type; the clickable views are also stored
 * here so unbind can detach their listeners. unbind clears every field and listener, and a second
 * call throws IllegalStateException.
 */
package com.calrizo.taltatra.context.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.context.room.addmessage.NoScrollGridView;
import com.calrizo.taltatra.view.TextView;

public class AddAnonymousActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null tells a later unbind that bindings are already gone.
     */
    private AddAnonymousActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their click listeners.
     */
    private View cancelTvView;
    private View imageFaceView;
    private View releaseTvView;
    private View tipCloseView;

    @UiThread
    public AddAnonymousActivity_ViewBinding(final AddAnonymousActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout has no view with this id, and the message names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelTvView = view;
        // Clicks go through ButterKnife's debouncing listener, which guards against rapid repeated
        // taps, and all reach the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.releaseCountTv = Utils.findRequiredViewAsType(source, R.id.release_count_tv, "field 'releaseCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.release_tv, "field 'releaseTv' and method 'onViewClicked'");
        target.releaseTv = Utils.castView(view, R.id.release_tv, "field 'releaseTv'", TextView.class);
        releaseTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.releaseTipTxt = Utils.findRequiredViewAsType(source, R.id.release_tip_txt, "field 'releaseTipTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.anonymous_release_tip_close, "field 'anonymousReleaseTipClose' and method 'onViewClicked'");
        target.anonymousReleaseTipClose = Utils.castView(view, R.id.anonymous_release_tip_close, "field 'anonymousReleaseTipClose'", ImageView.class);
        tipCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.anonymousReleaseTip = Utils.findRequiredViewAsType(source, R.id.anonymous_release_tip, "field 'anonymousReleaseTip'", RelativeLayout.class);
        target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
        target.noScrollGridview = Utils.findRequiredViewAsType(source, R.id.no_scroll_gridview, "field 'noScrollGridview'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.image_face, "field 'imageFace' and method 'onViewClicked'");
        target.imageFace = Utils.castView(view, R.id.image_face, "field 'imageFace'", ImageView.class);
        imageFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chatFaceContainer = Utils.findRequiredViewAsType(source, R.id.chat_face_container, "field 'chatFaceContainer'", LinearLayout.class);
        target.bottomExpressionLl = Utils.findRequiredViewAsType(source, R.id.bottom_expression_ll, "field 'bottomExpressionLl'", LinearLayout.class);
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'rootRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAnonymousActivity target = this.target;
        // Reading and clearing target first makes any second call fail here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelTv = null;
        target.releaseCountTv = null;
        target.releaseTv = null;
        target.releaseTipTxt = null;
        target.anonymousReleaseTipClose = null;
        target.anonymousReleaseTip = null;
        target.contentEdt = null;
        target.noScrollGridview = null;
        target.imageFace = null;
        target.chatFaceContainer = null;
        target.bottomExpressionLl = null;
        target.rootRl = null;

        // Listeners are detached so the views stop calling into the released activity.
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        releaseTvView.setOnClickListener(null);
        releaseTvView = null;
        tipCloseView.setOnClickListener(null);
        tipCloseView = null;
        imageFaceView.setOnClickListener(null);
        imageFaceView = null;
    }
}
