/*
 * Receives conversation notifications on the "convex" topic and passes the ack and the
 * notification to ConvNotifyTask, which does the cache work and acknowledges. The conversation id
 * is traced with the ack's message id, and onReceived only casts the payload and delegates.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.idl.im.models.ConversationNotificationModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class ConvNotifyHandler extends ReceiverMessageHandler<ConversationNotificationModel> {
    public ConvNotifyHandler() {
        super("convex", ConversationNotificationModel.class);
    }

    public void handleConversationNotify(final ConversationNotificationModel notification, final AckCallback ack) {
        Log.v("ConvNotifyHandler", "receive ConversationNotificationModel");
        if (notification == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] ConvNotify start");
            // The ack may be null, and in that case the trace logs an empty message id.
            trace.logPair("[Push] ConvNotify  cid=" + notification.conversationId, (ack != null) ? ack.getMid() : "");
            ConvNotifyTask.processConversationNotify(ack,
                    notification);
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void onReceived(Object o, AckCallback ackCallback) {
        ConversationNotificationModel model = (ConversationNotificationModel) o;
        handleConversationNotify(model, ackCallback);
    }
}
