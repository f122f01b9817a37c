/*
 * Receives message member-tag pushes on the "msgTag" topic and forwards them with the ack to
 * MessageTagNoticeProcessor.processTagNotice. The trace logs the conversation id, message id and
 * tag with the ack's message id, and onReceived casts and delegates.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.idl.im.models.MessageTagNoticeModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageTagHandler extends ReceiverMessageHandler<MessageTagNoticeModel> {
    public MessageTagHandler() {
        super("msgTag", MessageTagNoticeModel.class);
    }

    public void handleMessageTag(final MessageTagNoticeModel model, final AckCallback ack) {
        Log.v("MsgPriTagHandler", "receive MessageTagNoticeModel");

        if (model == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgPriTag start");
            trace.logPair("[Push] MsgPriTag  cid=" + model.conversationId
                    + " mid=" + model.messageId + " tag=" + model.memberTag, (ack != null) ? ack.getMid() : "");

            MessageTagNoticeProcessor.processTagNotice(ack, model);
        } finally {
            Tracer.closeTrace(trace);
        }


    }

    @Override
    public void onReceived(Object o, AckCallback ackCallback) {
        MessageTagNoticeModel model = (MessageTagNoticeModel) o;
        handleMessageTag(model, ackCallback);
    }
}
