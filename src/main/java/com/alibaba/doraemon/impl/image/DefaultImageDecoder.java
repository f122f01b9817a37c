/*
 * Decodes an image stream into a BitmapDrawable in two passes: a bounds-only pass reads the size,
 * the stream is reset, and the second pass decodes with a sample size derived from the shorter
 * side capped at 1024. Any exception during decoding gives null.
 */
package com.alibaba.doraemon.impl.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageDecoder;
import com.alibaba.doraemon.image.ImageInputStream;

import java.io.InputStream;

public class DefaultImageDecoder implements ImageDecoder {

    private static final int MaxBitmapSize = 1024;

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest factor keeping w*h/factor² within maxNumOfPixels; upperBound
        // is the largest factor keeping both sides at least minSideLength; -1 turns either limit
        // off.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) &&
                (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Up to 8 rounds up to a power of two, above 8 to a multiple of 8: 5 becomes 8, and 10
        // becomes 16 via (10+7)/8*8.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private Bitmap decode(InputStream inputStream) {
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inputStream, null, options);
            // The second decode needs the stream back at its start; if reset throws, the exception
            // is caught and null is returned.
            inputStream.reset();

            int size = Math.min(options.outWidth, options.outHeight);
            size = Math.min(size, MaxBitmapSize);
            options.inJustDecodeBounds = false;
            // With maxNumOfPixels -1 the upper bound decides: 4000x3000 gives size 1024,
            // floor(4000/1024)=3 and floor(3000/1024)=2, so factor 2 decodes 2000x1500; 800x600
            // gives size 600 and factor 1.
            options.inSampleSize = computeSampleSize(options, size, -1);

            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public BitmapDrawable decode(ImageInputStream inputStream, String contentType, int dataLength) {
        BitmapDrawable drawable = null;

        Bitmap bitmap = decode(inputStream);
        if (bitmap != null) {
            drawable = new BitmapDrawable(Doraemon.getContext().getResources(), bitmap);
        }

        return drawable;
    }

}
