/*
 * Attached to a RecyclerView, it pauses the given image loader when a drag starts (if
 * pauseOnScroll is set) or while a fling settles (if pauseOnFling is set).
 */
package com.calrizo.taltatra.utils.image;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses the image loader while a list scrolls (and/or flings), and resumes it when the list stops.
 */
public class NewPauseOnScrollListener extends RecyclerView.OnScrollListener {
    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public NewPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle always resumes the loader, whatever the flags, so a pause from either moving state
        // ends when scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            imageLoader.resume();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && pauseOnScroll
                || newState == RecyclerView.SCROLL_STATE_SETTLING && pauseOnFling) {
            imageLoader.pause();
        }
    }
}
