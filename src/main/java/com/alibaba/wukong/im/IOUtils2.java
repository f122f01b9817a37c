package com.alibaba.wukong.im;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils2 {

    /** swallowIOException: an IOException from close is dropped */
    public static void close(Closeable closeable, boolean swallowIOException) throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (!swallowIOException) {
                throw e;
            }
        }
    }
}
