/*
 * Builds one process-wide set of request components: an HTTP stack wrapped in the network layer, a
 * file-backed request cache, an in-memory LRU cache, a dispatcher and a disk LRU cache for files.
 * Callers reach each component through getters on the shared instance. The disk cache goes under
 * the app's external cache directory, sized from external storage, or else under the internal
 * cache directory at a fixed 30 MB. If neither directory is available or opening fails,
 * getDiskCache returns null.
 */
package com.alibaba.wukong.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.alibaba.doraemon.request.UrlRewriter;

import java.io.File;
import java.io.IOException;

/**
 * 请求管理器
 */
@SuppressLint("NewApi")
public class RequestManager {

    private static RequestManager instance;

    private final MemoryCache memoryCache;
    private final FileRequestCache requestCache;
    private final Network network;
    private final RequestDispatcher dispatcher;
    private final int minDiskCacheSize = 20 * 1024 * 1024;
    private DiskLruCache diskCache;
    private static int defaultBufferSize = 100 * 1024;

    /**
     * Only the Context of the first call is used; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized RequestManager getInstance(Context holder) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(holder);
                }
            }
        }
        return instance;
    }

    protected RequestManager(Context holder) {
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        final HttpUrlStack requestStack = new HttpUrlStack();
        network = new NetworkImpl(requestStack, holder);
        requestCache = new FileRequestCache();
        requestCache.setCacheDir("cache/request");
        memoryCache = new LruMemoryCache2();
        dispatcher = new RequestDispatcher();
        try {
            File dir = holder.getExternalCacheDir();
            if (dir != null) {
                File externalStorage = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(externalStorage.getAbsolutePath());
                // Disk cache size is a fraction of the external storage size, at least minDiskCacheSize
                long maxCacheSize = stat.getBlockSizeLong() * stat.getBlockCountLong() / 204;
                if (maxCacheSize < minDiskCacheSize) {
                    maxCacheSize = minDiskCacheSize;
                }
                File cacheDir = new File(dir.getAbsoluteFile() + "/request/file");
                cacheDir.mkdirs();
                diskCache = DiskLruCache.open(cacheDir,
                        1, 1, maxCacheSize);
            } else {
                // Used when there is no external cache directory.
                File tempDir = holder.getCacheDir();
                if (tempDir != null) {
                    File cacheDir = new File(tempDir.getAbsoluteFile() + "/request/file");
                    cacheDir.mkdirs();
                    diskCache = DiskLruCache.open(cacheDir,
                            1, 1, 30 * 1024 * 1024L);
                }
            }
        } catch (IOException e) {
            // The failure is only printed, so the manager is still built with diskCache left null.
            e.printStackTrace();
        }
    }

    public Network getNetwork() {
        return network;
    }

    public CacheModel getRequestCache() {
        return requestCache;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public RequestDispatcher getDispatcher() {
        return dispatcher;
    }

    public DiskLruCache getDiskCache() {
        return diskCache;
    }

    /**
     * The constructor always creates a NetworkImpl, so the rewriter reaches that network layer.
     */
    public void setUrlRewriter(UrlRewriter rewriter) {
        if (network instanceof NetworkImpl) {
            ((NetworkImpl) network).setUrlRewriter(rewriter);
        }
    }
}
