/*
 * Stores and serves audio bytes through the shared cache artifact registered under AUDIOCACHE,
 * kept in its "audio" directory. Saving picks a path by declared content length: above 500 KB the
 * stream goes straight to appendHuge, otherwise it is read fully into a pooled buffer and stored
 * with write together with the description bytes. Reading wraps a cache entry in AudioResponse,
 * which turns the stored description back into a header map and hands out the cached data through
 * AudioRequestInputStream. Each method fetches the artifact again, so instances hold no state of
 * their own.
 */
package com.alibaba.doraemon.impl.audio;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频缓存
 * 大于500KB使用appendHuge写入
 * 否则使用write写入
 */
public class AudioCache implements CacheClient {

    /**
     * Key passed to Doraemon.getArtifact; each method that touches the cache casts the result to
     * Cache, so the artifact under this key has to be one.
     */
    public static final String AUDIOCACHE_ARTIFACT = "AUDIOCACHE";
    /**
     * 500KB
     */
    private static final int MaxContentSizeToFile = 500 * 1024;

    public AudioCache() {
        Cache cache = (Cache) Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
        // Set once at construction; the other methods look the artifact up again and rely on this
        // directory having been set.
        cache.setCacheDir("audio");
    }

    @Override
    public Response onReadData(Request request) {
        Cache cache = (Cache) Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
        CacheEntity cacheEntity = cache.read(request.getCacheKey());
        if (cacheEntity != null) {
            // Any non-null entry is returned, complete or not; AudioResponse leaves the length at
            // -1 for an incomplete entry without a content-length header.
            return new AudioResponse(cacheEntity);
        }
        return null;
    }

    @Override
    public boolean onRemoveData(Request request) {
        Cache cache = (Cache) Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
        return cache.remove(request.getCacheKey());
    }

    @Override
    public boolean onSaveData(Request request, InputStream inputStream, long contentLength, byte[] desc) {
        Cache cache = (Cache) Doraemon.getArtifact(AUDIOCACHE_ARTIFACT);
        String cacheKey = request.getCacheKey();
        if (contentLength > MaxContentSizeToFile) {
            if (inputStream != null) {
                return cache.appendHuge(cacheKey, inputStream, desc);
            }

        } else {
            if (inputStream != null) {
                // The cast keeps the value because this branch only sees contentLength up to
                // 512000.
                int length = (int) contentLength;

                byte[] bytes = null;
                try {
                    bytes = ByteArrayPool.getBuf(length, false);
                    int total = 0;
                    // A single read may return fewer bytes than asked, so reading repeats until
                    // the declared length is reached or the stream ends.
                    while (total < length) {
                        int n = inputStream.read(bytes, total, length - total);
                        if (n < 0) {
                            break;
                        }
                        total += n;
                    }
                    // Stores only what was read: if the stream ends after 300 of 1000 declared
                    // bytes, total is 300 and a 300-byte copy is written. The copy also keeps the
                    // pooled buffer out of the cache.
                    return cache.write(cacheKey, Arrays.copyOf(bytes, total), desc);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Gives the pooled buffer back on every path, including after an IOException,
                    // which ends in return false.
                    ByteArrayPool.returnBuf(bytes);
                }
            }
        }
        return false;
    }

    class AudioResponse implements Response {
        private Map<String, String> mMap;
        private CacheEntity mCache;
        private long mLength = -1L;
        private InputStream mDataInputStream;

        public AudioResponse(CacheEntity cacheEntity) {
            byte[] bytes = cacheEntity.getCacheDescription();
            if (bytes != null) {
                mMap = CommonUtils.json2Map(new String(bytes));
            } else {
                mMap = new HashMap<String, String>();
            }
            mCache = cacheEntity;

            mDataInputStream = cacheEntity.getCacheData();

            // Length comes from the stored content-length header first, then from the entry if it
            // is complete, otherwise stays -1; a non-numeric header makes Long.parseLong throw
            // from this constructor.
            String length = mMap.get("content-length");
            if (length != null) {
                mLength = Long.parseLong(length);
            } else if (cacheEntity.isIntegrity()) {
                mLength = cacheEntity.length();
            }
        }

        @Override
        public long dataLength() {
            return mLength;
        }

        @Override
        public String getErrorDescription() {
            return null;
        }

        @Override
        public RequestInputStream getResponseBody() {
            // Each call wraps the same underlying stream, so bodies from repeated calls share one
            // read position; the length given is the entry length, not dataLength.
            return new AudioRequestInputStream(mDataInputStream, (int) mCache.length());
        }

        @Override
        public String getResponseHeader(String name) {
            if (mMap != null) {
                return mMap.get(name);
            }
            return null;
        }

        @Override
        public Map<String, String> getResponseHeaders() {
            return mMap;
        }

        @Override
        public int getStatusCode() {
            return 200;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }
    }

    class AudioRequestInputStream extends RequestInputStream {
        private InputStream mInputStream;
        private int mLength;

        public AudioRequestInputStream(InputStream is, int length) {
            mInputStream = is;
            mLength = length;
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
        public int length() {
            return mLength;
        }

        @Override
        public void mark(int readLimit) {
            mInputStream.mark(readLimit);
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
        public int read(byte[] buffer, int offset, int count) throws IOException {
            return mInputStream.read(buffer, offset, count);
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
            // Only lengths from 1 to just under 512000 bytes are read; a length of 0 or 600 KB
            // gives null without touching the stream.
            if (mLength < MaxContentSizeToFile && mLength > 0) {
                byte[] bytes = new byte[mLength];

                try {
                    int total = 0;
                    while (total < mLength) {
                        int n = mInputStream.read(bytes, total, mLength - total);
                        // An early end of stream yields null rather than a partial array.
                        if (n < 0) {
                            return null;
                        }
                        total += n;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                return bytes;
            }

            return null;
        }
    }
}
