/*
 * Looks up seven views in the given source view when constructed: the circle name, QR image, share
 * tip and four share-option layouts. It assigns them to TwoDimencodeActivity's fields, and unbind
 * clears each one. findRequiredViewAsType fails when a required id is absent from the layout or
 * the view there has the wrong type.
 */
package com.calrizo.taltatra.context.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.TextView;

public class TwoDimencodeActivity_ViewBinding implements Unbinder {
  private TwoDimencodeActivity target;

  @UiThread
  public TwoDimencodeActivity_ViewBinding(TwoDimencodeActivity target, View source) {
    this.target = target;

    // TextView here is com.calrizo.taltatra.view.TextView, not the android.widget class.
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_dimcode_tip, "field 'tvShareTip'", TextView.class);
    target.lyShareWechat = Utils.findRequiredViewAsType(source, R.id.ly_share_chat, "field 'lyShareWechat'", LinearLayout.class);
    target.lyShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.ly_share_chat_circle, "field 'lyShareWechatCircle'", LinearLayout.class);
    target.lyShareHeliaoFriend = Utils.findRequiredViewAsType(source, R.id.ly_share_relationship, "field 'lyShareHeliaoFriend'", LinearLayout.class);
    target.lyShareDynamic = Utils.findRequiredViewAsType(source, R.id.ly_share_dongtai, "field 'lyShareDynamic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoDimencodeActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once bindings are cleared.
    target.tvCircleName = null;
    target.ivQrCode = null;
    target.tvShareTip = null;
    target.lyShareWechat = null;
    target.lyShareWechatCircle = null;
    target.lyShareHeliaoFriend = null;
    target.lyShareDynamic = null;
  }
}
