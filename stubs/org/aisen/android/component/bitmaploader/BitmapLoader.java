/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): the bitmap loader, here only its memory cache.
 */
package org.aisen.android.component.bitmaploader;

import org.aisen.android.component.bitmaploader.core.ImageCache;

public class BitmapLoader {
    private static final BitmapLoader instance = new BitmapLoader();
    private final ImageCache imageCache = new ImageCache();

    public static BitmapLoader getInstance() {
        return instance;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }
}
