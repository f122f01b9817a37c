/*
 * Applies a pushed member tag and member extension to a cached message and acknowledges the push.
 * It has the same shape as MessageStatusProcessor: the message is read from the cache before an
 * RpcTask starts, and onExecuteRpc writes the tag and extension. A conversation is fetched only
 * when the message has none, and onAfterRpc then merges it, attaches it to the message and
 * notifies listeners.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.MessageTagNoticeModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageTagNoticeProcessor {

    public static void processTagNotice(final ReceiverMessageHandler.AckCallback ack, final MessageTagNoticeModel notice) {
        if (notice == null) {
            return;
        }

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgPri start");
            trace.info("[Push] Recv msg pri " + notice.messageId + " cid=" + notice.conversationId);

            final LastMessage lastMessage = 
                    IMModule.getInstance().getMessageCache().getMessage(notice.conversationId, notice.messageId);
            
            new RpcTask<Void, ConversationEntry>(null, true, IMManager.getInstance().getExecutor()) {

                @Override
                public void onExecuteRpc(Void aVoid, Callback<ConversationEntry> callback) {
                    // Tags apply only to messages already cached under this id; there is no uuid
                    // fallback, so an unknown id fails the ack.
                    if (lastMessage == null) {
                        AckUtils.ackFailed(ack, "msg null");
                        return;
                    }

                    // Utils.longValue turns the boxed tag into a primitive. The tag and the
                    // extension are written in two separate cache calls, tag first.
                    IMModule.getInstance().getMessageCache().updateMemberTag(notice.conversationId, lastMessage, Utils.longValue(notice.memberTag));            
                    IMModule.getInstance().getMessageCache().updateMemberExtension(notice.conversationId, lastMessage, notice.memberExtension);

                    // The conversation is attached later, in onAfterRpc; the ack below does not
                    // wait for it.
                    if (lastMessage.conversation() == null) {
                        IMModule.getInstance().getConversationRpc().fetchConversation(notice.conversationId, callback);
                    }

                    AckUtils.ackSuccess(ack);
                }

                @Override
                public Result onAfterRpc(Result result) {
                    if (result.mIsSuccess && result.mRpcResult != null) {
                        ConversationEntry conversationEntry = result.mRpcResult;
                        int addFlag = IMModule.getInstance().getConversationCache().mergeConversation(conversationEntry);
                        // merge result 2: attach the fetched entry, otherwise the cached one
                        if (addFlag == 2) {
                            MessageConverter.setConversation(lastMessage, conversationEntry);
                        } else {
                            MessageConverter.setConversation(lastMessage, IMModule.getInstance().getConversationCache().getConversation(notice.conversationId));
                        }

                        MessageNotifier.notifyAdded(lastMessage);
                    }

                    return result;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }
}
