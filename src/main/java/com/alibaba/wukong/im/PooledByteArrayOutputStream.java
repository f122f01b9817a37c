/*
 * A ByteArrayOutputStream whose backing array is borrowed from ByteArrayPool and handed back when
 * the stream grows, is closed, or is finalized.
 */
package com.alibaba.wukong.im;

import com.alibaba.doraemon.utils.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream{
    
    public PooledByteArrayOutputStream() {
        this(256);
    }

    public PooledByteArrayOutputStream(int size) {
        super();
        // Replaces the superclass's own array with a pooled one of at least 256 bytes.
        buf = ByteArrayPool.getBuf(Math.max(size, 256));
    }

    private void ensureCapacity(int needed) {
        if (count + needed <= buf.length)
            return;

        // Doubles the required size: with a 512-byte buffer, count 500 and 20 more bytes needed,
        // 520 exceeds 512, so 1040 bytes are requested.
        byte[] newcap = ByteArrayPool.getBuf((count + needed) * 2);
        System.arraycopy(buf, 0, newcap, 0, count);
        ByteArrayPool.returnBuf(buf);
        buf = newcap;
    }

    @Override
    public void close() throws IOException {
        ByteArrayPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    protected void finalize() {
        ByteArrayPool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int b) {
        // Growing here first means super.write always finds room and never allocates an unpooled
        // array.
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }
}
