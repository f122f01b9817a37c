package com.alibaba.doraemon.image;

import java.io.InputStream;

/**
 * Image data to decode, from a request stream or a byte array.
 */
public abstract class ImageInputStream extends InputStream {

    public abstract int length();

    public abstract boolean isTooLarge2Bytes();

    public abstract byte[] read2Bytes();
}
