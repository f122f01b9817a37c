/*
 * Runs one upload for at most one listener, passing failure, the success URL and rising percentage
 * progress straight from the uploader callbacks. start creates the uploader and pairs it with the
 * same callback object in an UploadCommitter, which getUploadHandle returns afterwards.
 */
package com.alibaba.wukong.im;

import com.selrovel.protocol.upload.ErrorMsg;
import com.selrovel.protocol.upload.Uploader;
import com.selrovel.protocol.upload.UploaderExtra;

import java.util.Map;

/**
 * Upload task with one listener.
 */
class SingleListenerUploadTask extends UploadTask {
    /**
     * May be swapped at any time with setListener; while null, every event is dropped.
     */
    private UploadCallback listener = null;
    private UploadCommitter uploadHandle = null;

    private final Uploader.OnFileUploadListener uploadListener = new Uploader.OnFileUploadListener() {
        // Last reported percentage; only larger values reach the listener.
        int progress = 0;

        @Override
        public void onFailed(UploaderExtra extra, ErrorMsg.EStatus eStatus) {
            if (listener != null) {
                listener.onFailed(
                    taskId,
                    eStatus == null ? -1 : eStatus.code(),
                    eStatus == null
                        ? "default error, such as parameter, out of size limitation, invalid file and so on"
                        : eStatus.reason());
            }
        }

        @Override
        public void onSuccess(Map<String, String> response) {
            // Prefers "up-hd" and falls back to "up-uri"; url is null when neither key is present.
            String url = response.containsKey("up-hd") ?
                response.get("up-hd") : response.get("up-uri");

            if (listener != null) {
                listener.onSuccess(taskId, url);
            }
        }

        @Override
        public void onUploadProcess(UploaderExtra file, int total, int current) {
            // A zero total is skipped so the division below never divides by zero.
            if (total == 0) {
                return;
            }
            // The long cast avoids overflow: current 30,000,000 of 60,000,000 yields 50.
            int percent = (int) ((long) current * 100 / total);
            if (percent > progress) {
                progress = percent;

                if (listener != null) {
                    listener.onProgress(taskId, total, current, progress);
                }
            }
        }
    };

    public SingleListenerUploadTask(String taskId, UploaderExtra uploaderExtra) {
        super(taskId, uploaderExtra);
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    public UploadCommitter getUploadHandle() {
        return uploadHandle;
    }

    public void start() {
        Uploader uploader = Uploader.uploadFile("lws://lws.selrovel.com",
            30000L, true, uploaderExtra, uploadListener);

        // The handle stays null until start has run.
        this.uploadHandle = new UploadCommitter(uploader, this.uploadListener);
    }
}
