/*
 * Applies a pushed conversation notification to the local conversation cache through an RpcTask
 * run on the IM executor. onExecuteRpc reads the cached conversation. When it is missing, the
 * conversation is fetched from the server and onRpcResult merges the fetched entry into the cache.
 * When it is present, the notification's flags choose either one status change or a field-by-field
 * update. The ack is sent as the last step of onExecuteRpc on every branch.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.ConversationNotificationModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class ConvNotifyTask {
    public static void processConversationNotify(final ReceiverMessageHandler.AckCallback ack, final ConversationNotificationModel notification) {
        if (notification == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] ConvInfo start");
            trace.info("[Push] Recv conv info cid=" + notification.conversationId);
            new RpcTask<Void, ConversationEntry>(null, true, IMManager.getInstance().getExecutor()) {
                @Override
                public Result onRpcResult(Result result) {
                    // Only a successful result is merged. mRpcResult is the ConversationEntry that
                    // fetchConversation delivered through the callback.
                    if (result.mIsSuccess) {
                        IMModule.getInstance().getConversationCache().mergeConversation(result.mRpcResult);
                    }
                    return result;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<ConversationEntry> callback) {
                    OperationTrace trace = null;
                    try {
                        trace = Tracer.beginTrace("[TAG] ConvInfo exe");
                        String cid = notification.conversationId;
                        boolean isKicked = Utils.booleanValue(notification.isKicked);
                        boolean isQuit = Utils.booleanValue(notification.isQuit);
                        boolean isDisband = Utils.booleanValue(notification.isDisband);

                        ConversationEntry entry = IMModule.getInstance().getConversationCache().getConversation(cid);
                        // A conversation that is not cached is fetched only for ordinary changes.
                        // When the push says kicked, quit or disbanded there is nothing local to
                        // update, so no fetch is made and the callback is not used.
                        if (entry == null) {
                            trace.error("[Push] Conv null");
                            if (!isKicked && !isQuit && !isDisband) {
                                IMModule.getInstance().getConversationRpc().fetchConversation(cid, callback);
                            }
                        } else {
                            // Flags are checked in the order disband, kicked, quit. A push with
                            // both isDisband and isKicked set is handled only as a disband.
                            if (isDisband) {
                                trace.info("[Push] disband");
                                // Messages are cleared only when updateStatus returns true. Kicked
                                // conversations keep their messages.
                                if (IMModule.getInstance().getConversationCache().updateStatus(notification.conversationId,
                                        Conversation.ConversationStatus.DISBAND)) {
                                    IMModule.getInstance().getMessageCache().clearMessages(notification.conversationId);
                                }
                            } else if (isKicked) {
                                trace.info("[Push] kick out");
                                IMModule.getInstance().getConversationCache().updateStatus(notification.conversationId,
                                        Conversation.ConversationStatus.KICKOUT);
                            } else if (isQuit) {
                                trace.info("[Push] is quit");
                                // As with disband, the message clear happens only when
                                // quitConversation returns true.
                                if (IMModule.getInstance().getConversationCache().quitConversation(notification.conversationId)) {
                                    IMModule.getInstance().getMessageCache()
                                            .clearMessages(notification.conversationId);
                                }
                            } else {
                                trace.info("[Push] Conv change");
                                // Any plain change puts the status back to NORMAL, so a
                                // conversation marked KICKOUT or DISBAND becomes normal again when
                                // an ordinary update arrives.
                                if (entry.status() != Conversation.ConversationStatus.NORMAL) {
                                    IMModule.getInstance().getConversationCache()
                                            .updateStatus(notification.conversationId, Conversation.ConversationStatus.NORMAL);
                                }
                                // Each field is written straight from the push, with boxed numbers
                                // converted by Utils, so the push is taken as carrying the current
                                // title, icon, counts and settings together.
                                IMModule.getInstance().getConversationCache()
                                        .updateTitle(cid, notification.title);
                                IMModule.getInstance().getConversationCache()
                                        .updateIcon(cid, notification.icon);
                                IMModule.getInstance().getConversationCache()
                                        .updateMemberCount(cid, Utils.intValue(notification.memberCount));
                                IMModule.getInstance().getConversationCache()
                                        .updateTag(cid, Utils.longValue(notification.tag));
                                IMModule.getInstance().getConversationCache()
                                        .updateExtension(cid, notification.extension);
                                IMModule.getInstance().getConversationCache()
                                        .updateAuthority(cid, Utils.intValue(notification.authority));
                                IMModule.getInstance().getConversationCache()
                                        .updateMemberLimit(cid, Utils.intValue(notification.memberLimit));
                                IMModule.getInstance().getConversationCache()
                                        .updateSuperGroup(cid, Utils.intValue(notification.superGroup));
                            }
                        }
                    } finally {
                        Tracer.closeTrace(trace);
                    }
                    // Sent after the inner trace closes, on every branch, including those where
                    // the conversation was missing.
                    AckUtils.ackSuccess(ack);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }

    }
}
