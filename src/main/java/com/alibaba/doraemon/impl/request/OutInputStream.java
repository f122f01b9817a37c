/*
 * Wraps a byte array, a caller's stream, a disk-cache entry or a local file as an InputStream that
 * can be read more than once. Static factories pick the source and return null when it is empty or
 * cannot be opened, and reads, mark, skip and close delegate to mInputStream. toBytes drains the
 * stream into a pooled buffer and then calls reset, so later readers start again from the
 * beginning. Array and caller streams rewind through the wrapped stream's mark, while the cache
 * and file subclasses reopen their source on reset, replacing mInputStream and mLength.
 */
package com.alibaba.doraemon.impl.request;

import android.text.TextUtils;

import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.wukong.im.DiskLruCache;
import com.alibaba.wukong.im.PooledByteArrayOutputStream;
import com.alibaba.wukong.im.RequestManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 支持：可以不断重复读的InputStream
 */
public class OutInputStream extends RequestInputStream implements Cloneable {
    public static final int MaxBufferedSize = 8192;
    /**
     * Size of the copy buffer that toBytes takes from ByteArrayPool, and of the
     * BufferedInputStream buffers the subclasses wrap around their sources.
     */
    public static final int MAX_BUFFER_STREAM_SIZE = 1024;

    /**
     * Target of all delegated calls; subclasses replace it in open, and it stays null when their
     * source could not be opened.
     */
    protected InputStream mInputStream;

    /**
     * Reported by length() and used as the mark limit in toBytes; it comes from the array size,
     * the caller's value, the cache entry length or the file size.
     */
    protected int mLength;

    /**
     * Leaves mInputStream null so that the subclass constructors can fill it through open.
     */
    protected OutInputStream() {
        this(null, 0);
    }

    protected OutInputStream(InputStream input, int length) {
        mInputStream = input;
        mLength = length;
    }

    public static OutInputStream fromBytes(byte[] content) {
        OutInputStream out = null;
        // A null or empty array yields null rather than an empty stream.
        if (content != null && content.length > 0) {
            int size = content.length;
            ByteArrayInputStream input = new ByteArrayInputStream(content);
            out = new OutInputStream(input, size);
        }
        return out;
    }

    public static OutInputStream fromDiskLurCache(String urlString) {
        OutInputStream out = null;
        if (!TextUtils.isEmpty(urlString)) {
            OutInputStream diskCache = new DiskLruCacheInputStream(urlString);
            // The constructor swallows IOException from open, so a missing cache, a missing key or
            // a failed open shows up only as a null mInputStream, and null is returned.
            if (diskCache.mInputStream != null) {
                out = diskCache;
            }
        }
        return out;
    }

    public static OutInputStream fromInputStream(InputStream input, long length) {
        OutInputStream out = null;
        if (input != null) {
            // A stream without mark support is wrapped in a buffer the size of the content, so
            // that mark(mLength) in toBytes can hold all of it for reset. For example, a length of
            // 5000 gives a 5000-byte buffer.
            if (!input.markSupported()) {
                BufferedInputStream bufInput = new BufferedInputStream(input, (int) length);
                out = new OutInputStream(bufInput, (int) length);
            } else {
                out = new OutInputStream(input, (int) length);
            }
        }
        return out;
    }

