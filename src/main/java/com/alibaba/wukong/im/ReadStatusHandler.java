/*
 * Receives read-status pushes under the "readstatus" key and passes their list of per-message read
 * states to ReadStatusProcessor. resetUnread is set to true, so conversation unread counts are
 * cleared as well as messages being marked read.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.idl.im.models.MessageReadStatusListModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class ReadStatusHandler extends ReceiverMessageHandler<MessageReadStatusListModel> {
    public ReadStatusHandler() {
        super("readstatus", MessageReadStatusListModel.class);
    }

    public void handleReadStatus(MessageReadStatusListModel readStatusListModel, AckCallback ack) {
        Log.v("MsgReceStatusHandler","receive MessageReadStatusListModel");
        // A null model returns before any trace or ack. A model whose list is null is still passed
        // on, and the processor acknowledges it.
        if (readStatusListModel == null) {
            return;
        }
        
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgReceSts start");
            trace.logPair("[Push] MsgReceSts", (ack != null) ? ack.getMid() : "");
            ReadStatusProcessor.processReadStatus(ack, readStatusListModel.readStatusList, true);
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void onReceived(MessageReadStatusListModel readStatusListModel, AckCallback ackCallback) {
        handleReadStatus(readStatusListModel, ackCallback);
    }
}
