package com.calrizo.taltatra.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Passes possible result points found by the decoder on to the {@link ViewfinderView}.
 */
public class ViewfinderResultPointCallback implements ResultPointCallback {
    private final ViewfinderView view;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.view = viewfinderView;
    }

    /**
     * Called by the decoder for each candidate point. The view draws it on its next frame, then
     * once more as a smaller dot.
     */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        this.view.addPossibleResultPoint(point);
    }
}
