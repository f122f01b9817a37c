/*
 * Holds one value through three soft references that set creates together; get reads only the
 * first, and clear clears and drops all three.
 */
package com.alibaba.wukong.im;

import java.lang.ref.SoftReference;

public class TripleSoftReference<T> {
    SoftReference<T> firstRef = null;
    SoftReference<T> secondRef = null;
    SoftReference<T> thirdRef = null;

    public void clear() {
        // Each reference is null-checked because clear may run before any set.
        if (firstRef != null) {
            firstRef.clear();
            firstRef = null;
        }
        if (secondRef != null) {
            secondRef.clear();
            secondRef = null;
        }
        if (thirdRef != null) {
            thirdRef.clear();
            thirdRef = null;
        }
    }

    public T get() {
        // Returns null both before any set and after the collector has cleared the first
        // reference.
        return firstRef == null ? null : firstRef.get();
    }

    public void set(T obj) {
        firstRef = new SoftReference<T>(obj);
        secondRef = new SoftReference<T>(obj);
        thirdRef = new SoftReference<T>(obj);
    }
}
