/*
 * A Universal Image Loader displayer that shows each loaded bitmap as a circle. It wraps the
 * bitmap and the configured border width in a CircleDrawable and sets that drawable on the target.
 * Any target other than an ImageViewAware is rejected with IllegalArgumentException.
 */
package com.calrizo.taltatra.context.uilimagedisplayer;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CircleBitmapDisplayer implements BitmapDisplayer {

	/**
	 * Passed to CircleDrawable as its margin, which is subtracted from the circle radius. The
	 * no-argument constructor uses 0.
	 */
	protected final int borderWidth;

	public CircleBitmapDisplayer() {
		this(0);
	}

	public CircleBitmapDisplayer(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		if (imageAware instanceof ImageViewAware) {
			imageAware.setImageDrawable(new CircleDrawable(bitmap, borderWidth));
		} else {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
	}
}
