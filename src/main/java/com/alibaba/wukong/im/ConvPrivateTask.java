/*
 * Applies a pushed per-user conversation setting (pin order, hidden flag, notification switch) to
 * the cached conversation in an RpcTask on the IM executor. A conversation missing from the cache
 * is fetched and then merged in onRpcResult instead of being patched. For a cached one, each field
 * is compared and only values that differ are written. The ack is sent at the end of onExecuteRpc
 * in both cases.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.ConversationPrivateModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class ConvPrivateTask {
    public static void processConversationPrivate(final ReceiverMessageHandler.AckCallback ack, final ConversationPrivateModel model) {
        if (model == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] ConvPri start");
            trace.info("[Push] Recv conv pri cid=" + model.conversationId);
            new RpcTask<Void, ConversationEntry>(null, true, IMManager.getInstance().getExecutor()) {

                @Override
                public Result onRpcResult(Result result) {
                    if (result.mIsSuccess) {
                        IMModule.getInstance().getConversationCache().mergeConversation(result.mRpcResult);
                    }
                    return result;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<ConversationEntry> callback) {
                    String cid = model.conversationId;
                    ConversationEntry entry = IMModule.getInstance().getConversationCache().getConversation(cid);
                    if (entry == null) {
                        IMModule.getInstance().getConversationRpc().fetchConversation(cid, callback);
                    } else {
                        long sort = Utils.longValue(model.sort);
                        // Only a notificationOff of exactly 1 turns notifications off; values such
                        // as 0 or 2 both read as on.
                        boolean notificationOn = Utils.intValue(model.notificationOff) != 1;

                        if (sort != entry.getTop()) {
                            IMModule.getInstance().getConversationCache().updateTop(cid, sort);
                        }

                        Boolean hide = model.hide;
                        // Hiding applies only to a NORMAL conversation, and messages are cleared
                        // only when hideConversation reports a change. A hide of false or null
                        // leaves the conversation unchanged.
                        if (hide != null && hide &&
                                entry.status() == Conversation.ConversationStatus.NORMAL &&
                                IMModule.getInstance().getConversationCache().hideConversation(cid)) {
                            IMModule.getInstance().getMessageCache()
                                    .clearMessages(cid);
                        }

                        // A null notificationOff is skipped, so the stored switch is kept even
                        // though notificationOn was computed above.
                        if (model.notificationOff != null && notificationOn != entry.isNotificationEnabled()) {
                            IMModule.getInstance().getConversationCache().updateNotificationEnabled(cid, notificationOn);
                        }
                    }
                    AckUtils.ackSuccess(ack);
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }
}
