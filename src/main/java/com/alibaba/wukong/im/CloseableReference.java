package com.alibaba.wukong.im;

import com.alibaba.doraemon.utils.Preconditions;
import com.google.common.io.Closeables;

import java.io.Closeable;
import java.io.IOException;

/**
 * Tracks a reference counted object that is released through a close operation.
 * Once close has been called on a CloseableReference, the reference becomes invalid.
 */
public final class CloseableReference<T> implements Closeable, Cloneable {

    private static Class<CloseableReference> TAG = CloseableReference.class;

    /** Protected by itself. */
    private boolean closed = false;

    /**
     * Holder shared by this reference and all its copies. Each copy is counted in it once.
     */
    private final ReferenceHolder<T> state;

    private CloseableReference(ReferenceHolder<T> state) {
        this.state = Preconditions.checkNotNull(state);
        // Only the sharing constructor adds a reference. The value-taking constructor below does
        // not.
        state.addReference();
    }

    private CloseableReference(T value, ResourceReleaser<T> resourceReleaser) {
        this.state = new ReferenceHolder<T>(value, resourceReleaser);
    }

    /**
     * An IOException from closing is dropped, so release never passes it on.
     */
    private static final ResourceReleaser<Closeable> CLOSEABLE_RELEASER = new ResourceReleaser<Closeable>() {
        public void closeQuietly(final Closeable cc) {
            try {
                Closeables.close(cc, true);
            } catch (IOException e) {
                // ignored
            }
        }

        @Override
        public void release(Closeable value) {
            closeQuietly(value);
        }
    };

    /**
     * Creates a new Closeable reference that wraps the passed in object and releaser
     * and returns it, or null if the object is null.
     */
    public static <T> CloseableReference<T> create(T object, ResourceReleaser<T> resourceReleaser) {
        // A null object gives a null reference. isValidRef and closeSafely accept null for that
        // reason.
        if (object == null) {
            return null;
        }
        return new CloseableReference<T>(object, resourceReleaser);
    }

    public static boolean isValidRef(final CloseableReference<?> ref) {
        return (ref != null && (ref.isValid()));
    }

    /**
     * Closes the object held in the reference if not null
     */
    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }

    /**
     * Returns a copy of this reference.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyReference();
    }

    /**
     * Close the reference
     */
    @Override
    public void close() {
        // The flag is flipped under the lock, so deleteReference runs at most once per instance,
        // even with concurrent closes. deleteReference itself runs outside the lock.
        synchronized (this) {
            if (this.closed) {
                return;
            }

            this.closed = true;
        }

        this.state.deleteReference();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (this.closed) {
                    return;
                }
            }

            Logger.warn(TAG, "Finalized without closing: %x %x (type = %s)",
                System.identityHashCode(this), System.identityHashCode(state),
                state.get().getClass().getSimpleName());

            close();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets the object in this reference counted container
     *
     * @return the object
     */
    public synchronized T get() {
        // Calling get after close fails the state check.
        Preconditions.checkState(!this.closed);
        return this.state.get();
    }

    /**
     * Returns whether this reference has not been closed yet.
     */
    public synchronized boolean isValid() {
        return !this.closed;
    }

    /**
     * Creates a duplicate reference. This is a shallow copy of the object, with the internal
     * reference count incremented by 1.
     *
     * @return a shallow copy of this object
     */
    public synchronized CloseableReference<T> copyReference() {
        // A copy requires this reference to be open. Each copy must be closed on its own.
        Preconditions.checkState(isValid());
        return new CloseableReference<T>(this.state);
    }
}
