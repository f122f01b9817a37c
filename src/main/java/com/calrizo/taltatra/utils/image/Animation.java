package com.calrizo.taltatra.utils.image;

/**
 * Animations which are managed by {@link Animator}
 */
public interface Animation {
	/**
	 * Called frequently to animate the GestureImageView
	 * 
	 * @param view
	 *            The image view to animate frames for
	 * @param timeDelta
	 *            Time in milliseconds between each call
	 * @return True if the animation is ongoing, false if the animation is complete
	 */
	public boolean animateFrame(GestureImageView view, long timeDelta);
}
