package com.calrizo.taltatra.utils.image;

/**
 * A basic animation which provides "fling" behavior, where a GestureImageView
 * is translated while slowing down from an initial velocity.
 */
public class FlingAnimation implements Animation {
	private float friction = 0.95f;
	private float onSpeed = 10;
	private float velocityX;
	private float velocityY;
	private FlingAnimationListener listener;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean animateFrame(GestureImageView view, long timeDelta) {
		// For example, velocityX 1000 over a 32 ms frame gives deltaX 32, and velocity then decays
		// to 950.
		float secondsDelta = timeDelta / 1000f;
		float deltaX = velocityX * secondsDelta;
		float deltaY = velocityY * secondsDelta;

		// decay the velocity
		velocityX *= friction;
		velocityY *= friction;

		// The fling ends as soon as either axis drops to 10 or below.
		boolean morePending = (Math.abs(velocityX) > onSpeed && Math.abs(velocityY) > onSpeed);

		if (listener != null) {
			listener.onFlingUpdate(deltaX, deltaY);
			if (!morePending) {
				listener.onComplete();
			}
		}
		return morePending;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}
}
