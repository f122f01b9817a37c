/*
 * Posts a camera auto-focus result to a Handler as a Message whose obj is the boxed success flag.
 * setHandler arms the callback and onAutoFocus disarms it after posting.
 */
package com.calrizo.taltatra.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Forwards the auto-focus result to the registered handler once, after a delay.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

  private static final String TAG = "AutoFocusCallback";

  private Handler handler;
  private int messageWhat;

  /**
   * Arms one delivery; without a fresh call before the next focus request, that result is only
   * logged.
   */
  void setHandler(Handler handler, int message) {
    this.handler = handler;
    this.messageWhat = message;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message message = handler.obtainMessage(messageWhat, success);
      handler.sendMessageDelayed(message, 1500L);
      // Clearing the handler makes delivery one-shot, so a repeated focus callback cannot post
      // twice.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }
}
