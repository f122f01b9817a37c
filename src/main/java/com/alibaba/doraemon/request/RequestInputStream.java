package com.alibaba.doraemon.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a response or cache entry, with its length.
 */
public abstract class RequestInputStream extends InputStream {

    public abstract int length();

    /**
     * The remaining bytes, or null if they can't be read.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(length(), 32));
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
