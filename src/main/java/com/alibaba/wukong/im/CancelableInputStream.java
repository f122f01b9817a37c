/*
 * Wraps an InputStream so that each read first checks whether the owning ApiRequest has been
 * canceled. If it has, the read closes the wrapped stream and returns -255, a value different from
 * the -1 end-of-stream marker. Each completed read also reports its result to an optional
 * ProgressListener. mark, reset, skip, available and close pass straight through without the
 * cancel check.
 */
package com.alibaba.wukong.im;

import java.io.IOException;
import java.io.InputStream;

public class CancelableInputStream extends InputStream {
    public interface ProgressListener {
        /**
         * Receives the per-call read result: a byte count, or a negative value at end of stream.
         */
        public void onBytesRead(int bytes);
    }

    private InputStream mInputStream;
    private ApiRequest request;
    private ProgressListener listener;

    public CancelableInputStream(InputStream inputStream, ApiRequest request) {
        mInputStream = inputStream;
        this.request = request;
    }

    /**
     * May be called at any time; null turns reporting off.
     */
    public void setProgressListener(ProgressListener l) {
        this.listener = l;
    }

    @Override
    public int available() throws IOException {
        return mInputStream.available();
    }

    @Override
    public void close() throws IOException {
        mInputStream.close();
    }

    @Override
    public void mark(int readlimit) {
        mInputStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return mInputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        // Once canceled, each later read closes the stream again and returns -255 without reading.
        if (request.isCanceled()) {
            mInputStream.close();
            return -255;
        }

        int value = mInputStream.read();
        if (listener != null) {
            // The listener gets a count of 1 for a byte read, or -1 at end of stream.
            listener.onBytesRead(value < 0 ? value : 1);
        }
        return value;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        if (request.isCanceled()) {
            mInputStream.close();
            return -255;
        }

        int value = mInputStream.read(buffer);
        if (listener != null) {
            // The raw result is passed on, so the listener sees -1 at end of stream and 0 for an
            // empty buffer.
            listener.onBytesRead(value);
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (request.isCanceled()) {
            mInputStream.close();
            return -255;
        }

        int value = mInputStream.read(buffer, offset, length);
        if (listener != null) {
            listener.onBytesRead(value);
        }
        return value;
    }

    @Override
    public synchronized void reset() throws IOException {
        mInputStream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return mInputStream.skip(byteCount);
    }
}
