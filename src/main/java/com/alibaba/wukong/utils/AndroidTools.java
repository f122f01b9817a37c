package com.alibaba.wukong.utils;

import android.os.Build;

public class AndroidTools {

    /** the device runs at least this API level */
    public static boolean isCompatibleApiLevel(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
