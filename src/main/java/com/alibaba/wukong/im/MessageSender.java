/*
 * Sends a message, uploading its attachment first when the attachment's url is local. send chooses
 * the path by content type: attachment content goes through uploadAndSend, and everything else
 * goes straight to MessageRpc.sendMessage. After a successful upload, the content url is replaced
 * with a value derived from the upload result, and the message is sent with the same callback. The
 * caller therefore sees upload progress first and then the send result. uploadStreamAndSend
 * follows the same path for content tied to an AudioStreamControllerImpl: it checks the controller
 * state for cancellation and stores the upload handle on the controller.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.protocol.media.MediaIdEncodingException;
import com.selrovel.protocol.media.MediaIdManager;

public class MessageSender {

    private static void uploadAndSend(final MessageContentImpl.AttachmentContentImpl content, final LastMessage message, final Callback<LastMessage> callback) {
        
        if (Utils.isLocalUrl(content.url)) {
            UploadCallback cb = new UploadCallback() {
                
                @Override
                public void onUploadProgress(String fileKey, int currChunk, int totalChunk, int progress) {
                    // mSendProgress always records the latest value, but progress of 100 or more
                    // is not forwarded here. The 100 event is sent only from onUploadSuccess,
                    // after the url has been replaced.
                    message.mSendProgress = progress;
                    if (progress >= 100) {
                        return;
                    }
                    if (callback != null) {
                        callback.onProgress(message, progress);
                    }
                }
                
                @Override
                public void onUploadFailed(String fileKey, int errorCode, String msg) {
                    Tracer.logError("[TAG] MsgSender uploadOne fail", "Upload err "+errorCode+" "+msg);
                    if (callback != null) {
                        // A failed upload ends the flow with "101005", and the message is not
                        // sent.
                        callback.onException("101005", "UPLOAD_ERR");
                    }
                }
                
                @Override
                public void onUploadSuccess(String fileKey, String url) {
                    Tracer.logInfo("[TAG] MsgSender uploadOne finish", "Upload suc");
                    // If the conversion throws, content.url keeps the local path and the message
                    // is still sent.
                    try {
                        content.url = MediaIdManager.d(url);
                    } catch (MediaIdEncodingException e) {
                        Log.e("MessageMediaSender", "transfer mediaid to url failed");
                    }
                    //progress 100
                    if (callback != null) {
                        callback.onProgress(message, 100);
                    }
                    
                    IMModule.getInstance().getMessageRpc()
                            .sendMessage(message, callback);
                }
            };
            UploadManager.getInstance().uploadFileWithDefaultTag(content.url, cb);
        } else {
            // A url that is not local is sent as is, without an upload.
            IMModule.getInstance().getMessageRpc().sendMessage(message, callback);
        }
    }

    public static void send(final LastMessage message, final Callback<LastMessage> callback) {
        MessageContent content = message.mMessageContent;
        if (content == null) {
            if (callback != null) {
                callback.onException("101002", "PARAMETER_ERR messageContent is null");
            }
            return;
        }

        if (content instanceof MessageContentImpl.AttachmentContentImpl) {
            uploadAndSend((MessageContentImpl.AttachmentContentImpl) content, message, callback);
        } else {
            IMModule.getInstance().getMessageRpc().sendMessage(message, callback);
        }
        
        // Runs after the upload or send has started, for every content type. mMessageContent is
        // known to be non-null here because of the check above.
        Tracer.logInfo("[TAG] MsgSender execute", "start upload type="+message.mMessageContent.type());
    }

    /**
     * Does nothing, and calls no callback, when the content is not an attachment or the message
     * has no controller.
     */
    public static void uploadStreamAndSend(final LastMessage message, final Callback<LastMessage> callback) {
        Tracer.logInfo("[TAG] MsgSender uploadStream", "start uploadStream");
        
        final AudioStreamControllerImpl controller = message.mController;
        final MessageContent content = message.mMessageContent;
                
        if (content instanceof MessageContentImpl.AttachmentContentImpl) {
            final MessageContentImpl.AttachmentContentImpl attachmentContent = (MessageContentImpl.AttachmentContentImpl) content;
            
            if (controller == null) {
                return;
            }
            
            if (Utils.isLocalUrl(attachmentContent.url)) {
                UploadCallback cb = new UploadCallback() {
                    
                    @Override
                    public void onUploadProgress(String fileKey, int currChunk, int totalChunk, int progress) {
                        message.mSendProgress = progress;
                        if (progress >= 100) {
                            return;
                        }
                        if (callback != null) {
                            callback.onProgress(message, progress);
                        }
                    }
                    
                    @Override
                    public void onUploadFailed(String fileKey, int errorCode, String msg) {
                        Tracer.logError("[TAG] MsgSender uploadStream fail", "Upload err "+errorCode+" "+msg);
                        
                        if (callback != null) {
                            // state 2: the stream was canceled
                            if (controller.getState() == 2) {
                                callback.onException("101008", "CANCELED_ERR");
                            } else {
                                callback.onException("101005", "UPLOAD_ERR");
                            }
                        }
                    }
                    
                    @Override
                    public void onUploadSuccess(String fileKey, String url) {
                        Tracer.logInfo("[TAG] MsgSender uploadStream finish", "Upload suc");
                        try {
                            attachmentContent.url = MediaIdManager.d(url);
                        } catch (MediaIdEncodingException e) {
                            Log.e("MessageMediaSender", "transfer mediaid to url failed");
                        }
                        // state 2: the stream was canceled
                        if (controller.getState() == 2) {
                            if (callback != null) {
                                callback.onException("101008", "CANCELED_ERR");
                            }
                            return;
                        }
                        
                        //progress 100
                        if (callback != null) {
                            callback.onProgress(message, 100);
                        }
                        
                        IMModule.getInstance().getMessageRpc()
                                .sendMessage(message, callback);
                    }
                };
                
                // The value returned by uploadFilePath is kept on the controller through
                // setSender; uploadFileWithDefaultTag's return value is not kept.
                controller.setSender(UploadManager.getInstance().uploadFilePath(attachmentContent.url, cb));
            } else {
                // A non-local url is sent directly, without an upload or a cancellation check.
                IMModule.getInstance().getMessageRpc().sendMessage(message, callback);
            }
        }
    }
    
    
}
