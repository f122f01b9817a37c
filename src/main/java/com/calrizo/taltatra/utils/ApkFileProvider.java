/*
 * FileProvider subclass that adds no behavior; onCreate defers to FileProvider.
 */
package com.calrizo.taltatra.utils;

import android.support.v4.content.FileProvider;

public class ApkFileProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

}
