package com.alibaba.doraemon.image;

import android.graphics.drawable.BitmapDrawable;

/**
 * Turns image data of a content type into a drawable.
 */
public interface ImageDecoder {

    BitmapDrawable decode(ImageInputStream inputStream, String contentType, int dataLength);
}
