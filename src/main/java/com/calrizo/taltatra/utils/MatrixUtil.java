package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

/**
 * The matrix that draws a picture of the server's pixel sizes (made for a density of 1) at the
 * same physical size on this screen.
 */
public class MatrixUtil {

    public static Matrix getMatrix(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Matrix matrix = new Matrix();
        matrix.setScale(metrics.density, metrics.density);
        return matrix;
    }
}
