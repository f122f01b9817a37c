package com.alibaba.doraemon.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses byte buffers: getBuf gives one of at least the asked size, returnBuf takes it back.
 */
public class ByteArrayPool {

    private static final int MAX_POOLED = 16;
    private static final List<byte[]> sPool = new ArrayList<byte[]>();

    public static byte[] getBuf(int size) {
        return getBuf(size, true);
    }

    /** exact: a pooled buffer of exactly this size only */
    public static synchronized byte[] getBuf(int size, boolean exact) {
        for (int i = 0; i < sPool.size(); i++) {
            byte[] buf = sPool.get(i);
            if (exact ? buf.length == size : buf.length >= size) {
                return sPool.remove(i);
            }
        }
        return new byte[size];
    }

    public static synchronized void returnBuf(byte[] buf) {
        if (buf != null && sPool.size() < MAX_POOLED) {
            sPool.add(buf);
        }
    }
}
