/*
 * Receives delivery-status pushes registered under the "status" key. It logs the conversation and
 * message ids with the ack's mid, then passes the model and ack to MessageStatusProcessor.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.idl.im.models.DeliveryMessageStatusModel;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageStatusHandler extends ReceiverMessageHandler<DeliveryMessageStatusModel> {
	public MessageStatusHandler() {
		super("status",DeliveryMessageStatusModel.class);
	}

	public void handleMessageStatus(DeliveryMessageStatusModel model,
			AckCallback ack) {
		Log.v("MsgSenderStatusHandler", "receive DeliveryMessageStatusModel");
		// A null model returns without touching the ack, so that push is never acknowledged.
		if (model == null) {
			return;
		}

		OperationTrace trace = null;
		try {
			trace = Tracer.beginTrace("[TAG] MsgSendStatus start");
			// logPair gets an empty string when no ack callback was supplied.
			trace.logPair("[Push] MsgSendStatus " + " cid="
					+ model.conversationId + " mid=" + model.messageId,
					(ack != null) ? ack.getMid() : "");

			MessageStatusProcessor.processMessageStatus(ack, model);
		} finally {
			Tracer.closeTrace(trace);
		}

	}

	@Override
	public void onReceived(DeliveryMessageStatusModel obj, AckCallback ack) {
		handleMessageStatus(obj, ack);
	}
}
