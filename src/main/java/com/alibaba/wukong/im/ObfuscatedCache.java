/*
 * Stores cached bytes for string keys in two stores: small values go to a FileCache file, and
 * streamed values go to a DiskLruCache directory whose entries have two parts, the data in index 0
 * and a metadata record in index 1. Both stores are created lazily by initCache on the first call
 * that needs them. initCache sizes them from external storage when it is mounted, and from the
 * app's internal cache directory otherwise. Reads try the FileCache first and fall back to the
 * disk entry. A per-key lock keeps a disk entry's write and commit apart from removal and from a
 * read of the same key.
 */
package com.alibaba.wukong.im;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.KeyLock;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Sizing and location are read only inside initCache, so the setters take effect only if called
 * before the first operation that initialises the stores.
 */
public class ObfuscatedCache implements Cache {

    private final String TAG = "Cache";
    private String cacheDir = null;

    private Context context;
    private FileCache dbCache;
    private DiskLruCache diskCache;

    private float sdcardFactor = 1.0f;
    /**
     * The FileCache limit on external storage is total volume bytes times sdcardFactor divided by
     * this value, and the disk cache gets five times that.
     */
    private final int sdcardDivisor = 204;
    private float appCacheFactor = 1.0f;
    /**
     * The app-storage limit is total bytes times appCacheFactor divided by this value, with the
     * same five-times multiplier for the disk cache.
     */
    private final int appCacheDivisor = 512;

    private final int minAppCacheSize = 5 * 1024 * 1024;
    private final int minSdcardCacheSize = 20 * 1024 * 1024;

    private final String cacheFileName = "chocolate.cache";

    /**
     * Serialises streamed writes and disk reads and removals per key, while different keys proceed
     * in parallel.
     */
    private KeyLock<String> keyLock = new KeyLock<String>();

    public ObfuscatedCache(Context context) {

        this.context = context.getApplicationContext();
    }

