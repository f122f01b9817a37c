package com.calrizo.taltatra.utils.image;

/**
 * A basic custom animator for GestureImageView instances. Animations may be playing
 * (if running and animating is true) or paused (if running is true and animating
 * is false).
 */
public class Animator extends Thread {
	private boolean running = false;
	private boolean animating = false;
	private GestureImageView view;
	private Animation animation;
	private long lastFrameTime = -1;

	public Animator(GestureImageView view, String name) {
		super(name);
		this.view = view;
	}

	/**
	 * Start playing an animation.
	 */
	synchronized public void startAnimation() {
		// Resetting the frame time keeps time spent idle or paused out of the first frame's delta.
		lastFrameTime = System.currentTimeMillis();
		animating = true;
		notifyAll();
	}

	/**
	 * Pause the current animation, if any.
	 */
	public void pauseAnimation() {
		// Not synchronized; the run loop sees the change at its next check.
		animating = false;
	}

	/**
	 * Terminate the animator, leaving it unusable.
	 */
	synchronized public void terminate() {
		running = false;
		animating = false;
		notifyAll();
	}

	/**
	 * Start playing the given Animation. If there is currently an active animation,
	 * it will be effectively paused and replaced with the given Animation.
	 * 
	 * @param animation
	 *            The Animation to play
	 */
	public void playAnimation(Animation animation) {
		if (animating) {
			pauseAnimation();
		}
		this.animation = animation;
		startAnimation();
	}

	/**
	 * The thread stays alive between animations. It sleeps in wait() until startAnimation or
	 * terminate calls notifyAll.
	 */
	@Override
	public void run() {
		running = true;

		while (running) {
			while (animating && animation != null) {
				long now = System.currentTimeMillis();

				synchronized (this) {
					animating = animation.animateFrame(view, now - lastFrameTime);
				}

				view.redraw();
				lastFrameTime = now;

				// Keep waiting on the view in 32ms steps until it reports ready or the animation stops.
				while (animating) {
					try {
						// Stops waiting once the view is ready or the animation ends. An interrupt
						// ends the animation.
						if (view.waitForDraw(32)) {
							break;
						}
					} catch (InterruptedException e) {
						animating = false;
					}
				}
			}

			synchronized (this) {
				// Skips waiting once terminate has run, so the loop can exit, or once a new animation has started.
				if (running && !animating) {
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}
	}
}
