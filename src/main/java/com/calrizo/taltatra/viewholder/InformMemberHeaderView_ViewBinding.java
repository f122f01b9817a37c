/*
 * Connects the views of InformMemberHeaderView to its fields. The constructor looks up each view
 * by id under source and stores it in the matching target field. unbind sets those fields to null
 * again, and it may run only once per binding.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class InformMemberHeaderView_ViewBinding implements Unbinder {
    private InformMemberHeaderView target;

    @UiThread
    public InformMemberHeaderView_ViewBinding(InformMemberHeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted field name appears in that message.
        target.ivHeadAvatar = Utils.findRequiredViewAsType(source, R.id.iv_head_avatar, "field 'ivHeadAvatar'", ImageView.class);
        target.ivVipLog = Utils.findRequiredViewAsType(source, R.id.iv_vip_log, "field 'ivVipLog'", ImageView.class);
        target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
        target.jobTxt = Utils.findRequiredViewAsType(source, R.id.job_txt, "field 'jobTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformMemberHeaderView target = this.target;
        // target is cleared just below, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadAvatar = null;
        target.ivVipLog = null;
        target.usernameTxt = null;
        target.jobTxt = null;
    }
}