    /**
     * Looks up the current pid among the running processes and nests the file in a subdirectory
     * named after that process, so each process of the app gets its own file. If the pid is not
     * listed, the file goes directly under rootPath.
     */
    private String getProcessCachePath(Context context, String rootPath, String fileName) {
        File cacheFile;
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                File parent = new File(rootPath, info.processName);
                cacheFile = new File(parent, fileName);
                return cacheFile.getAbsolutePath();
            }
        }
        cacheFile = new File(rootPath, fileName);
        return cacheFile.getAbsolutePath();
    }

    /**
     * Streams `in` into value 0 of the disk entry through a pooled 5 KiB buffer. Afterwards it
     * writes value 1 as "t" or "f", a newline, then the description, and commits. The commit runs
     * in the finally block, so a stream that ends early or throws still leaves a committed entry,
     * flagged "f".
     */
    private boolean writeData(String key, InputStream in, byte[] description, boolean append) {

        if (diskCache == null) {
            if (!initCache()) {
                return false;
            }
        }

        DiskLruCache.Editor editor = null;
        OutputStream os = null;
        byte[] buf = ByteArrayPool.getBuf(5 * 1024);
        int hasread = 0;
        try {
            // The lock covers the whole edit, including the metadata write and commit in the
            // finally block, and is released only at the end of it.
            keyLock.lock(key);
            editor = diskCache.edit(key);

            // append=true continues the existing data of the entry instead of replacing it, which
            // is what appendHuge relies on.
            os = editor.newOutputStream(0, append);

            hasread = in.read(buf);
            while (hasread != -1 && hasread != -255) {
                os.write(buf, 0, hasread);
                hasread = in.read(buf);
            }
            // -255 marks an interrupted stream: the entry is stored but reported as incomplete
            return hasread == -1;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {

            // Value 0 is flushed and closed before value 1 is opened and the editor committed.
            if (os != null) {
                try {

                    os.flush();
                    os.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

            ByteArrayPool.returnBuf(buf);

            if (editor != null) {
                OutputStream info = null;
                try {

                    info = editor.newOutputStream(1, false);
                    // hasread is still -1 only when the loop reached end of stream. After an
                    // IOException or the -255 marker it holds another value, so the entry is
                    // flagged "f".
                    if (hasread == -1) {
                        info.write("t".getBytes());
                    } else {
                        info.write("f".getBytes());
                    }
                    info.write('\n');
                    if (description != null && description.length > 0) {
                        info.write(description, 0, description.length);
                    }
                    editor.commit();

                } catch (IOException e) {

                    e.printStackTrace();
                } finally {
                    if (info != null) {
                        try {
                            info.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            keyLock.unlock(key);
        }

    }

    /**
     * Opens a snapshot of the entry and wraps value 0 in a stream for the caller, then parses
     * value 1 to decide the integrity flag and the description. A missing, empty or unreadable
     * metadata record gives an entry with no description and integrity false.
     */
    private CacheEntity readEntry(String key) {

        DiskLruCache.Snapshot snapshot = null;
        InputStream in = null;
        try {
            snapshot = diskCache.get(key);
            if (snapshot != null) {

                BufferedInputStream bis =
                        new BufferedInputStream(snapshot.getInputStream(0)) {
                    @Override
                    public synchronized void mark(int readlimit) {

                        // mark is clamped to the current buffer size so the buffer never grows to
                        // honour a large read limit.
                        super.mark(readlimit > buf.length ? buf.length : readlimit);
                    }

                    @Override
                    public synchronized void reset() throws IOException {
                        if (markpos == -1) {
                            // no mark set: reopen the entry and restart from the beginning
                            pos = 0;
                            count = 0;
                            marklimit = 0;
                            markpos = 0;
                            in.close();
                            in = diskCache.get(key).getInputStream(0);
                        } else {
                            super.reset();
                        }
                    }

                };

                long l = snapshot.getLength(1);
                if (l <= 0) {

                    return new CacheEntryImpl(bis, null, snapshot.getLength(0), false);
                }
                in = snapshot.getInputStream(1);
                if (in == null) {
                    return new CacheEntryImpl(bis, null, snapshot.getLength(0), false);
                }
                // ISO-8859-1 maps each byte to one char, so the description bytes come back
                // unchanged when re-encoded with the same charset.
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
                String ll = br.readLine();
                if (ll == null) {
                    return new CacheEntryImpl(bis, null, snapshot.getLength(0), false);
                }

                // Metadata length minus the flag line and its newline tells whether description
                // bytes follow. Example: "t\nabc" is 5 bytes, and 5 - 1 - 1 = 3 > 0, so "abc" is
                // read. Only the line after the flag is read.
                if (l - ll.getBytes().length - 1 > 0) {
                    byte[] other = br.readLine().getBytes("ISO-8859-1");

                    return new CacheEntryImpl(bis, other, snapshot.getLength(0), "t".equals(ll));
                } else {
                    return new CacheEntryImpl(bis, null, snapshot.getLength(0), "t".equals(ll));
                }
            } else {

                return null;
            }

        } catch (IOException e) {

            e.printStackTrace();
            return null;

        } finally {
            // Only the metadata stream is closed here; the data stream stays open inside the
            // returned entry and belongs to the caller.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create the stores once. It returns false if
     * either store could not be opened, and callers then fail softly.
     */
    private synchronized boolean initCache() {

        if (dbCache != null && diskCache != null) {
            return true;
        }

        // An unset cacheDir resolves to the root of the chosen cache location.
        String cacheDir = null != this.cacheDir ? this.cacheDir : "";

        String state = Environment.getExternalStorageState();
        long maxSize = 0;
        // A zero sdcardFactor skips external storage and falls through to app storage, and a zero
        // appCacheFactor there leaves both stores unset.
        if (state != null && state.equals(Environment.MEDIA_MOUNTED) && sdcardFactor != 0) {
            File file = null;
            String dir = null;
            if (context.getExternalCacheDir() != null) {

                dir = context.getExternalCacheDir().getAbsolutePath();
            }
            if (!TextUtils.isEmpty(dir)) {
                file = new File(dir, cacheDir);
            } else {
                dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                file = new File(dir, cacheDir);
            }

            try {
                StatFs statFs = new StatFs(dir);
                maxSize = statFs.getBlockSizeLong() * statFs.getBlockCountLong();

                // Example: a 32 GiB volume (34359738368 bytes) at factor 1.0 gives 34359738368 /
                // 204 ≈ 168430090 bytes for the FileCache and about 842150450 for the disk cache.
                // A 2 GiB volume gives about 10527860, below the 20 MiB floor, so 20 MiB and 100
                // MiB are used.
                maxSize = (long) (maxSize * sdcardFactor / sdcardDivisor);
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
            }

            if (maxSize < minSdcardCacheSize) {
                maxSize = minSdcardCacheSize;
            }
            String cachePath = getProcessCachePath(context, file.getAbsolutePath(), cacheFileName);
            try {
                dbCache = FileCache.getInstance(cachePath, (int) maxSize);

                // Two values per entry, data and metadata, matching the indexes used by writeData
                // and readEntry.
                diskCache = DiskLruCache.open(file, 1, 2, maxSize * 5);

            } catch (IOException e) {
                e.printStackTrace();

            } catch (VerifyError e) {

                e.printStackTrace();
            }

        } else if (appCacheFactor != 0 && context.getCacheDir() != null) {

            String dir = context.getCacheDir().getAbsolutePath();
            StatFs statFs = new StatFs(dir);

            try {
                // If the size query throws, maxSize stays 0 and the minimum below applies.
                maxSize = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
            } catch (Exception e) {

                e.printStackTrace();
            }

            // Example: 8 GiB of internal storage / 512 = 16777216 bytes (16 MiB). 2 GiB / 512 =
            // 4194304, which is raised to the 5 MiB minimum.
            maxSize = (long) (maxSize * appCacheFactor / appCacheDivisor);
            if (maxSize < minAppCacheSize) {
                maxSize = minAppCacheSize;
            }
            File file = new File(dir, cacheDir);
            String cachePath = getProcessCachePath(context, file.getAbsolutePath(), cacheFileName);
            try {
                dbCache = FileCache.getInstance(cachePath, (int) maxSize);

                diskCache = DiskLruCache.open(file, 1, 2, maxSize * 5);
            } catch (IOException e) {

                e.printStackTrace();
            } catch (VerifyError e) {

                e.printStackTrace();
            }
        }

        if (dbCache == null || diskCache == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean has(String key) {

        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "has key is null");

            return false;
        }

        if (dbCache == null || diskCache == null) {
            if (!initCache()) {
                return false;
            }
        }

        if (dbCache.contains(key, 0)) {

            return true;
        } else {
            CacheEntity entry = readEntry(key);

            if (entry != null) {
                try {
                    entry.getCacheData().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return entry.isIntegrity();
            } else {
                return false;
            }
        }

    }

    @Override
    public CacheEntity read(String key) {

        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "read key is null");
            return null;
        }

        if (dbCache == null || diskCache == null) {
            if (!initCache()) {
                return null;
            }
        }

        FileCache.CacheItem item = dbCache.get(key);
        if (item != null) {

            return new CacheEntryImpl(item.key, item.description);
        } else {
            try {

                keyLock.lock(key);

                return readEntry(key);
            } finally {
                keyLock.unlock(key);

            }

        }
    }

    @Override
    public boolean write(String key, byte[] data, byte[] description) {

        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirte key is null");
            return false;
        }

        if (dbCache == null) {
            if (!initCache()) {
                return false;
            }
        }
        return dbCache.write(key, data, description) ? true : false;
    }

    @Override
    public boolean wirteHuge(String key, InputStream in, byte[] description) {

        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "wirteHuge key is null");

            return false;
        }
        return writeData(key, in, description, false);
    }

    @Override
    public boolean appendHuge(String key, InputStream in, byte[] description) {

        if (TextUtils.isEmpty(key)) {

            return false;
        }
        return writeData(key, in, description, true);
    }

    @Override
    public boolean remove(String key) {
        if (TextUtils.isEmpty(key)) {
            DoraemonLog.e(TAG, "remove key is null");
            return false;
        }
        if (dbCache == null || diskCache == null) {
            if (!initCache()) {
                return false;
            }
        }

        // The file cache entry is removed before the lock and is not restored when the disk
        // removal fails. True when either removal succeeds.
        boolean result = dbCache.remove(key);
        try {
            keyLock.lock(key);
            if (diskCache.remove(key) || result) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        } finally {
            keyLock.unlock(key);

        }

    }

    @Override
    public boolean clear() {
        if (dbCache == null || diskCache == null) {
            if (!initCache()) {
                return false;
            }
        }
        try {
            diskCache.delete();
            File file = diskCache.getDirectory();
            diskCache = DiskLruCache.open(file, diskCache.appVersion,
                    diskCache.valueCount, diskCache.getMaxSize());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dbCache.clear();
    }

    @Override
    public long getCacheSize() {
        if (dbCache == null || diskCache == null) {
            if (!initCache()) {
                return 0;
            }
        }
        return dbCache.getCacheSize() + diskCache.size();
    }

    @Override
    public void setSdcardFactor(float factor) {
        sdcardFactor = factor;
    }

    @Override
    public void setAppCacheFactor(float factor) {
        appCacheFactor = factor;
    }

    @Override
    public void setCacheDir(String dir) {
        this.cacheDir = dir;
    }

    @Override
    public void close() {
        if (dbCache != null) {
            dbCache.close();
        }
        try {
            if (diskCache != null) {
                diskCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
