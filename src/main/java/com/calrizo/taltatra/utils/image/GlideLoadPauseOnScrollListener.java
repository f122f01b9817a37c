/*
 * Attached to a RecyclerView, it pauses Glide requests for the given context when a drag starts
 * (if pauseOnScroll is set) or when a fling is settling (if pauseOnFling is set).
 */
package com.calrizo.taltatra.utils.image;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's requests while a list scrolls (and/or flings), and resumes them when it stops.
 */
public class GlideLoadPauseOnScrollListener extends RecyclerView.OnScrollListener {
    private final Context context;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public GlideLoadPauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling) {
        this.context = context;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle resumes requests whatever the flags are, so a pause from either moving state is
        // undone once the list stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(context).resumeRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && pauseOnScroll
                || newState == RecyclerView.SCROLL_STATE_SETTLING && pauseOnFling) {
            Glide.with(context).pauseRequests();
        }
    }
}
