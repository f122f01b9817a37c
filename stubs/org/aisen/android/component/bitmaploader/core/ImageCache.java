/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): the bitmap loader's memory cache, keyed by URL and the display config.
 */
package org.aisen.android.component.bitmaploader.core;

public class ImageCache {
    private final LruMemoryCache<String, MyBitmap> memoryCache = new LruMemoryCache<>(200);

    private static String key(String url, Object config) {
        return config == null ? url : url + "#" + config;
    }

    public MyBitmap getBitmapFromMemCache(String url, Object config) {
        return url == null ? null : memoryCache.get(key(url, config));
    }

    public void addBitmapToMemCache(String url, Object config, MyBitmap bitmap) {
        if (url != null && bitmap != null)
            memoryCache.put(key(url, config), bitmap);
    }
}