    public static OutInputStream fromLocalFile(String filePath) {
        OutInputStream out = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing file yields null, and so does a file that exists but could not be opened,
            // through the null mInputStream check.
            if (file.exists()) {
                OutInputStream localFile = new LocalFileInputStream(file);
                if (localFile.mInputStream != null) {
                    out = localFile;
                }
            }
        }
        return out;
    }

    @Override
    public int available() throws IOException {
        return mInputStream.available();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }

    @Override
    public int length() {
        return mLength;
    }

    @Override
    public void mark(final int readlimit) {
        mInputStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return mInputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return mInputStream.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return mInputStream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        return mInputStream.read(buffer, offset, size);
    }

    @Override
    public synchronized void reset() throws IOException {
        mInputStream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return mInputStream.skip(byteCount);
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = null;
        // The stated length is used as the initial capacity, so the output rarely has to grow.
        PooledByteArrayOutputStream output = new PooledByteArrayOutputStream(this.mLength);
        byte[] buff = null;
        try {
            // mark so the stream can be rewound and read again afterwards
            mark(mLength);
            buff = ByteArrayPool.getBuf(MAX_BUFFER_STREAM_SIZE);
            int n = 0;
            // Reads continue until end of stream in chunks of at most 1024 bytes. For example,
            // 2500 bytes arrive as 1024, 1024 and 452.
            while ((n = this.read(buff)) != -1) {
                output.write(buff, 0, n);
            }
            // On an IOException, bytes stays null and null is returned, but the finally block
            // still returns the buffer and rewinds the stream.
            bytes = output.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            ByteArrayPool.returnBuf(buff);
            try {
                // Rewinds to the mark, or in the subclasses reopens the source, so the stream can
                // be read again; if reset throws, output.close is skipped.
                this.reset();
                output.close();
            } catch (IOException ex1) {
                ex1.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * Reads the cache entry stored under name at value index 0, and makes it rereadable by
     * fetching a fresh snapshot.
     */
    static class DiskLruCacheInputStream extends OutInputStream {
        private final String name;

        public DiskLruCacheInputStream(String name) {
            this.name = name;
            try {
                open();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Closes any current stream first. If the cache or the key is missing, mInputStream stays
         * null and mLength stays 0.
         */
        private void open() throws IOException {
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
                mLength = 0;
            }
            DiskLruCache diskCache = RequestManager.getInstance(null).getDiskCache();
            if (diskCache != null) {
                DiskLruCache.Snapshot snapshot = diskCache.get(name);
                if (snapshot != null) {
                    mLength = (int) snapshot.getLength(0);
                    mInputStream = new BufferedInputStream(snapshot.getInputStream(0), MAX_BUFFER_STREAM_SIZE);
                }
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Returns a new buffered stream over the same cache entry rather than a copy of this
            // object. It returns null if the cache or key is missing or the lookup throws.
            BufferedInputStream input = null;
            DiskLruCache diskCache = RequestManager.getInstance(null).getDiskCache();
            if (diskCache != null) {
                try {
                    DiskLruCache.Snapshot snapshot = diskCache.get(name);
                    if (snapshot != null) {
                        input = new BufferedInputStream(snapshot.getInputStream(0), MAX_BUFFER_STREAM_SIZE);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return input;
        }

        @Override
        public synchronized void reset() throws IOException {
            // Ignores any mark and restarts from the first byte of the entry.
            open();
        }
    }

    /**
     * Reads a file from disk, and makes it rereadable by opening a new FileInputStream.
     */
    static class LocalFileInputStream extends OutInputStream {
        private final File file;

        /**
         * Kept alongside the buffered wrapper so that open and close can also close the underlying
         * file stream.
         */
        private FileInputStream fileStream;

        public LocalFileInputStream(File file) {
            this.file = file;
            this.fileStream = null;
            try {
                open();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        private void open() throws IOException {
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
                mLength = 0;
            }
            if (fileStream != null) {
                fileStream.close();
            }
            // The size is set before the file is opened, so if opening throws, mLength holds the
            // file size while mInputStream is null.
            mLength = (int) file.length();
            fileStream = new FileInputStream(file);
            mInputStream = new BufferedInputStream(fileStream, MAX_BUFFER_STREAM_SIZE);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            BufferedInputStream input = null;
            try {
                // Each clone gets its own stream starting at offset 0, independent of this
                // object's position.
                input = new BufferedInputStream(new FileInputStream(file), MAX_BUFFER_STREAM_SIZE);
            } catch (FileNotFoundException e) {
                // returns null when the file can't be opened
            }
            return input;
        }

        @Override
        public void close() throws IOException {
            // Closes the wrapper and then the file stream beneath it.
            mInputStream.close();
            fileStream.close();
        }

        @Override
        public synchronized void reset() throws IOException {
            // Ignores any mark and reopens the file, so reading restarts at its first byte.
            open();
        }
    }
}
