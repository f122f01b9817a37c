package com.calrizo.taltatra.utils.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A basic listener which keeps track of the final velocity of a fling action.
 */
public class FlingListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Holds the last fling's velocities until the next fling; 0 before any fling.
	 */
	private float velocityX;
	private float velocityY;

	public float getVelocityX() {
		return velocityX;
	}

	public float getVelocityY() {
		return velocityY;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		// Returning true marks the fling as handled.
		return true;
	}
}
