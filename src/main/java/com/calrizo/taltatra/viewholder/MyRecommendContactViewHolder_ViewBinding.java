/*
 * Binds the eight child views of a recommended contact row into a MyRecommendContactViewHolder and
 * clears them again. The constructor fills each field from its id, with type checks for the image,
 * layout and text views. unbind, allowed once, sets every field back to null. There are no
 * listeners, so the fields are the only state.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class MyRecommendContactViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MyRecommendContactViewHolder holder;

    @UiThread
    public MyRecommendContactViewHolder_ViewBinding(MyRecommendContactViewHolder holder, View view) {
        this.holder = holder;
        // The typed fields use com.calrizo.taltatra.view.TextView, imported here, not the platform
        // TextView.
        holder.mAvatarImg = Utils.findRequiredViewAsType(view, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
        // Each lookup throws if its id is missing or the view has the wrong type, so the row
        // layout must hold all eight ids.
        holder.mAvatarTxt = Utils.findRequiredViewAsType(view, R.id.avatar_txt, "field 'mAvatarTxt'",
                                    TextView.class);
        holder.mVipImage = Utils.findRequiredViewAsType(view, R.id.vip_image, "field 'mVipImage'", ImageView.class);
        holder.mAvatarImgLl = Utils.findRequiredViewAsType(view, R.id.avatar_img_ll, "field 'mAvatarImgLl'",
                                      RelativeLayout.class);
        holder.mUsernameTxt = Utils.findRequiredViewAsType(view, R.id.username_txt, "field 'mUsernameTxt'",
                                      TextView.class);
        holder.mJobTxt = Utils.findRequiredViewAsType(view, R.id.job_txt, "field 'mJobTxt'", TextView.class);
        holder.mTvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'",
                                        TextView.class);
        // The divider is taken as a plain View, with no type check.
        holder.mContactDivider = Utils.findRequiredView(view, R.id.contact_divider, "field 'mContactDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecommendContactViewHolder holder = this.holder;
        if (holder == null) {
            // Thrown on a second call, after the first call set holder to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mAvatarImg = null;
        holder.mAvatarTxt = null;
        holder.mVipImage = null;
        holder.mAvatarImgLl = null;
        holder.mUsernameTxt = null;
        holder.mJobTxt = null;
        holder.mTvPhoneNumber = null;
        // After this, the holder's view fields are all null, so convert cannot run on this holder
        // again without a new bind.
        holder.mContactDivider = null;
    }
}
