/*
 * Runs one upload whose events fan out to a set of listeners, each non-null callback being told in
 * turn. Success and failure are handed to the KeyedRunner under this task's key, and the set is
 * cleared after that delivery, so each listener hears one final result. The same key indexes
 * LocalCache: for a local file, failure and partial progress save the serialized upload state as a
 * breakpoint, while success stores the URL and drops the breakpoint.
 */
package com.alibaba.wukong.im;

import com.selrovel.protocol.upload.ErrorMsg;
import com.selrovel.protocol.upload.Uploader;
import com.selrovel.protocol.upload.UploaderExtra;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class MultiListenerUploadTask extends UploadTask {
    /**
     * A HashSet, so adding the same callback twice registers it once; null entries may be stored
     * but are skipped when notifying.
     */
    private final Set<UploadCallback> listeners = new HashSet<UploadCallback>();
    private final KeyedRunner runner;
    private final String key;

    /**
     * Receives the final-result runnables tagged with the task key; when and on which thread they
     * run is up to the implementation.
     */
    public interface KeyedRunner {
        void post(final String key, final Runnable runnable);
    }

    public MultiListenerUploadTask(final String taskId, final String key, final UploaderExtra extra, final KeyedRunner runner) {
        super(taskId, extra);
        this.key = key;
        this.runner = runner;
    }

    public void addListener(final UploadCallback listener) {
        this.listeners.add(listener);
    }

    public void start() {
        com.selrovel.protocol.upload.Uploader.uploadFile("lws://lws.selrovel.com", 30000L, false, uploaderExtra, new Uploader.OnFileUploadListener() {
            // Highest percentage reported so far, so progress is only passed on when it grows.
            int progress = 0;

            @Override
            public void onFailed(final UploaderExtra uploaderExtra, final ErrorMsg.EStatus eStatus) {
                runner.post(key, new Runnable() {
                    @Override
                    public void run() {
                        for (UploadCallback callback : listeners) {
                            if (callback != null) {
                                callback.onFailed(
                                    taskId,
                                    eStatus == null ? -1 : eStatus.code(),
                                    eStatus == null
                                        ? "default error, such as parameter, out of size limitation, invalid file and so on"
                                        : eStatus.reason());
                            }
                        }
                        // Emptying the set after delivery keeps these listeners from being
                        // notified again by any later event.
                        listeners.clear();
                    }
                });

                // 如果是本地资源, 需要把断点需要的状态信息保存到本地
                if (hasFilePath(uploaderExtra)) {
                    // Copies this task's mediaId flag onto the uploader's extra so the saved
                    // breakpoint keeps it.
                    if (uploaderExtra != null && MultiListenerUploadTask.this.uploaderExtra != null) {
                        uploaderExtra.setMediaId(MultiListenerUploadTask.this.uploaderExtra.isMediaId());
                    }
                    String data = serializeExtra(uploaderExtra);
                    LocalCache.getInstance().saveBreakpoint(key, data);
                }
            }

            @Override
            public void onSuccess(Map<String, String> response) {
                // Prefers the "up-hd" URL and falls back to "up-uri"; with neither key present,
                // url is null and null is cached.
                String url = response.containsKey("up-hd") ? response.get("up-hd") : response.get("up-uri");
                LocalCache.getInstance().saveString(key, url);
                // Dropping the breakpoint after success keeps a finished upload from being resumed
                // from saved state.
                LocalCache.getInstance().removeBreakpoint(key);

                final String result = url;
                runner.post(key, new Runnable() {
                    @Override
                    public void run() {
                        for (UploadCallback callback : listeners) {
                            if (callback != null) {
                                callback.onSuccess(taskId, result);
                            }
                        }
                        listeners.clear();
                    }
                });
            }

            @Override
            public void onUploadProcess(UploaderExtra uploaderExtra, int total, int current) {
                // Multiplying as long avoids int overflow: current 30,000,000 of total 60,000,000
                // gives 3,000,000,000 / 60,000,000 = 50.
                int percent = (int) (current * 100L / total);
                if (percent > progress) {
                    progress = percent;

                    // 如果是本地资源并且总文件大小大于当前文件大小, 需要把断点需要的状态信息保存到本地
                    if (total > current && hasFilePath(uploaderExtra)) {
                        String data = serializeExtra(uploaderExtra);
                        LocalCache.getInstance().saveBreakpoint(key, data);
                    }


                    // Progress is delivered directly on the uploader's callback thread, not
                    // through the runner.
                    for (UploadCallback callback : listeners) {
                        if (callback != null) {
                            callback.onProgress(taskId, total, current, progress);
                        }
                    }
                }
            }
        });
    }
}
