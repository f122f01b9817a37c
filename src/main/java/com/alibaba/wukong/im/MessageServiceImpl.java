/*
 * Provides the public message service as a singleton that checks arguments and login, then runs
 * deletions on the IMManager executor through RpcTask. removeLocalMessages updates only the local
 * caches. removeMessages first asks the server to delete the ids and clears the caches only when
 * that succeeds. Both end in removeCachedMessages, which drops the messages from the message
 * cache. When the conversation's latest message was among them, it is marked DELETED and replaced
 * with the cache's new latest message. Listener registration goes to MessageNotifier, and the
 * message proxy goes to LastMessage's static field.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.context.IMModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageServiceImpl implements MessageService {

    public static MessageService getInstance() {
        return MessageServiceHolder.INSTANCE;
    }

    static class MessageServiceHolder {
        public static MessageServiceImpl INSTANCE = new MessageServiceImpl();

        private MessageServiceHolder() {}
    }

    private void removeCachedMessages(String conversationId, List<Long> removedMids) {
        ArrayList<Message> cachedMessages = IMModule.getInstance().getMessageCache().removeMessages(conversationId, removedMids);
        // The conversation is refreshed only when the cache actually removed something and the
        // conversation itself is cached.
        if (cachedMessages != null && !cachedMessages.isEmpty()) {
            // refresh conversation and message in cache
            ConversationEntry entry = IMModule.getInstance().getConversationCache().getConversation(conversationId);
            if (entry == null) {
                return;
            }

            LastMessage latestMessage = (LastMessage) entry.latestMessage();
            // If the latest message survives, the conversation is left alone. For example, with
            // latest mid 42, removing [40, 41] returns here, while removing [42] marks it DELETED
            // and replaces it.
            if (latestMessage != null && !removedMids.contains(latestMessage.mMid)) {
                return;
            }

            if (latestMessage != null) {
                // reset the latest message as deleted status in memory
                latestMessage.mMessageStatus = Message.MessageStatus.DELETED;
            }

            // load the new latest message and refresh conversation cache
            LastMessage message = IMModule.getInstance().getMessageCache().getLatestMessage(conversationId);
            // When there was no latest message, the cache's latest message is still loaded and
            // stored.
            IMModule.getInstance().getConversationCache().updateLatestMessage(conversationId, message);
        }
    }

    private MessageServiceImpl() {
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        if (listener == null) {
            return;
        }

        MessageNotifier.addListener(listener);
    }

    @Override
    public void removeLocalMessages(final Callback<Void> callback, final String conversationId, final Long... messageIds) {
        // The trace is closed in finally, so early returns for bad parameters close it too.
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Remove local msgs start");
            if (TextUtils.isEmpty(conversationId)) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR conversationId is invalid");
                return;
            }
            if (messageIds == null || messageIds.length == 0) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid messageIds");
                return;
            }
            trace.info("[API] RemoveLocalMsgs start -> cid=" + conversationId + " size=" + messageIds.length);

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            // The caller's callback is answered directly after the cache work, rather than through
            // rpcCallback.
            new RpcTask<Void, Void>(callback, false, IMManager.getInstance().getExecutor()) {
                @Override
                public void onExecuteRpc(Void args, Callback<Void> rpcCallback) {
                    // The ids are used exactly as given, including null or non-positive ones.
                    // removeMessages filters such ids only for its server call.
                    List<Long> removedMids = Arrays.asList(messageIds);
                    // remove cached messages and refresh cached conversations
                    removeCachedMessages(conversationId, removedMids);
                    CallbackUtils.onSuccess(callback, null);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        if (listener == null) {
            return;
        }

        MessageNotifier.removeListener(listener);
    }

    @Override
    public void removeMessages(Callback<Void> callback, final String conversationId, final Long... messageIds) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Remove msgs start");
            trace.info("[API] RemoveMsgs start -> cid=" + conversationId);
            if (TextUtils.isEmpty(conversationId)) {
                trace.error("[API] Param conv null");
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR conversationId is invalid");
                return;
            }
            if (messageIds == null || messageIds.length == 0) {
                trace.error("[API] Param msgIds null");
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid messageIds");
                return;
            }
            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            final List<Long> messageIdList = Arrays.asList(messageIds);
            trace.info("[API] MsgIds sz=" + messageIds.length);
            new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {
                @Override
                public void onExecuteRpc(Void args, Callback<Void> callback) {

                    // Null and non-positive ids are left out of the server call, and success is
                    // reported without contacting the server when none remain. For example, [0,
                    // -3, null] produces an empty list, an immediate success, and then a cache
                    // removal with the unfiltered list.
                    List<Long> removedMids = new ArrayList<Long>();
                    for (Long mid : messageIds) {
                        if(mid != null && !IMUtils.isNonPositive(mid)){
                            removedMids.add(mid);
                        }
                    }
                    if (!removedMids.isEmpty()) {
                        IMModule.getInstance().getMessageRpc().removeMessages(removedMids, callback);
                    } else if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public RpcTask<Void, Void>.RpcResult onResult(
                        RpcTask<Void, Void>.RpcResult rpcResult) {
                    // The caches are cleared only after a successful server result, using the full
                    // unfiltered id list. The result itself is returned unchanged.
                    if (rpcResult.mIsSuccess) {
                        removeCachedMessages(conversationId, messageIdList);
                    }
                    return rpcResult;
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void setMessageProxy(MessageProxy mProxy) {
        // Stored in a static field of LastMessage, so a single proxy applies process-wide. A null
        // value is stored as given.
        LastMessage.mProxy = mProxy;
    }
}
