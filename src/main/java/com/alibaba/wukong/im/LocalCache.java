/*
 * Stores and reads short strings and upload breakpoint records in the cache artifact fetched from
 * Doraemon under "CACHE", and derives a content-based match key for a file. Breakpoints are stored
 * under the match key with a "breakpoint:" prefix, so they do not clash with a plain string saved
 * under the same key. Plain strings use the platform default charset for both writing and reading,
 * while breakpoints use UTF-8 both ways. Both readers return null when the key is empty, when no
 * entry or data exists, or when an IOException occurs.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.protocol.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Local Cache
 */
public class LocalCache {

    private LocalCache() {}
    
    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and class
     * initialization runs that creation once.
     */
    private static class CacheHolder {
        private static LocalCache INSTANCE = new LocalCache();
    }
    
    public static LocalCache getInstance() {
        return CacheHolder.INSTANCE;
    }

    /**
     * 保存字符串
     *
     * @param key CacheKey by matchKey
     * @param value 要保存的value, 可以是文件url, 或者attachmentid
     */
    public void saveString(String key, String value) {
        // An empty key or value is silently ignored and nothing is written.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        final Cache cache = (Cache) (Doraemon.getArtifact("CACHE"));
        cache.write(key, value.getBytes(), null);
    }

    /**
     * 保存断点续传信息
     *
     * @param matchKey CacheKey by matchKey
     * @param extra 要保存的断点信息
     */
    public void saveBreakpoint(String matchKey, String extra) {
        if (TextUtils.isEmpty(matchKey) || TextUtils.isEmpty(extra)) {
            return;
        }
        final Cache cache = (Cache) (Doraemon.getArtifact("CACHE"));

        try {
            cache.write("breakpoint:" + matchKey, extra.getBytes("utf-8"), null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算文件的匹配KEY
     * 
     * @param file 要上传的文件
     * @param keyPrefix 匹配key前缀
     * @return 匹配key, 无法计算时为null
     */
    public String computeLocalMatchKey(File file, String keyPrefix) {
        String matchKey = null;
        BufferedReader reader = null;
        // Returns null for a null, unreadable or empty file, and also when reading throws, since
        // matchKey is set only after hashing.
        if (file != null && file.canRead()) {
            long fileLength = file.length();
            if (fileLength > 0) {
                try {
                    char[] buffer = null;
                    if (fileLength > 3 * 10 * 1024) {
                        // max read length: length(section1)+length(section2)+length(section3) 10+10+10 (KB)
                        buffer = new char[3 * 10 * 1024];
                        reader = new BufferedReader(new FileReader(file));
                        // section1
                        long offset = reader.read(buffer, 0, 10 * 1024);
                        // section2
                        offset += reader.skip(Math.max(0, fileLength/2 - 5 * 1024 - offset));
                        offset += reader.read(buffer, 10 * 1024, 10 * 1024);
                        // section3
                        offset += reader.skip(Math.max(0, fileLength - 10 * 1024 - offset));
                        reader.read(buffer, 20 * 1024, 10 * 1024);
                    } else {
                        // Smaller files are read in one call into a buffer sized to the file's
                        // byte length.
                        buffer = new char[(int) fileLength];
                        reader = new BufferedReader(new FileReader(file));
                        reader.read(buffer, 0, buffer.length);
                    }

                    // The key is the Utils.md5 hash of "localmatch:", the optional prefix and then
                    // the buffer chars, so the same content with a different prefix gives a
                    // different key.
                    StringBuilder container = new StringBuilder();
                    container.append("localmatch:");
                    if (!TextUtils.isEmpty(keyPrefix)) {
                        container.append(keyPrefix);
                    }
                    container.append(buffer);
                    matchKey = Utils.md5(container.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the file handle whether or not hashing
                    // succeeded.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return matchKey;
    }

    /**
     * 读取字符串
     * 
     * @param key CacheKey by matchKey 
     * @return String
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String result = null;
        final Cache cache = (Cache)(Doraemon.getArtifact("CACHE"));
        // Decodes with the platform default charset, matching saveString; empty data counts as
        // absent.
        final CacheEntity entity = cache.read(key);
        if (entity != null) {
            InputStream is = entity.getCacheData();
            if (is != null) {
                try {
                    byte[] data = IOUtils.toByteArray(is);
                    if (data != null && data.length > 0) {
                        result = new String(data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The entry's stream is closed here on both success and failure.
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return result;
    }

    /**
     * 读取断点信息
     * 
     * @param matchKey CacheKey by matchKey
     * @return Uploader对象的保存值
     */
    public String getBreakpoint(String matchKey) {
        if (TextUtils.isEmpty(matchKey)) {
            return null;
        }

        String result = null;
        final Cache cache = (Cache)(Doraemon.getArtifact("CACHE"));
        // Reads the prefixed key written by saveBreakpoint and decodes it as UTF-8 to match.
        final CacheEntity entity = cache.read("breakpoint:" + matchKey);
        if (entity != null) {
            InputStream is = entity.getCacheData();
            if (is != null) {
                try {
                    byte[] data = IOUtils.toByteArray(is);
                    if (data != null && data.length > 0) {
                        result = new String(data, "utf-8");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }
    
    /**
     * 删除断点
     * 
     * @param matchKey CacheKey by matchKey
     * @return true:删除成功
     */
    public boolean removeBreakpoint(String matchKey) {
        if (TextUtils.isEmpty(matchKey)) {
            return false;
        }
        final Cache cache = (Cache)(Doraemon.getArtifact("CACHE"));
        // Passes through the cache's own result for the prefixed key; an empty matchKey returns
        // false without touching the cache.
        return cache.remove("breakpoint:" + matchKey);
    }
}
