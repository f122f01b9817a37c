package com.calrizo.taltatra.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calrizo.taltatra.view.TextView;

/**
 * Binder that fills the holder's view fields from one inflated root view and clears them again in
 * unbind.
 */
public class MyTodayAddedContactViewHolder_ViewBinding implements Unbinder {
  private MyTodayAddedContactViewHolder target;

  /**
   * Must run on the UI thread. Every field is looked up under source, so source must be the root
   * that holds all these views. The quoted string names the field so a failed lookup can be traced
   * to it.
   */
  @UiThread
  public MyTodayAddedContactViewHolder_ViewBinding(MyTodayAddedContactViewHolder target,
      View source) {
    this.target = target;

    target.mHeadImage = Utils.findRequiredViewAsType(source, 2131297088, "field 'mHeadImage'", ImageView.class);
    target.mAvatarTxt = Utils.findRequiredViewAsType(source, 2131296447, "field 'mAvatarTxt'", TextView.class);
    target.mVipImage = Utils.findRequiredViewAsType(source, 2131298737, "field 'mVipImage'", ImageView.class);
    target.mRealnameImage = Utils.findRequiredViewAsType(source, 2131297809, "field 'mRealnameImage'", ImageView.class);
    target.mAvatarImgLl = Utils.findRequiredViewAsType(source, 2131296443, "field 'mAvatarImgLl'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, 2131297606, "field 'mNameTv'", TextView.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, 2131297922, "field 'mRightImage'", ImageView.class);
    target.mInfoHeadTv = Utils.findRequiredViewAsType(source, 2131297169, "field 'mInfoHeadTv'", TextView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, 2131297172, "field 'mInfoTv'", TextView.class);
    target.mInfoLl = Utils.findRequiredViewAsType(source, 2131297171, "field 'mInfoLl'", LinearLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, 2131296365, "field 'mAddressTv'", TextView.class);
    target.mFindconnectionsItem = Utils.findRequiredViewAsType(source, 2131296983, "field 'mFindconnectionsItem'", RelativeLayout.class);
    target.mDetailConnectionsTv = Utils.findRequiredViewAsType(source, 2131296849, "field 'mDetailConnectionsTv'", TextView.class);
    target.mDetailConnectionsLL = Utils.findRequiredViewAsType(source, 2131296848, "field 'mDetailConnectionsLL'", LinearLayout.class);
    target.mOfferTv = Utils.findRequiredViewAsType(source, 2131297673, "field 'mOfferTv'", TextView.class);
    target.mOfferDetailTv = Utils.findRequiredViewAsType(source, 2131297675, "field 'mOfferDetailTv'", TextView.class);
    target.mOfferDetailRL = Utils.findRequiredViewAsType(source, 2131297674, "field 'mOfferDetailRL'", RelativeLayout.class);
    target.mThinkTv = Utils.findRequiredViewAsType(source, 2131298341, "field 'mThinkTv'", TextView.class);
    target.mThinkDetailTv = Utils.findRequiredViewAsType(source, 2131298343, "field 'mThinkDetailTv'", TextView.class);
    target.mThinkDetailRL = Utils.findRequiredViewAsType(source, 2131298342, "field 'mThinkDetailRL'", RelativeLayout.class);
    target.mOfferLL = Utils.findRequiredViewAsType(source, 2131297672, "field 'mOfferLL'", LinearLayout.class);
    target.mBeGoodAtFlexbox = Utils.findRequiredViewAsType(source, 2131296464, "field 'mBeGoodAtFlexbox'", FlexboxLayout.class);
    target.mBeGoodAtLL = Utils.findRequiredViewAsType(source, 2131296465, "field 'mBeGoodAtLL'", LinearLayout.class);
    target.mFindConnectionsLL = Utils.findRequiredViewAsType(source, 2131296981, "field 'mFindConnectionsLL'", LinearLayout.class);
    target.memberBtnTv = Utils.findRequiredViewAsType(source, 2131297526, "field 'memberBtnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: target is nulled before the fields, so a second call throws
    // IllegalStateException instead of clearing again.
    MyTodayAddedContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Adding a field to one list means adding
    // it to the other, or the holder keeps a view reference after unbind.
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
