/*
 * Connects the nine views of InviteManagementItemViewHolder to its fields. The constructor looks
 * up each view by id under source, checks its type, and assigns it to the target field with the
 * same name. unbind takes the target, clears the reference, and sets every field back to null. The
 * holder's code works only while this binding is in place.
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

public class InviteManagementItemViewHolder_ViewBinding implements Unbinder {
    private InviteManagementItemViewHolder target;

    /**
     * Must run on the UI thread, and source must contain every id listed below or construction
     * fails.
     */
    @UiThread
    public InviteManagementItemViewHolder_ViewBinding(InviteManagementItemViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException; the quoted field name
        // identifies which field failed.
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", ImageView.class);
        target.vipImage = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vipImage'", ImageView.class);
        target.readTxt = Utils.findRequiredViewAsType(source, R.id.read_txt, "field 'readTxt'", TextView.class);
        target.addedTxt = Utils.findRequiredViewAsType(source, R.id.added_txt, "field 'addedTxt'", TextView.class);
        target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.username_txt, "field 'usernameTxt'", TextView.class);
        target.inviteTimeTv = Utils.findRequiredViewAsType(source, R.id.invite_time_tv, "field 'inviteTimeTv'", TextView.class);
        target.addpurposeTxt = Utils.findRequiredViewAsType(source, R.id.addpurpose_txt, "field 'addpurposeTxt'", TextView.class);
        target.addmessageTxt = Utils.findRequiredViewAsType(source, R.id.addmessage_txt, "field 'addmessageTxt'", TextView.class);
        target.inviteTxt = Utils.findRequiredViewAsType(source, R.id.invite_txt, "field 'inviteTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteManagementItemViewHolder target = this.target;
        // Only the first unbind succeeds, because target is cleared just below; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to views, so calls on them after unbind
        // would hit null.
        target.avatarImg = null;
        target.vipImage = null;
        target.readTxt = null;
        target.addedTxt = null;
        target.usernameTxt = null;
        target.inviteTimeTv = null;
        target.addpurposeTxt = null;
        target.addmessageTxt = null;
        target.inviteTxt = null;
    }
}
