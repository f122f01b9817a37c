package com.calrizo.taltatra.zxing.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Stand-in for the camera device: there is no camera here, so this keeps only what the scan
 * overlay asks of it, the framing rectangle. The rectangle is worked out from the screen size the
 * way a scanner's frame is usually placed: a square of 3/4 of the screen's shorter side, centred.
 */
public final class CameraManager {

  private static CameraManager cameraManager;

  public static CameraManager get() {
    if (cameraManager == null) {
      cameraManager = new CameraManager();
    }
    return cameraManager;
  }

  private CameraManager() {
  }

  /**
   * The frame on the screen where a code is read. The preview never runs here, so the frame is the
   * same whether the scan is paused or not.
   */
  public Rect getFramingRect(boolean paused) {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
    int leftOffset = (metrics.widthPixels - size) / 2;
    int topOffset = (metrics.heightPixels - size) / 2;
    return new Rect(leftOffset, topOffset, leftOffset + size, topOffset + size);
  }
}
