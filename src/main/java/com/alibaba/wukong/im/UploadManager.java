package com.alibaba.wukong.im;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.selrovel.protocol.media.MediaIdManager;
import com.selrovel.protocol.upload.UploaderExtra;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传管理器
 */
public class UploadManager implements MultiListenerUploadTask.KeyedRunner {

    private static final String DEFAULT_TOKEN = null;
    /**
     * Running uploads keyed by matchKey, so requests for the same content share one task; guarded
     * by locking the map itself.
     */
    private final Map<String, MultiListenerUploadTask> tasks = new HashMap<String, MultiListenerUploadTask>();

    /**
     * 单例持有者 <br>
     *
     */
    static class UploadManagerHolder {
        public static UploadManager INSTANCE = new UploadManager();
    }

    private UploadManager() {
    }

    /**
     * builder 构造uploaderExtra
     * 
     * @param filePath 文件的绝对路径
     * @return {@link UploaderExtra}
     */
    private UploaderExtra buildUploaderExtra(final String filePath) {
        UploaderExtra extra = new UploaderExtra();
        extra.setFilePath(filePath);
        // DEFAULT_TOKEN is null, so every fresh extra carries no token.
        extra.setToken(DEFAULT_TOKEN);
        MimeTypeMap map = MimeTypeMap.getSingleton();
        // The type comes from the path's extension; an unknown extension gives null.
        String mimeType = map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath));
        extra.setMimeType(mimeType);
        if (MediaIdManager.isKnownMediaType(filePath)) {
            extra.setMediaId(true);
        }
        extra.setHd(true);
        return extra;
    }

    /**
     * 根据匹配key 查找断点信息 创建文件上传任务
     * 
     * @param matchKey 匹配key
     * @param key 扩充的key
     * @param filePath 文件路径
     * @return {@link MultiListenerUploadTask}
     */
    private MultiListenerUploadTask createFileTask(String matchKey, String key, final String filePath) {
        // A saved breakpoint resumes from its stored extra and filePath is not used; otherwise a
        // fresh extra is built from the path.
        String extra = LocalCache.getInstance().getBreakpoint(matchKey);
        UploaderExtra uploaderExtra;
        if (TextUtils.isEmpty(extra)) {
            // fresh upload
            uploaderExtra = buildUploaderExtra(filePath);
        } else {
            // continue upload
            uploaderExtra = UploadTask.parseExtra(extra);
        }
        return new MultiListenerUploadTask(key, matchKey, uploaderExtra, this);
    }
    
    public static UploadManager getInstance() {
        return UploadManagerHolder.INSTANCE;
    }
    
    /**
     * 上传接口
     * 
     * @param file 需要上传的文件对象 {@link File}
     * @param listener 上传回调接口 {@link UploadCallback}
     * @return {@link UploadCommitter}
     */
    public UploadCommitter uploadFile(File file, UploadCallback listener) {
        // With no listener nothing can be reported, so no upload starts.
        if (listener == null) {
            return null;
        }
        
        if (file == null) {
            // default error, such as parameter, out of size limitation, invalid file and so on
            listener.onFailed("000000", -1, "default error, such as parameter, out of size limitation, invalid file and so on");
            return null;
        }
        
        // 使用默认上传策略.
        UploaderExtra uploaderExtra = buildUploaderExtra(file.getAbsolutePath());
        SingleListenerUploadTask uploadTask = new SingleListenerUploadTask("000000", uploaderExtra);
        uploadTask.setListener(listener);
        uploadTask.start();

        return uploadTask.getUploadHandle();
    }

    /**
     * 使用默认tag上传文件路径.
     * 
     * @param filePath 待上传文件路径
     * @param listener 上传回调 {@link UploadCallback}
     * @see UploadCallback#onSuccess(String key, String url)
     */
    public void uploadFileWithDefaultTag(String filePath, UploadCallback listener) {
        // 默认tag
        uploadFilePathWithTag("000000", filePath, listener);
    }

    /**
     * 上传接口, 命中本地缓存时直接回调结果.
     * 
     * @param key tag 匹配key
     * @param file 上传对象 {@link File}
     * @param listener 上传回调 {@link UploadCallback}
     * @see UploadCallback#onSuccess(String key, String url)
     */
    public void uploadFileWithTag(String key, File file, UploadCallback listener) {
        if (listener == null) {
            return;
        }

        // Checked before computing the match key, which reads the file.
        if (file == null || !file.exists() || !file.canRead()) {
            // default error, such as parameter, out of size limitation, invalid file and so on
            listener.onFailed("000000", -1, "default error, such as parameter, out of size limitation, invalid file and so on");
            return;
        }

        // key doubles as the match-key prefix, so one file under two tags is cached and shared
        // separately.
        String matchKey = LocalCache.getInstance().computeLocalMatchKey(file, key);
        if (TextUtils.isEmpty(matchKey)) {
            // default error, such as parameter, out of size limitation, invalid file and so on
            listener.onFailed("000000", -1, "default error, such as parameter, out of size limitation, invalid file and so on");
            return;
        }

        // 命中缓存
        String attachmentUrl = LocalCache.getInstance().getString(matchKey);
        // A cached URL ends the call at once: full progress, then success, both on the calling
        // thread.
        if (!TextUtils.isEmpty(attachmentUrl)) {
            // hit the cache, dispatch the results immediately
            int totalBytes = (int)file.length();
            listener.onProgress(key, totalBytes, totalBytes, 100);
            listener.onSuccess(key, attachmentUrl);
            return;
        }

        MultiListenerUploadTask uploadTask = null;
        // Lookup, create, register and start share one lock, so two callers with the same matchKey
        // never start two tasks.
        synchronized (tasks) {
            uploadTask = tasks.get(matchKey);
            if (uploadTask == null) {
                uploadTask = createFileTask(matchKey, key, file.getAbsolutePath());
                tasks.put(matchKey, uploadTask);
                uploadTask.start();
            }
        }
        // A caller joining a running task only adds its listener; the task keeps the key of the
        // caller that created it.
        uploadTask.addListener(listener);
    }

    /**
     * Called by a task with its matchKey; dropping the entry first lets a later request for the
     * same content start a new task. The runnable then runs on the IM executor.
     */
    @Override
    public void post(String matchKey, Runnable runnable) {
        synchronized (tasks) {
            tasks.remove(matchKey);
        }

        IMManager.getInstance().getExecutor().execute(runnable);
    }
    
    /**
     * 提供上传文件路径接口 {@link UploadCallback} 上传完毕后返回文件的访问url.
     * 
     * @param key tag 匹配key
     * @param filePath 待上传文件路径
     * @param listener 上传回调 {@link UploadCallback}
     */
    public void uploadFilePathWithTag(String key, String filePath, UploadCallback listener) {
        // Only null is rejected here; empty or missing paths fail in uploadFileWithTag's file
        // checks.
        if (filePath == null) {
            if (listener != null) {
                listener.onFailed("000000", -1, "default error, such as parameter, out of size limitation, invalid file and so on");
            }
            return;
        }

        File file = new File(filePath);
        uploadFileWithTag(key, file, listener);
    }
    
    /**
     * 提供上传文件路径接口.
     * 
     * @param filePath 待上传文件路径
     * @param listener 上传回调 {@link UploadCallback}
     */
    public UploadCommitter uploadFilePath(String filePath, UploadCallback listener) {
        if (filePath == null) {
            if (listener != null) {
                listener.onFailed("000000", -1, "default error, such as parameter, out of size limitation, invalid file and so on");
            }
            return null;
        }

        return uploadFile(new File(filePath), listener);
    }
}
