/*
 * Fills the view fields of a MessageItemViewHolder from an item view and clears them again. The
 * constructor looks up each view by id in source and assigns it. unbind drops the holder reference
 * and nulls the same fields. ButterKnife.bind in the holder's constructor is what creates this
 * binding.
 */
package com.calrizo.taltatra.netease.im.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.calrizo.taltatra.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.widget.emojitextview.AisenChatTextView;

public class MergeForwardMessageRecyclerAdapter$MessageItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private MergeForwardMessageRecyclerAdapter.MessageItemViewHolder target;

  @UiThread
  public MergeForwardMessageRecyclerAdapter$MessageItemViewHolder_ViewBinding(
      MergeForwardMessageRecyclerAdapter.MessageItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the given field description when the id is
    // missing from source or the view is not of the requested class, so the layout must contain
    // all twelve views.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.identity_iv, "field 'mIdentityIv'", ImageView.class);
    target.mAvatarImgRl = Utils.findRequiredViewAsType(source, R.id.avatar_img_rl, "field 'mAvatarImgRl'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, android.support.design.R.id.content, "field 'mContent'", AisenChatTextView.class);
    target.mLinkPic = Utils.findRequiredViewAsType(source, R.id.link_pic, "field 'mLinkPic'", ImageView.class);
    target.mLinkTitle = Utils.findRequiredViewAsType(source, R.id.link_title, "field 'mLinkTitle'", TextView.class);
    target.mLinkAddress = Utils.findRequiredViewAsType(source, R.id.link_address, "field 'mLinkAddress'", TextView.class);
    target.mLinkLl = Utils.findRequiredViewAsType(source, R.id.link_Ll, "field 'mLinkLl'", LinearLayout.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", ImageView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_Ll, "field 'mContentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeForwardMessageRecyclerAdapter.MessageItemViewHolder target = this.target;
    // A second unbind fails here instead of passing silently, because the first call set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the views so they are not kept alive
    // through it.
    target.mUserAvatar = null;
    target.mIdentityIv = null;
    target.mAvatarImgRl = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mLinkPic = null;
    target.mLinkTitle = null;
    target.mLinkAddress = null;
    target.mLinkLl = null;
    target.mPicture = null;
    target.mContentLl = null;
  }
}
