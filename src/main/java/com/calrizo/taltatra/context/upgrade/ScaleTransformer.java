/*
 * Scales and fades each DiscreteScrollView item by its scroll position, with both pivots at the
 * item's center. The constructor is private, so instances come only from the Builder. build
 * derives scaleDiff from the chosen minimum scale, so position 0 always maps to scale 1.
 */
package com.calrizo.taltatra.context.upgrade;

import android.support.annotation.FloatRange;
import android.util.Log;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import com.yarolegovich.discretescrollview.transform.Pivot;

public class ScaleTransformer implements DiscreteScrollItemTransformer{

    private Pivot pivotX = Pivot.X.CENTER.create();
    private Pivot pivotY = Pivot.Y.CENTER.create();
    private float minScale = 0.8f;
    private float scaleDiff = 0.2f;
    private ScaleTransformer(){

    }

    @Override
    public void transformItem(View item, float position) {
        pivotX.setOn(item);
        pivotY.setOn(item);
        // Example with the defaults: position 0 gives scale 1.0 and alpha 1.0, and position ±1
        // gives scale 0.8 and alpha 0.6. A magnitude beyond 1 drives both lower still.
        float scale= minScale+scaleDiff*(1-Math.abs(position));
        float alpha=0.6f+0.4f*(1-Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
        Log.d("transformItem", "transformItem() called with: item = [" + item + "], alpha = [" + alpha + "]");
        item.setAlpha(alpha);
    }

    /**
     * Builder used to create {@link ScaleTransformer}.
     */
    public static class Builder {

        private ScaleTransformer transformer;
        private float maxScale = 1f;

        public Builder() {
            this.transformer = new ScaleTransformer();
        }

        /**
         * @param scale Scale of views away from the center of the screen. Default is 0.8f.
         */
        public Builder setMinScale(@FloatRange(from = 0.01) float scale) {
            this.transformer.minScale = scale;
            return this;
        }


        public ScaleTransformer build() {
            // maxScale is always 1, so setMinScale(0.5f) yields a scaleDiff of 0.5. build returns
            // the Builder's single instance, so calling it twice hands back the same object.
            transformer.scaleDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
