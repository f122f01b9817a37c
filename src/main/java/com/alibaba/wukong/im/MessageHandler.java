package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.idl.im.models.ReceiverMessageStatusModel;
import com.alibaba.wukong.idl.im.models.SenderMessageStatusModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

public class MessageHandler extends ReceiverMessageHandler<BaseMessageModel> {
    public MessageHandler() {
        super("msg", BaseMessageModel.class);
    }

    public void handleMessage(final BaseMessageModel baseMessage, final AckCallback ack) {
        Log.v("MessageHandler", "receive BaseMessageModel");
        if (baseMessage == null) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgPush start");
            trace.logPair("[Push] Recv msg " + baseMessage.messageId + " cid=" + baseMessage.conversationId,
                    (ack != null) ? ack.getMid() : "");
            MessageModel messageModel = new MessageModel();
            messageModel.baseMessage = baseMessage;
            // A pushed message always starts as UNREAD for this receiver.
            messageModel.receiverMessageStatus = new ReceiverMessageStatusModel();
            messageModel.receiverMessageStatus.readStatus = Message.ReadStatus.UNREAD.typeValue();
            ConversationEntry conv = IMModule.getInstance().getConversationCache()
                    .getConversation(baseMessage.conversationId);
            // Sender counts exclude the sender. For example, 5 members give unReadCount 4 and
            // totalCount 5. If the conversation is not cached they stay null until a fetch
            // supplies them.
            if (conv != null) {
                messageModel.senderMessageStatus = new SenderMessageStatusModel();
                messageModel.senderMessageStatus.unReadCount = conv.totalMembers() - 1;
                messageModel.senderMessageStatus.totalCount = conv.totalMembers();
            }
            // The message is converted once, here on the calling thread. Both task callbacks share
            // this instance.
            final LastMessage lastMessage = MessageConverter.fromModel(messageModel, IMManager.getInstance().getUid(), conv);
            final OpenIdExModel openIdEx = baseMessage.openIdEx;
            new RpcTask<Void, ConversationEntry>(null, true, IMManager.getInstance().getExecutor()) {
                @Override
                public Result onRpcResult(Result result) {
                    OperationTrace trace = null;
                    try {
                        trace = Tracer.beginTrace("[TAG] MsgPush after");
                        // This runs only after a fetch issued below. Status 2 means the fetched
                        // entry is attached directly; otherwise the cached copy is re-read.
                        if (result.mIsSuccess && result.mRpcResult != null) {
                            int status = IMModule.getInstance()
                                    .getConversationCache().mergeConversation(result.mRpcResult);
                            trace.info("[Push] Rpc get conv suc");
                            MessageConverter.setConversation(
                                    lastMessage, status == 2 ?
                                            result.mRpcResult :
                                            IMModule.getInstance().getConversationCache()
                                                    .getConversation(baseMessage.conversationId));
                            // For the user's own message, the unread counts are recomputed from
                            // the fetched member count, since they could not be set before the
                            // conversation was known.
                            if (lastMessage.senderId() == IMManager.getInstance().getUid()) {
                                trace.info("[Push] Self reset unread count");
                                IMModule.getInstance()
                                        .getMessageCache()
                                        .updateUnreadCount(result.mRpcResult.conversationId(),
                                                lastMessage,
                                                result.mRpcResult.totalMembers() - 1,
                                                result.mRpcResult.totalMembers());
                            }
                            // In this method, a listener notification is sent only on the fetch
                            // path. A message whose conversation was cached only updates the last
                            // message.
                            MessageNotifier.notifyAdded(lastMessage);
                        }
                    } finally {
                        Tracer.closeTrace(trace);
                    }
                    return result;
                }


                @Override
                public void onExecuteRpc(Void param, final Callback<ConversationEntry> callback) {
                    OperationTrace trace = null;
                    try {
                        trace = Tracer.beginTrace("[TAG] MsgPush exe");
                        // The openId tag is updated before the save and regardless of its outcome.
                        if (openIdEx != null) {
                            OpenIdCache.updateTag(Utils.longValue(openIdEx.openId), Utils.longValue(openIdEx.tag));
                        }
                        try {
                            if (IMModule.getInstance()
                                    .getMessageCache()
                                    .saveMessage(baseMessage.conversationId, lastMessage)) {
                                // save success
                                trace.info("[Push] Save msg suc");
                                // A saved message without a conversation triggers a fetch.
                                // Attaching the conversation and notifying happen later in
                                // onRpcResult.
                                if (lastMessage.conversation() == null) {
                                    trace.error("[Push] Conv null");
                                    IMModule.getInstance().getConversationRpc()
                                            .fetchConversation(baseMessage.conversationId, callback);
                                } else {
                                    IMModule.getInstance()
                                            .getConversationCache()
                                            .updateLastMessage(baseMessage.conversationId, lastMessage);
                                }
                            } else {
                                // save failed
                                trace.error("[Push] Save msg err");
                            }
                        } catch (ImException exception) {
                            // save failed
                            trace.error("[Push] Save msg err");
                            // Only an ImException acks failure. Returning skips the success ack
                            // below.
                            AckUtils.ackFailed(ack, "save msg err");
                            return;
                        }
                    } finally {
                        Tracer.closeTrace(trace);
                    }
                    AckUtils.ackSuccess(ack);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void onReceived(Object o, AckCallback ackCallback) {
        BaseMessageModel model = (BaseMessageModel) o;
        handleMessage(model, ackCallback);
    }
}
