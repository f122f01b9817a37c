package com.calrizo.taltatra.utils.image;

/**
 * A basic listener for a fling animation's updates.
 */
public interface FlingAnimationListener {
	/**
	 * Receives the offset for one frame, not a running total.
	 */
	public void onFlingUpdate(float deltaX, float deltaY);

	/**
	 * Called once, after the last update.
	 */
	public void onComplete();
}
