/*
 * Receives message info pushes on the "msgInfo" topic and forwards them with the ack to
 * MessageInfoTask, which updates the cached message and acknowledges. The message id and
 * conversation id are traced with the ack's message id, and onReceived casts and delegates.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.idl.im.models.MessageNoticeModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageInfoHandler extends ReceiverMessageHandler<MessageNoticeModel> {
    public MessageInfoHandler() {
        super("msgInfo", MessageNoticeModel.class);
    }

    public void handleMessageInfo(final MessageNoticeModel model, final AckCallback ack) {
        Log.v("MessageInfoHandler", "receive MessageNoticeModel");
        if (model == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgInfoPush start");
            trace.logPair("[Push] Recv msgInfo " + model.messageId + " cid=" + model.conversationId,
                    (ack != null) ? ack.getMid() : "");
            MessageInfoTask.processMessageInfo(ack, model);
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void onReceived(Object o, AckCallback ackCallback) {
        MessageNoticeModel model = (MessageNoticeModel) o;
        handleMessageInfo(model, ackCallback);
    }
}
