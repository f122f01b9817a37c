/*
 * Shares one value among holders by counting references. The count starts at 1 for the creator,
 * addReference raises it, and deleteReference lowers it, handing the value to the releaser when
 * the count reaches zero.
 */
package com.alibaba.wukong.im;

/**
 * A value shared by CloseableReferences: released when the last reference goes.
 */
public class ReferenceHolder<T> {

    private T value;
    private int refCount = 1;
    private final ResourceReleaser<T> releaser;

    public ReferenceHolder(T value, ResourceReleaser<T> releaser) {
        this.value = value;
        this.releaser = releaser;
    }

    public synchronized T get() {
        return value;
    }

    public synchronized void addReference() {
        refCount++;
    }

    public void deleteReference() {
        T released;
        synchronized (this) {
            if (--refCount > 0) {
                return;
            }
            released = value;
            value = null;
        }
        // The value is nulled under the lock, so a later deleteReference finds null and the
        // releaser runs at most once; it is called outside the lock.
        if (released != null) {
            releaser.release(released);
        }
    }
}
