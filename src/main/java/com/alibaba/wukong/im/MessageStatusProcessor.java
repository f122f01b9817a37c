/*
 * Applies a pushed delivery status (unread and total counts) to a sent message and acknowledges
 * the push. The message is read from the message cache on the calling thread, then an RpcTask runs
 * on the IM executor. Its onExecuteRpc updates the counts and, when the message has no
 * conversation attached, starts a conversation fetch. onAfterRpc merges the fetched conversation
 * into the conversation cache, attaches it to the message and announces the message through
 * MessageNotifier.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.DeliveryMessageStatusModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageStatusProcessor {

    public static void processMessageStatus(final ReceiverMessageHandler.AckCallback ack, final DeliveryMessageStatusModel statusModel) {

        if (statusModel == null) {
            return;
        }

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgSendStatus start");

            // Read before the task starts, so onExecuteRpc and onAfterRpc both work on this same
            // reference, which may be null.
            final LastMessage lastMessage =
                    IMModule.getInstance().getMessageCache().getMessage(statusModel.conversationId, statusModel.messageId);

            // A missing status object counts as 0 unread and 0 total.
            final int unReadCount = statusModel.status == null ? 0 : Utils.intValue(statusModel.status.unReadCount);
            final int totalCount = statusModel.status == null ? 0 : Utils.intValue(statusModel.status.totalCount);
            trace.info("[Push] Recv msg send status " + statusModel.messageId + " uuid=" + statusModel.uuid + " cid=" + statusModel.conversationId + " unread=" + unReadCount);

            new RpcTask<Void, ConversationEntry>(null, true, IMManager.getInstance().getExecutor()) {
                @Override
                public Result onAfterRpc(Result result) {

                    if (result.mIsSuccess && result.mRpcResult != null) {

                        ConversationEntry conversationEntry = result.mRpcResult;

                        int addFlag = IMModule.getInstance().getConversationCache().mergeConversation(conversationEntry);
                        // merge result 2: attach the fetched entry, otherwise the cached one
                        if (addFlag == 2) {
                            MessageConverter.setConversation(lastMessage, conversationEntry);
                        } else {
                            MessageConverter.setConversation(lastMessage, IMModule.getInstance().getConversationCache().getConversation(statusModel.conversationId));
                        }

                        MessageNotifier.notifyAdded(lastMessage);
                    }

                    return result;
                }

                @Override
                public void onExecuteRpc(Void aVoid, Callback<ConversationEntry> callback) {

                    OperationTrace trace = null;
                    try {
                        trace = Tracer.beginTrace("[TAG] MsgSendStatus exe");

                        // A message not found by id may still exist locally under its client uuid
                        // for the current user. Only this fallback path uses updateSentUnread, and
                        // it never fetches a conversation.
                        if (lastMessage == null) {
                            LastMessage existedMsg = null;
                            if (!TextUtils.isEmpty(statusModel.uuid)) {
                                existedMsg = IMModule.getInstance().getMessageCache().getMessageByRef(statusModel.conversationId, IMManager.getInstance().getUid(), statusModel.uuid);
                            }

                            // With no uuid, or no local match, the push is acknowledged as failed.
                            if (existedMsg == null) {
                                trace.error("[Push] msg not exist");
                                AckUtils.ackFailed(ack, "msg null");
                                return;
                            } else {
                                trace.info("[Push] msg null, local exist");

                                IMModule.getInstance().getMessageCache().updateSentUnread(statusModel.conversationId, existedMsg, unReadCount, totalCount);
                                AckUtils.ackSuccess(ack);
                                return;
                            }
                        }

                        // Counts only move downward: a cached 5 with a reported 3 updates, while a
                        // reported 5 or 6 leaves the message untouched and still acknowledges
                        // success.
                        if (lastMessage.unReadCount() > unReadCount) {
                            trace.info("[Push] msg exist, update " + IMModule.getInstance().getMessageCache().updateUnread(statusModel.conversationId, lastMessage, unReadCount, totalCount));
                            // The fetch result reaches onAfterRpc through callback; when this
                            // branch is not taken, the callback is not called here.
                            if (lastMessage.conversation() == null) {
                                IMModule.getInstance().getConversationRpc().fetchConversation(statusModel.conversationId, callback);
                            }
                        }

                        // Success is acknowledged as soon as the fetch has started, without
                        // waiting for its result.
                        AckUtils.ackSuccess(ack);
                    } finally {
                        Tracer.closeTrace(trace);
                    }
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }
}
