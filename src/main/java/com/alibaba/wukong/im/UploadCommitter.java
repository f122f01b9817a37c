/*
 * Holds an uploader and listener so a streaming upload can be committed later; commit passes the
 * fixed 30000L and the listener, and does nothing without an uploader.
 */
package com.alibaba.wukong.im;

import com.selrovel.protocol.upload.Uploader;

/**
 * 流式上传的提交句柄 <br>
 */
public class UploadCommitter {

    private Uploader uploader;
    private Uploader.OnFileUploadListener listener;

    public UploadCommitter(Uploader uploader, Uploader.OnFileUploadListener listener) {
        this.uploader = uploader;
        this.listener = listener;
    }

    /**
     * 提交上传
     */
    public void commit() {
        if (uploader != null) {
            uploader.commitStreaming(30000L, listener);
        }
    }
}
