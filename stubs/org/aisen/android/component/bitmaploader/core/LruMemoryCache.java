/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): a least-recently-used memory cache of at most maxSize entries.
 */
package org.aisen.android.component.bitmaploader.core;

import android.util.LruCache;

public class LruMemoryCache<K, V> extends LruCache<K, V> {
    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
