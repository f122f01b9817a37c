/*
 * Reports the free bytes on the data partition using StatFs, choosing the byte-count call or block
 * arithmetic by API level.
 */
package com.alibaba.wukong.im;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.StatFs;

import com.alibaba.wukong.utils.AndroidTools;

import java.io.File;

/**
 * storage utils
 */
public class StorageUtils {

    /**
     * 可用内部存储空间
     */
    @TargetApi(18)
    public static long getAvailableInternalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        if (AndroidTools.isCompatibleApiLevel(18)) {
            return stat.getAvailableBytes();
        } else {
            // Before API 18 the result is the block count times the block size; both are held in
            // long before multiplying, so the product is computed in 64 bits.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
    }
}
