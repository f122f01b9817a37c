/*
 * Looks up twenty-two views by resource id inside a source view and stores each one in a field of
 * CreateGroupAssistantActivity, using ButterKnife's Unbinder contract. The constructor fills every
 * field at once, and unbind later sets the same fields back to null. The shared state is the held
 * target: unbind works only after construction and only once, because a second call finds the
 * target already cleared and throws.
 */
package com.calrizo.taltatra.netease.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.Button;
import com.calrizo.taltatra.view.EditText;
import com.calrizo.taltatra.view.TextView;

/**
 * As an Unbinder, whoever holds this object can release the activity's view references with a
 * single call.
 */
public class CreateGroupAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; null is the marker that unbind checks
   * to refuse a repeat call.
   */
  private CreateGroupAssistantActivity target;

  /**
   * Must run on the UI thread, and source must be the view tree that contains every id listed
   * below.
   */
  @UiThread
  public CreateGroupAssistantActivity_ViewBinding(CreateGroupAssistantActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has the wrong type, so a layout missing any id stops construction and leaves the
    // later fields unassigned.
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.chatLl = Utils.findRequiredViewAsType(source, R.id.chat_ll, "field 'chatLl'", LinearLayout.class);
    target.contextLl = Utils.findRequiredViewAsType(source, R.id.context_ll, "field 'contextLl'", LinearLayout.class);
    target.massContactsTip = Utils.findRequiredViewAsType(source, R.id.mass_contacts_tip, "field 'massContactsTip'", TextView.class);
    target.massContacts = Utils.findRequiredViewAsType(source, R.id.mass_contacts, "field 'massContacts'", TextView.class);
    target.bottomExpressionLl = Utils.findRequiredViewAsType(source, R.id.bottom_expression_ll, "field 'bottomExpressionLl'", LinearLayout.class);
    target.mChatModeImgBtn = Utils.findRequiredViewAsType(source, R.id.chatting_mode_img_btn, "field 'mChatModeImgBtn'", ImageView.class);
    // Button, EditText and TextView here are the app's own classes from its view package, so the
    // layout must declare those types at these ids or the cast fails.
    target.btnSendImg = Utils.findRequiredViewAsType(source, R.id.btn_send_img, "field 'btnSendImg'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'mEditTextContent'", EditText.class);
    target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
    target.mRcdBtn = Utils.findRequiredViewAsType(source, R.id.recorder_btn, "field 'mRcdBtn'", TextView.class);
    target.rcChatPopup = Utils.findRequiredViewAsType(source, R.id.rc_chat_popup, "field 'rcChatPopup'", LinearLayout.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.scImg1 = Utils.findRequiredViewAsType(source, R.id.sc_img1, "field 'scImg1'", ImageView.class);
    target.delRe = Utils.findRequiredViewAsType(source, R.id.del_re, "field 'delRe'", LinearLayout.class);
    target.voiceRcdHintRcding = Utils.findRequiredViewAsType(source, R.id.voice_rcd_hint_rcding, "field 'voiceRcdHintRcding'", LinearLayout.class);
    target.voiceRcdHintLoading = Utils.findRequiredViewAsType(source, R.id.voice_rcd_hint_loading, "field 'voiceRcdHintLoading'", LinearLayout.class);
    target.voiceRcdHintTooShort = Utils.findRequiredViewAsType(source, R.id.voice_rcd_hint_tooshort, "field 'voiceRcdHintTooShort'", LinearLayout.class);
    target.layEmotion = Utils.findRequiredViewAsType(source, R.id.lay_emotion, "field 'layEmotion'", RelativeLayout.class);
    target.microPhoneIv = Utils.findRequiredViewAsType(source, R.id.micro_phone_iv, "field 'microPhoneIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the fields are cleared, so any later call
    // sees null and throws instead of clearing twice.
    CreateGroupAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field in the same set bound above drops the activity's references to these
    // views; a field added to the constructor needs a matching line here.
    target.rootLl = null;
    target.chatLl = null;
    target.contextLl = null;
    target.massContactsTip = null;
    target.massContacts = null;
    target.bottomExpressionLl = null;
    target.mChatModeImgBtn = null;
    target.btnSendImg = null;
    target.btnSend = null;
    target.mEditTextContent = null;
    target.imageFace = null;
    target.mRcdBtn = null;
    target.rcChatPopup = null;
    target.volume = null;
    target.desc = null;
    target.scImg1 = null;
    target.delRe = null;
    target.voiceRcdHintRcding = null;
    target.voiceRcdHintLoading = null;
    target.voiceRcdHintTooShort = null;
    target.layEmotion = null;
    target.microPhoneIv = null;
  }
}
