/*
 * Gives out one shared pair of cache clients, both backed by Doraemon cache artifacts and keyed by
 * the request's cache key. The default client stores bodies of up to 500 KB as a byte array
 * through write, and hands larger ones to appendHuge as a stream. The temp client passes every
 * body to appendHuge. On both clients, reads wrap a found CacheEntity in a CacheResponse, which
 * rebuilds the headers from the JSON description saved with the data and always reports status
 * 200.
 */
package com.alibaba.wukong.im;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.impl.request.OutInputStream;
import com.alibaba.doraemon.request.CacheClient;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.RequestInputStream;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CacheClientProvider {

    /**
     * Created on the first getInstance call and reused afterwards. The class lock taken by
     * getInstance guards it.
     */
    private static CacheClientProvider instance;

    private final CacheClient defaultClient;

    private final CacheClient tempClient;

    /**
     * The directory of each artifact is set here, before either client exists. Each client method
     * looks up its artifact again by the same name on every call.
     */
    private CacheClientProvider() {
        ((Cache) Doraemon.getArtifact("REQDEFCACHE")).setCacheDir("REQDEFCACHE");
        ((Cache) Doraemon.getArtifact("REQTTMPCACHE")).setCacheDir("REQTTMPCACHE");

        defaultClient = new CacheClient() {
            @Override
            public boolean onSaveData(Request request, InputStream inputStream, long dataLength, byte[] header) {
                Cache cache = (Cache) Doraemon.getArtifact("REQDEFCACHE");
                String key = request.getCacheKey();

                // The threshold is 500 * 1024 = 512000 bytes, the same as MAX_HUGE in NetworkImpl.
                // For example, 600000 bytes goes to appendHuge unbuffered, while 4096 bytes is
                // read fully into memory below.
                if (dataLength > 500 * 1024) {
                    return inputStream != null
                            && cache.appendHuge(key, inputStream, header);
                } else {
                    if (inputStream != null) {
                        byte[] bytes = ByteArrayPool.getBuf((int) dataLength, false);
                        try {
                            int total = 0;
                            int n;
                            // Reads until dataLength bytes have arrived or the stream ends early,
                            // so total can end up below dataLength.
                            while (total < dataLength
                                    && (n = inputStream.read(bytes, total, (int) dataLength - total)) != -1) {
                                total += n;
                            }
                            // The pooled buffer is used as it is only when its length equals
                            // total. Otherwise it is trimmed to the bytes actually read: with a
                            // 1024-byte buffer and 700 bytes read, a 700-byte copy is written.
                            byte[] data = total == bytes.length ? bytes : Arrays.copyOf(bytes, total);
                            return cache.write(key, data, header);
                        } catch (IOException e) {
                            // A read failure is only logged, and the method falls through to
                            // return false. The finally block still hands the buffer back to the
                            // pool.
                            e.printStackTrace();
                        } finally {
                            ByteArrayPool.returnBuf(bytes);
                        }
                    }
                    return false;
                }
            }

            @Override
            public boolean onRemoveData(Request request) {
                String key = request.getCacheKey();
                Cache cache = (Cache) Doraemon.getArtifact("REQDEFCACHE");
                return cache.remove(key);
            }

            @Override
            public Response onReadData(Request request) {
                String key = request.getCacheKey();
                Cache cache = (Cache) Doraemon.getArtifact("REQDEFCACHE");
                // A null entity means nothing is stored under this key. The caller then gets null,
                // which NetworkImpl treats as zero bytes already downloaded.
                CacheEntity entity = cache.read(key);
                if (entity != null) {
                    return new CacheResponse(entity);
                }
                return null;
            }
        };

        // Unlike the default client, this one has no in-memory branch. Every body, whatever its
        // length, goes to appendHuge.
        tempClient = new CacheClient() {
            @Override
            public boolean onSaveData(Request request, InputStream inputStream,
                    long dataLength, byte[] header) {
                Cache cache = (Cache) Doraemon.getArtifact("REQTTMPCACHE");
                String key = request.getCacheKey();
                return inputStream != null
                        && cache.appendHuge(key, inputStream, header);
            }

            @Override
            public boolean onRemoveData(Request request) {
                String key = request.getCacheKey();
                Cache cache = (Cache) Doraemon.getArtifact("REQTTMPCACHE");
                return cache.remove(key);
            }

            @Override
            public Response onReadData(Request request) {
                String key = request.getCacheKey();
                Cache cache = (Cache) Doraemon.getArtifact("REQTTMPCACHE");
                CacheEntity entity = cache.read(key);

                if(entity != null) {
                    // This anonymous subclass overrides nothing, so it behaves exactly like a
                    // plain CacheResponse.
                    return new CacheResponse(entity) {

                    };
                }
                return null;
            }
        };
    }

    /**
     * The method is synchronized, so concurrent first calls still build only one provider and one
     * directory setup.
     */
    public synchronized static CacheClientProvider getInstance() {
        if(instance == null) {
            instance = new CacheClientProvider();
        }

        return instance;
    }

    public CacheClient getDefaultClient() {
        return defaultClient;
    }

    public CacheClient getTempClient() {
        return tempClient;
    }

    class CacheResponse implements Response {
        private long contentLength = -1;
        private Map<String, String> headers;
        private CacheEntity cacheEntity;
        private InputStream bodyStream;

        /**
         * The stored header bytes are the JSON written at save time, decoded with the platform
         * charset. A "content-length" header wins over the entity length: a saved
         * {"content-length":"5000"} gives dataLength 5000 even if only 1000 bytes are stored.
         * Without that header, the entity length is used only when isIntegrity is true, and
         * otherwise dataLength stays -1.
         */
        public CacheResponse(CacheEntity cacheEntity) {
            byte[] header = cacheEntity.getCacheDescription();
            if (header != null && header.length > 0) {
                headers = CommonUtils.json2Map(new String(header));
            } else {
                headers = new HashMap<>();
            }
            this.cacheEntity = cacheEntity;
            this.bodyStream = cacheEntity.getCacheData();
            String lengthStr = headers.get("content-length");
            if(lengthStr != null) {
                contentLength = Long.parseLong(lengthStr);
            } else {
                if (cacheEntity.isIntegrity()) {
                    contentLength = cacheEntity.length();
                }
            }
        }

        @Override
        public String getErrorDescription() {
            return null;
        }

        @Override
        public RequestInputStream getResponseBody() {
            // The length comes from the stored entity, not from contentLength. NetworkImpl reads
            // this length as the count of bytes already on disk when it resumes a download.
            final long length = cacheEntity.length();
            return OutInputStream.fromInputStream(this.bodyStream, length);
        }

        @Override
        public String getResponseHeader(String key) {
            if(headers != null) {
                return headers.get(key);
            }
            return null;
        }

        @Override
        public Map<String, String> getResponseHeaders() {
            return headers;
        }

        @Override
        public long dataLength() {
            return contentLength;
        }

        /**
         * Data served from the cache always reports HTTP 200 and success, whatever the original
         * status was.
         */
        @Override
        public int getStatusCode() {
            return HttpURLConnection.HTTP_OK;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }
    }
}
