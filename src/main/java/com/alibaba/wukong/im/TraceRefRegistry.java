package com.alibaba.wukong.im;

import com.alibaba.doraemon.Doraemon;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches TraceLogger instances so that ones dropped without endTrace can be found and their trace
 * released.
 */
public class TraceRefRegistry {

    /**
     * Queue which holds garbage collected spans
     */
    private static final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

    /**
     * Map of active trackers
     */
    private final Map<TraceLogger, TraceWeakRef> trackers = Collections.synchronizedMap(new WeakHashMap<TraceLogger, TraceWeakRef>(
            10));

    /**
     * Holds the tracker references until they are ended or polled from the queue
     */
    private static final Set<TraceWeakRef> pending = Collections.newSetFromMap(
            new ConcurrentHashMap<TraceWeakRef, Boolean>());

    /**
     * Utility method for untracking the specified span
     */
    public void untrack(TraceLogger span) {
        // Marks the tracker ended before removing it, so if the logger is later collected its
        // queued reference is ignored by collectLeaked.
        TraceWeakRef tracker = trackers.get(span);

        if (tracker != null) {

            tracker.end();

            trackers.remove(span);
            pending.remove(tracker);
        }
    }

    /**
     * Starts tracking the specified span
     */
    public void track(String occur, TraceIdReference reference, TraceLogger span) {
        // The static queue receives this reference once the logger is garbage collected.
        TraceWeakRef ref = new TraceWeakRef(span, queue, occur, reference);
        ref.start();
        pending.add(ref);
        trackers.put(span, ref);
    }

    /**
     * Collects any garbage collected spans.
     */
    public List<TraceIdReference> collectLeaked() {
        // Cast as TraceWeakRef
        TraceWeakRef ref = (TraceWeakRef) queue.poll();

        ArrayList<TraceIdReference> refs = new ArrayList<TraceIdReference>();

        while (ref != null) {

            pending.remove(ref);

            // Any state other than ended, including never started, counts as leaked.
            if (ref.getState() != 0x02) {

                // Debug builds fail loudly. Otherwise the span is returned so the caller can drop
                // its count, with the tag copied onto it for the log line.
                if ((Doraemon.getDebugMode())) {
                    throw new RuntimeException("Some Places " + ref.getTag()
                            + " should call endTrace !");

                } else if (ref.span != null) {

                    refs.add(ref.span);
                    ref.span.setTag(ref.getTag());
                }

            }

            ref = (TraceWeakRef) queue.poll();

        }

        return refs;
    }

    /**
     * A weak {@link WeakReference} for tracking spans.
     */
    public class TraceWeakRef extends WeakReference<TraceLogger> {

        private int state = 0x00; // 0 - not started, 1 - started, 2 - ended
        public TraceIdReference span;
        public String tag;

        /**
         * Creates a new weak reference for tracking spans.
         */
        public TraceWeakRef(TraceLogger span, ReferenceQueue<? super TraceLogger> queue, String occur, TraceIdReference reference) {
            super(span, queue);
            this.tag = occur;
            this.span = reference;
        }

        public void end() {
            this.state = 0x02;
        }

        public int getState() {
            return state;
        }

        /**
         * Returns the tag given when tracking started.
         */
        public String getTag() {
            return tag;
        }

        public void start() {
            this.state = 0x01;
        }
    }

}
