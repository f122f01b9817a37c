package com.alibaba.wukong.im;

/**
 * Hears one upload task: its progress, then the uploaded file's url or the error.
 */
public interface UploadCallback {

    void onProgress(String taskId, int total, int current, int percent);

    void onSuccess(String taskId, String url);

    void onFailed(String taskId, int code, String reason);
}
