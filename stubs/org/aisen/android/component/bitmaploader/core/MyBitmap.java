/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): a cached bitmap and the URL (key) it came from.
 */
package org.aisen.android.component.bitmaploader.core;

import android.graphics.Bitmap;

public class MyBitmap {
    private final Bitmap bitmap;
    private final String url;

    public MyBitmap(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getUrl() {
        return url;
    }
}
