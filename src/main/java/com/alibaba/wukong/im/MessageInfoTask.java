/*
 * Updates a cached message from a message info push: its extension, its recall status, and, when
 * the message has no conversation, a conversation fetched from the server. The message is looked
 * up once on the calling thread before the RpcTask starts. onExecuteRpc then patches it on the IM
 * executor, and onRpcResult merges any fetched conversation, attaches it to the message and
 * notifies listeners that the message was added.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.MessageNoticeModel;
import com.alibaba.wukong.im.context.IMModule;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageInfoTask {
    public static void processMessageInfo(final ReceiverMessageHandler.AckCallback ack, final MessageNoticeModel model) {
        if (model == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgInfoPush start");
            trace.info("[Push] Recv msgInfo " + model.messageId + " cid=" + model.conversationId);
            // Read before the task starts, so both callbacks work on the same message object.
            final LastMessage lastMessage = IMModule.getInstance().getMessageCache().getMessage(model.conversationId, model.messageId);

            new RpcTask<Void, ConversationEntry>(null, true, IMManager.getInstance().getExecutor()) {

                @Override
                public Result onRpcResult(Result result) {
                    // A mergeConversation status of 2 attaches the fetched entry itself. Any other
                    // value attaches the entry read back from the cache for this conversation id.
                    if (result.mIsSuccess && result.mRpcResult != null) {
                        int status = IMModule.getInstance().getConversationCache().mergeConversation(result.mRpcResult);
                        MessageConverter.setConversation(
                                lastMessage, status == 2 ?
                                        result.mRpcResult :
                                        IMModule.getInstance().getConversationCache()
                                                .getConversation(model.conversationId));
                        MessageNotifier.notifyAdded(lastMessage);
                    }
                    return result;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<ConversationEntry> callback) {
                    // A message that is not in the cache is acked as failed with "msg null", and
                    // no fetch is made.
                    if (lastMessage == null) {
                        AckUtils.ackFailed(ack, "msg null");
                    } else {
                        IMModule.getInstance().getMessageCache().updateMessageExtension(model.conversationId, lastMessage, model.extension);
                        // The recall status is written only when the push carries one and it
                        // differs from the cached value.
                        if (model.recallStatus != null &&
                                lastMessage.recallStatus() !=
                                        model.recallStatus.intValue()) {
                            IMModule.getInstance().getMessageCache()
                                    .updateRecallStatus(model.conversationId, lastMessage, model.recallStatus);
                        }
                        // Only a message without a conversation starts a fetch, and its result
                        // goes to onRpcResult. The ack below is sent without waiting for it.
                        if (lastMessage.conversation() == null) {
                            IMModule.getInstance().getConversationRpc()
                                    .fetchConversation(model.conversationId, callback);
                        }
                        AckUtils.ackSuccess(ack);
                    }
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }
}
