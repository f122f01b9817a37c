/*
 * Wires a MyTodayAddedContactViewHolder to the views of an inflated contact item and later
 * releases them. The constructor looks up each of the holder's twenty-five view fields by resource
 * id in the source view and stores them on the target. unbind clears the same fields and drops the
 * target reference. The holder's fields are usable only between construction and unbind, and
 * unbind may run only once.
 */
package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.view.TextView;

public class MyTodayAddedContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterward, which is how a repeated unbind is detected.
   */
  private MyTodayAddedContactViewHolder target;

  /**
   * Each lookup uses ButterKnife's Utils.findRequiredViewAsType. It throws an
   * IllegalStateException naming the quoted field if the id is absent from source or the view is
   * not of the expected class. A layout missing any of these ids therefore fails here, not later
   * with a null field. Must run on the UI thread because it touches views.
   */
  @UiThread
  public MyTodayAddedContactViewHolder_ViewBinding(MyTodayAddedContactViewHolder target,
      View source) {
    this.target = target;

    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'mHeadImage'", ImageView.class);
    // TextView here is the app's own com.calrizo.taltatra.view.TextView imported above, not
    // android.widget.TextView, so the layout view must be that class or a subclass of it.
    target.mAvatarTxt = Utils.findRequiredViewAsType(source, R.id.avatar_txt, "field 'mAvatarTxt'", TextView.class);
    target.mVipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'mVipImage'", ImageView.class);
    target.mRealnameImage = Utils.findRequiredViewAsType(source, R.id.realnameImage, "field 'mRealnameImage'", ImageView.class);
    target.mAvatarImgLl = Utils.findRequiredViewAsType(source, R.id.avatar_img_ll, "field 'mAvatarImgLl'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'mRightImage'", ImageView.class);
    target.mInfoHeadTv = Utils.findRequiredViewAsType(source, R.id.infoHeadTv, "field 'mInfoHeadTv'", TextView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'mInfoTv'", TextView.class);
    target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.infoLl, "field 'mInfoLl'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'mAddressTv'", TextView.class);
    target.mFindconnectionsItem = Utils.findRequiredViewAsType(source, R.id.findconnections_item, "field 'mFindconnectionsItem'", RelativeLayout.class);
    target.mDetailConnectionsTv = Utils.findRequiredViewAsType(source, R.id.detail_connections_Tv, "field 'mDetailConnectionsTv'", TextView.class);
    target.mDetailConnectionsLL = Utils.findRequiredViewAsType(source, R.id.detail_connections_LL, "field 'mDetailConnectionsLL'", LinearLayout.class);
    target.mOfferTv = Utils.findRequiredViewAsType(source, R.id.offer_Tv, "field 'mOfferTv'", TextView.class);
    target.mOfferDetailTv = Utils.findRequiredViewAsType(source, R.id.offer_detail_Tv, "field 'mOfferDetailTv'", TextView.class);
    target.mOfferDetailRL = Utils.findRequiredViewAsType(source, R.id.offer_detail_RL, "field 'mOfferDetailRL'", RelativeLayout.class);
    target.mThinkTv = Utils.findRequiredViewAsType(source, R.id.think_Tv, "field 'mThinkTv'", TextView.class);
    target.mThinkDetailTv = Utils.findRequiredViewAsType(source, R.id.think_detail_Tv, "field 'mThinkDetailTv'", TextView.class);
    target.mThinkDetailRL = Utils.findRequiredViewAsType(source, R.id.think_detail_RL, "field 'mThinkDetailRL'", RelativeLayout.class);
    target.mOfferLL = Utils.findRequiredViewAsType(source, R.id.offer_LL, "field 'mOfferLL'", LinearLayout.class);
    // The only FlexboxLayout-typed field; the type check fails if be_good_at_Flexbox is declared
    // in the layout with another class.
    target.mBeGoodAtFlexbox = Utils.findRequiredViewAsType(source, R.id.be_good_at_Flexbox, "field 'mBeGoodAtFlexbox'", FlexboxLayout.class);
    target.mBeGoodAtLL = Utils.findRequiredViewAsType(source, R.id.be_good_at_LL, "field 'mBeGoodAtLL'", LinearLayout.class);
    target.mFindConnectionsLL = Utils.findRequiredViewAsType(source, R.id.find_connectionsLL, "field 'mFindConnectionsLL'", LinearLayout.class);
    target.memberBtnTv = Utils.findRequiredViewAsType(source, R.id.member_btn_tv, "field 'memberBtnTv'", TextView.class);
  }

  /**
   * Fails fast on a second call instead of nulling an already-cleared holder again. The local copy
   * lets this.target be cleared before the fields, so the binding no longer references the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTodayAddedContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the item views; holder code that
    // touches these fields after unbind will see null.
    target.mHeadImage = null;
    target.mAvatarTxt = null;
    target.mVipImage = null;
    target.mRealnameImage = null;
    target.mAvatarImgLl = null;
    target.mNameTv = null;
    target.mRightImage = null;
    target.mInfoHeadTv = null;
    target.mInfoTv = null;
    target.mInfoLl = null;
    target.mAddressTv = null;
    target.mFindconnectionsItem = null;
    target.mDetailConnectionsTv = null;
    target.mDetailConnectionsLL = null;
    target.mOfferTv = null;
    target.mOfferDetailTv = null;
    target.mOfferDetailRL = null;
    target.mThinkTv = null;
    target.mThinkDetailTv = null;
    target.mThinkDetailRL = null;
    target.mOfferLL = null;
    target.mBeGoodAtFlexbox = null;
    target.mBeGoodAtLL = null;
    target.mFindConnectionsLL = null;
    target.memberBtnTv = null;
  }
}
