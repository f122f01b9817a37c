/*
 * Receives per-user conversation settings on the "conp" topic and forwards them with the ack to
 * ConvPrivateTask, which updates the cache and acknowledges. The conversation id is logged with
 * the ack's message id, or with an empty id when there is no ack. onReceived casts the payload and
 * delegates.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.idl.im.models.ConversationPrivateModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class ConvPrivateHandler extends ReceiverMessageHandler<ConversationPrivateModel> {
    public ConvPrivateHandler() {
        super("conp", ConversationPrivateModel.class);
    }

    public void handleConversationPrivate(final ConversationPrivateModel model, final AckCallback ack) {
        Log.v("ConvPriHandler", "receive ConversationSortModel");
        if (model == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] ConvPri start");
            trace.logPair("[Push] ConvPri cid=" + model.conversationId, (ack != null) ? ack.getMid() : "");
            ConvPrivateTask.processConversationPrivate(ack, model);
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void onReceived(Object o, AckCallback ackCallback) {
        ConversationPrivateModel model = (ConversationPrivateModel) o;
        handleConversationPrivate(model, ackCallback);
    }
}
