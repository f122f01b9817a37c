/*
 * Implements a chat message that holds one message's state in package-private fields and carries
 * out the message operations (read, delete, send or forward, recall, receiver queries, extension
 * and tag updates) against the server and the local caches. Most operations check login first,
 * then start an RpcTask on the IMManager executor: onExecuteRpc calls the message RPC or a cache,
 * and onAfterRpc applies a successful result to the message cache and the conversation cache. A
 * non-positive message ID marks a message the server has not assigned: sending inserts it locally
 * before dispatch, delete and private-tag updates succeed without a request, and receiver queries
 * are refused. Fields such as status, unread count and conversation are changed from these tasks,
 * and newInstance defers to a static proxy when one is set.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.context.IMModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each message belongs to at most one ConversationEntry, and most cache calls below are keyed by
 * that entry's conversation ID, or by null when there is no entry.
 */
public class LastMessage implements Message {

    /**
     * 3 * 60 * 1000 = 180000 ms, the window canRecall measures from mSentLocalTime.
     */
    private static final int RECALL_LIMIT_TIME = 3 * 60 * 1000;//撤回时限

    private static final long serialVersionUID = 7113016418373461228L;

    /**
     * Factory hook: when set, newInstance returns whatever the proxy builds instead of a plain
     * LastMessage.
     */
    static MessageProxy mProxy;

    protected LastMessage() {
    }

    ConversationEntry mConversation;

    public int mFlag;
    // 消息ID
    long mMid;

    /**
     * Starts empty; equals falls back to this ID only when it is non-empty, so two messages
     * without a local ID never match through it.
     */
    String mLocalId = "";

    MessageType mMessageType;

    /**
     * Starts OFFLINE. sendTo moves it to SENDING, then to SENT on success or back to OFFLINE on
     * failure. deleteMessage can mark a conversation's latest message DELETED, and recall requires
     * SENT.
     */
    MessageStatus mMessageStatus = MessageStatus.OFFLINE;

    long mSenderId;
    MessageContent mMessageContent;
    /**
     * Read through extension(key). updateExtension compares against this map to skip unchanged
     * updates.
     */
    Map<String, String> mExtension;
    Map<String, String> mLocalExtras;
    /**
     * Keyed by user ID. isAt checks whether the logged-in user's ID is among the keys.
     */
    Map<Long, String> mAtOpenIds;

    // 消息创建时间
    long mCreatedAt;
    /**
     * Set to SELF when an unsent message goes through sendTo.
     */
    CreatorType mCreatorType;
    /**
     * Set to the conversation's member count on send and passed along with every unread-count
     * update to the message cache.
     */
    int mTotalCount;

    // 还没有读的人数
    int mUnreadCount;

    long mTag;
    /**
     * updatePrivateTag compares against this value and sends nothing when the new tag equals it.
     */
    long mPrivateTag;

    /**
     * Read through privateExtension(key), which returns null when the map is absent.
     */
    Map<String, String> mPrivateExtension;

    // 是否已读
    boolean mIsRead;
    long mLastModify;

    int mTemplateId;

    /**
     * 0 lets canRecall return true. recallMessage refuses when it is 1, the value written through
     * updateLocalRecallStatus after a successful recall.
     */
    int mRecallStatus;

    // 发送进度信息
    int mSendProgress = 0;

    /**
     * Transient, so it is not serialized with the message. sendTo uses it to choose between the
     * stream upload path and the normal send path.
     */
    transient AudioStreamControllerImpl mController;

    /**
     * Device clock time, used by canRecall. In this class it is set only on the message returned
     * by a successful forward.
     */
    long mSentLocalTime;

    static {
        // session统计项
        try {
            // Registers the send/totalTime metric once, when the class loads. sendTo starts it
            // before dispatch and stops it in onAfterRpc.
            StatsReporter.register("send", "totalTime");
        } catch (Exception e) {
            // A registration failure is only logged, so class initialisation still completes and
            // sending still works.
            Log.e("Message", "[IM] Stats reg error", e);
        }
    }

    private IMManager getIMContext() {
        return IMManager.getInstance();
    }

    /**
     * Callers should use this rather than the protected constructor so that a proxy, once
     * installed, supplies the instance.
     */
    public static LastMessage newInstance() {
        if (mProxy == null) {
            return new LastMessage();
        } else {
            return mProxy.newInstance();
        }
    }

    @Override
    public final long messageId() {
        return mMid;
    }

    @Override
    public final long tag() {
        return mTag;
    }

    @Override
    public final long privateTag() {
        return mPrivateTag;
    }

    @Override
    public final MessageType messageType() {
        return mMessageType;
    }

    @Override
    public final long senderId() {
        return mSenderId;
    }

    @Override
    public final void read() {
        // A null callback means a logged-out call returns silently.
        if (!IMUtils.checkLogin(null)) {
            return;
        }

        // 如果是非已读且状态为正值才能做读取动作
        if (!mIsRead && !IMUtils.isNonPositive(mMid)) {
            // 如果是自己发消息
            if (getIMContext().getUid() == mSenderId) {
                // The sender's own messages are never queued for a read receipt.
                return;
            }

            ConversationEntry conversation = mConversation;
            String cid = conversation == null ? null : conversation.conversationId();

            // Without a conversation ID the batcher has no key, so nothing is queued. On the path
            // that continues, the read is only queued, and mIsRead is not changed here.
            if (TextUtils.isEmpty(cid)) {
                return;
            }

            // 加入到消息读取的队列中
            MessageReadBatcher.getInstance().addPendingRead(cid, mMid);
        }
    }

    @Override
    public final Conversation conversation() {
        return mConversation;
    }

    @Override
    public final String localId() {
        return mLocalId;
    }

    @Override
    public final long createdAt() {
        return mCreatedAt;
    }

    @Override
    public final MessageContent messageContent() {
        return mMessageContent;
    }

    @Override
    public final Map<Long, String> atOpenIds() {
        return mAtOpenIds;
    }

    @Override
    public final void delete(final Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            // The trace is closed in the finally block, so early returns after the login check
            // still close it.
            trace = Tracer.beginTrace("[TAG] Msg del start");
            trace.info("[API] Msg del " + mMid);

            // On failure checkLogin reports to the callback itself, so nothing else is needed
            // here.
            if (!IMUtils.checkLogin(callback)) {
                return;
            }
            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {

                @Override
                public Result onAfterRpc(RpcTask<Void, Void>.Result result) {
                    // The local copy is removed only after success, which includes the immediate
                    // success given to offline messages below.
                    if (result.mIsSuccess) {
                        deleteMessage();
                    }

                    return result;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // 如果为离线消息,直接返回成功
                    if (IMUtils.isNonPositive(mMid)) {
                        // The callback can be null here, so it is checked before use. The offline
                        // case never reaches the server.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        // The RPC takes a list of IDs, so this single ID is wrapped in a
                        // one-element list.
                        List<Long> mids = new ArrayList<Long>(1);
                        mids.add(mMid);
                        IMModule.getInstance().getMessageRpc().deleteMessages(mids, callback);
                    }

                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void compareOffset(final Message messageA, final CreatorType creatorType, final Callback<Integer> callback) {
        // 比较自己
        if (this.equals(messageA)) {
            // A message compared with itself has offset 0 without any cache lookup.
            CallbackUtils.onSuccess(callback, 0);
            return;
        }

        // 检查是否在一个会话
        ConversationEntry conv = mConversation;
        // Both messages must be in the same non-null conversation, otherwise the offset has no
        // meaning and a parameter error is returned.
        if (conv == null || !conv.equals(messageA.conversation())) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR message not in same conversation");
            return;
        }

        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        new RpcTask<Void, Integer>(callback, false, getIMContext().getExecutor()) {

            @Override
            public void onExecuteRpc(Void param, Callback<Integer> callback) {
                // The message cache computes the offset between the two messages. A result of 0 is
                // treated as "not found", because 0 is only produced for the same message above.
                int offset
                        = IMModule.getInstance().getMessageCache().insertBetween(mConversation.conversationId(),
                                                                                 LastMessage.this,
                                                                                 messageA,
                                                                                 creatorType);
                if (offset == 0) {
                    callback.onException("101002", "PARAMETER_ERR message not exist");
                } else {
                    callback.onSuccess(offset);
                }
            }
        }.start();
    }

    @Override
    public final boolean iHaveRead() {
        return mIsRead;
    }

    @Override
    public final synchronized void sendTo(Conversation conversation, final Callback<Message> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Msg send start");
            // A null conversation is rejected before anything is read from it. The trace still
            // records the error.
            if (conversation == null) {
                // 会话对象不能为空
                trace.error("[API] Param conv null");
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR conversation is empty");
                return;
            }
            final String cid = conversation.conversationId();
            trace.info("[API] sendMsg start->" + mMid + " cid=" + cid);

            // Sending is refused when the conversation ID is empty or the user has quit or been
            // kicked out of the conversation.
            if (TextUtils.isEmpty(cid) ||
                    conversation.status() == Conversation.ConversationStatus.QUIT ||
                    conversation.status() == Conversation.ConversationStatus.KICKOUT) {
                // 会话id为空或会话状态无效
                trace.error("[API] Param cid null or conv status err " + conversation.status());
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR conversation is invalid");
                return;
            }

            // 检查消息体
            if (mMessageContent == null) {
                // 消息体为空
                trace.error("[API] Param msg content null");
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR message has no messageContent");
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }
            // The ID is captured before the async task runs, so onAfterRpc passes this original ID
            // to updateSentRet to find the cached entry it replaces.
            final long mid = mMid;

            // 消息为离线消息，需要做插入并更新到conv中去
            if (IMUtils.isNonPositive(mid)) {
                // Offline branch: the message is first tied to the cached conversation, stored
                // locally with SENDING status, and only then handed to a sender.
                new RpcTask<Void, LastMessage>(callback, true, getIMContext().getExecutor()) {

                    @Override
                    public void onExecuteRpc(Void param, Callback<LastMessage> callback) {
                        // 设置会话信息
                        ConversationEntry entry = IMModule.getInstance().getConversationCache().getConversation(cid);
                        // The cached entry is preferred so that the message shares the
                        // conversation instance the cache holds. Otherwise the argument is cast,
                        // which assumes it is a ConversationEntry.
                        if (entry == null) {
                            mConversation = (ConversationEntry) conversation;
                        } else {
                            mConversation = entry;
                        }
                        mMessageStatus = MessageStatus.SENDING;

                        // The sender is excluded from the unread count. For example, 5 members
                        // give 4 unread and a total count of 5.
                        mUnreadCount = mConversation.totalMembers() - 1;
                        mTotalCount = mConversation.totalMembers();

                        mCreatorType = CreatorType.SELF;

                        // 设置统计的开始时间
                        StatsReporter.start("send", "totalTime");

                        // 存在音频流且状态不为1时，交由流式上传发送处理
                        if (mController == null || mController.getState() == 1) {
                            // The message is stored in the cache and set as the conversation's
                            // latest before dispatch, so it shows up with SENDING status while the
                            // request is in flight.
                            checkAndSave(cid);
                            int msgCheckResult = mMessageContent.type();

                            // Content types 2, 3 and 4 go through MessageSender. Type 1 and any
                            // other value go straight to the message RPC.
                            switch (msgCheckResult) {
                                case 1:
                                    IMModule.getInstance().getMessageRpc().sendMessage(LastMessage.this, callback);
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                    MessageSender.send(LastMessage.this, callback);
                                    break;
                                default:
                                    IMModule.getInstance().getMessageRpc().sendMessage(LastMessage.this, callback);
                                    break;
                            }
                        } else {
                            // With a controller whose state is not 1, the stream upload path sends
                            // the message, and checkAndSave is not called here.
                            MessageSender.uploadStreamAndSend(LastMessage.this, callback);
                        }
                    }

                    @Override
                    public Result onAfterRpc(Result result) {
                        // The timer is stopped before the outcome is checked, so it covers both
                        // successful and failed sends.
                        StatsReporter.stop("send", "totalTime");

                        OperationTrace trace = null;
                        try {
                            trace = Tracer.beginTrace("[TAG] Msg send after");
                            if (result.mIsSuccess) {
                                trace.info("[API] Rpc send msg " + result.mRpcResult.messageId() + " suc, t=" +
                                           result.mRpcResult.createdAt());

                                mMessageStatus = MessageStatus.SENT;

                                // The cached entry under the original local ID is replaced with
                                // the server result. The conversation's latest message is updated
                                // only when the cache reports that replacement.
                                if (IMModule.getInstance().getMessageCache().updateSentRet(cid, mid, result.mRpcResult)) {
                                    IMModule.getInstance().getConversationCache().updateLatestMessage(cid, result.mRpcResult);
                                }
                            } else {
                                trace.error("[API] Rpc send msg err " + result.mErrCode + " " + result.mErrDesc);
                                // Failure returns the status to OFFLINE. This code does not change
                                // mMid, so a retry through sendTo takes the offline branch again.
                                mMessageStatus = MessageStatus.OFFLINE;

                                // For error code "101008" the message and conversation listeners
                                // are not notified. Every other error triggers both notifications.
                                if (!"101008".equals(result.mErrCode)) {
                                    MessageNotifier.notifyChanged(LastMessage.this);
                                    ConversationNotifier.notifySendFailed(mConversation);
                                }
                            }
                        } finally {
                            Tracer.closeTrace(trace);
                        }
                        return result;
                    }
                }.start();

            } else {
                // 消息为已发送的消息，直接转发发送
                new RpcTask<Void, LastMessage>(callback, true, getIMContext().getExecutor()) {

                    @Override
                    public void onExecuteRpc(Void param, Callback<LastMessage> callback) {
                        // A message that already has a server ID is forwarded into the target
                        // conversation rather than sent again. The server returns a new message
                        // object.
                        IMModule.getInstance().getMessageRpc().forwardMessage(LastMessage.this, cid, callback);
                    }

                    @Override
                    public Result onAfterRpc(Result result) {
                        OperationTrace trace = null;
                        try {
                            trace = Tracer.beginTrace("[TAG] Msg send after");
                            // Only the returned copy is cached and set as the conversation's
                            // latest. This instance stays as it was.
                            if (result.mIsSuccess && result.mRpcResult != null) {
                                trace.info("[API] Rpc forward msg " + result.mRpcResult.messageId() + " suc,t=" +
                                                   result.mRpcResult.createdAt());
                                // Stamping the copy with the current device time starts its recall
                                // window from the moment the forward succeeded.
                                result.mRpcResult.mSentLocalTime = System.currentTimeMillis();
                                IMModule.getInstance().getMessageCache().insert(cid, result.mRpcResult);
                                IMModule.getInstance().getConversationCache().updateLatestMessage(cid, result.mRpcResult);
                            } else {
                                trace.error("[API] Rpc forward msg err " + result.mErrCode + " " + result.mErrDesc);
                            }
                        } catch (ImException e) {
                            // A failure to store the forwarded copy is only logged. The RPC result
                            // is still returned unchanged to the caller.
                            trace.error("[API] forward save msg err");
                        } finally {
                            Tracer.closeTrace(trace);
                        }

                        return result;
                    }

                }.start();
            }
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    /**
     * The hook runs before the cache insert. An ImException from either step is logged and
     * swallowed, so the send itself still proceeds.
     */
    private void checkAndSave(String cid) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Msg checkSend");
            doAfter();
            // 添加本地存储
            IMModule.getInstance().getMessageCache().insert(cid, LastMessage.this);
            IMModule.getInstance().getConversationCache().updateLatestMessage(cid, this);
        } catch (ImException imException) {
            trace.error("[API] save msg err");
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    /**
     * 消息存入本地缓存之前调用，供子类扩展
     */
    protected void doAfter() {
    }

    /**
     * cId can be null when the message has no conversation, and it is passed to the cache as is.
     */
    private void deleteMessage() {
        ConversationEntry conversation = mConversation;
        String cId = conversation == null ? null : conversation.conversationId();

        //判断是否需更新会话信息
        if (IMModule.getInstance().getMessageCache().deleteMsg(cId, this)) {
            // 获取会话
            ConversationEntry conv = IMModule.getInstance().getConversationCache().getConversation(cId);
            // The conversation is only touched when the cache reports a deletion and the
            // conversation is cached.
            if (conv != null) {
                LastMessage message = (LastMessage) conv.latestMessage();
                // The latest message is replaced only when it is missing or is this message. The
                // old object is marked DELETED first, so any holder of that object sees the
                // change.
                if (message == null || message.mMid == mMid) {
                    if (message != null) {
                        message.mMessageStatus = MessageStatus.DELETED;
                    }

                    // The new latest message is whatever the cache now holds last, which may be
                    // null after the only message is removed.
                    message = IMModule.getInstance().getMessageCache().getLastMsg(cId);
                    IMModule.getInstance().getConversationCache().updateLatestMessage(cId, message);
                }
            }
        }
    }

    @Override
    public final void messageReceivers(final Callback<List<MessageReceiver>> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Msg receiver start");
            trace.info("[API] Msg receiver " + mMid);

            // 检查离线消息
            if (IMUtils.isNonPositive(mMid)) {
                // 检查参数
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR message is offline");
                // Offline messages have no server-side receivers, so the request is refused before
                // the login check.
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, List<MessageReceiver>>(callback, true, getIMContext().getExecutor()) {
                @Override
                public void onExecuteRpc(Void param, Callback<List<MessageReceiver>> callback) {
                    // The first argument is passed as null. Only the message ID identifies the
                    // query.
                    IMModule.getInstance().getMessageRpc().getMessageReceivers(null, mMid, callback);
                }

                @Override
                public Result onAfterRpc(Result result) {
                    if (result.mIsSuccess && result.mRpcResult != null) {
                        Tracer.logInfo("[TAG] Msg receiver after", "[API] msg receivers " + result.mRpcResult.size());
                        // The unread count is recomputed on the executor, while the result is
                        // returned to the caller right away.
                        getIMContext().getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // 重新计算一次未读
                                int unread = 0;
                                // Null entries are skipped, and any status other than READ counts
                                // as unread. For example, 3 receivers with one READ give an unread
                                // count of 2.
                                for (MessageReceiver user : result.mRpcResult) {
                                    if (user != null && user.readStatus() != ReadStatus.READ) {
                                        unread++;
                                    }
                                }

                                // 未读不相等时，需要刷新
                                if (mUnreadCount != unread) {
                                    ConversationEntry conversation = mConversation;
                                    String cid = conversation == null ? null : conversation.conversationId();

                                    // The field is changed only when the cache accepts the new
                                    // count, which keeps this object in step with the cached copy.
                                    if (IMModule.getInstance()
                                                .getMessageCache()
                                                .updateUnreadCount(cid, LastMessage.this, unread, mTotalCount)) {
                                        mUnreadCount = unread;
                                    }
                                }
                            }
                        });
                    }

                    return result;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void unreadMembers(Callback<List<MessageReceiver>> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Msg unreadMember start");
            trace.info("[API] Msg unreadMember " + mMid);

            // 检查离线消息
            if (IMUtils.isNonPositive(mMid)) {
                // 检查参数
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR message is offline");
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, List<MessageReceiver>>(callback, true, getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(Void param, Callback<List<MessageReceiver>> callback) {
                    IMModule.getInstance().getMessageRpc().getUnreadMembers(mMid, callback);
                }

                @Override
                public Result onAfterRpc(Result result) {
                    if (result.mIsSuccess && result.mRpcResult != null) {
                        // Here the list holds only unread members, so its size is the unread count
                        // itself.
                        int unread = result.mRpcResult.size();

                        // 未读不相等时，需要刷新
                        if (mUnreadCount != unread) {
                            ConversationEntry conversation = mConversation;
                            String cid = conversation == null ? null : conversation.conversationId();

                            // 重新设置未读，更新缓存中的数据
                            if (IMModule.getInstance()
                                        .getMessageCache()
                                        .updateUnreadCount(cid, LastMessage.this, unread, mTotalCount)) {
                                // As in messageReceivers, the in-memory count follows the cache
                                // and changes only when updateUnreadCount returns true.
                                mUnreadCount = unread;
                            }
                        }
                    }

                    return result;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final boolean allReceiversRead() {
        // The count defaults to 0, so this is also true for a message whose count has never been
        // set.
        return mUnreadCount == 0;
    }

    @Override
    public final int receiverCount() {
        return mTotalCount;
    }

    @Override
    public final CreatorType creatorType() {
        return mCreatorType;
    }

    @Override
    public final void updateLocalExtras(final Map<String, String> localExtras) {
        if (!IMUtils.checkLogin(null)) {
            return;
        }

        // Local extras live only in the message cache. No server request is made, and no callback
        // is notified.
        new RpcTask<Void, Void>(null, false, getIMContext().getExecutor()) {

            @Override
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                // 更新数据
                ConversationEntry conversation = mConversation;
                String cId = conversation == null ? null : conversation.conversationId();
                IMModule.getInstance().getMessageCache().updateLocalExtras(cId, LastMessage.this, localExtras);
            }

        }.start();
    }

    @Override
    public final void updatePrivateExtension(String extensionName, String extensionValue) {

    }

    @Override
    public final void updateExtension(final Map<String, String> extension) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Msg updateExt start");
            trace.info("[API] updateExt start -> mid=" + mMid);

            // 消息ext扩展字段没有发生变化，不需要向服务器发送请求
            Map<String, String> oldExt = mExtension;
            // Nothing is sent when both maps are null or the new map equals the old one. A null
            // new map over a non-null old one is still sent.
            if ((oldExt == null && extension == null)
                    || (extension != null && extension.equals(oldExt))) {
                return;
            }

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            // No callback is given, so the caller is not told whether the server accepted the
            // change.
            new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    IMModule.getInstance().getMessageRpc().updateExtension(mMid, extension, callback);
                }

                @Override
                public Result onAfterRpc(Result result) {
                    if (result.mIsSuccess) {
                        // 更新数据
                        ConversationEntry conversation = mConversation;
                        String cId = conversation == null ? null : conversation.conversationId();
                        // This method never assigns mExtension itself. The cache update receives
                        // this message together with the new map after the server succeeds.
                        IMModule.getInstance().getMessageCache().updateExtension(cId, LastMessage.this, extension);
                    }

                    return result;
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void updatePrivateTag(final long privateTag) {
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] Msg updatePriTag start");
            trace.info("[API] Msg updatePriTag " + mMid + " tag=" + privateTag);

            // An equal tag ends the call before the login check and before any request.
            long oldTag = mPrivateTag;
            if (oldTag == privateTag) {
                return;
            }

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // 如果为离线消息,直接返回成功
                    if (IMUtils.isNonPositive(mMid)) {
                        // Offline messages succeed at once, so the cache is still updated with the
                        // new tag in onAfterRpc.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        // The request carries a one-element list holding only the logged-in user's
                        // ID.
                        List<Long> opensenderids = new ArrayList<Long>();
                        opensenderids.add(getIMContext().getUid());
                        IMModule.getInstance().getMessageRpc().updatePrivateTag(mMid, privateTag, opensenderids, callback);
                    }
                }

                @Override
                public Result onAfterRpc(Result result) {
                    if (result.mIsSuccess) {
                        // 更新数据
                        ConversationEntry conversation = mConversation;
                        String cId = conversation == null ? null : conversation.conversationId();
                        IMModule.getInstance().getMessageCache().updatePrivateTag(cId, LastMessage.this, privateTag);
                    }

                    return result;
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void getOffsetMessage(final int offset,
                                 final CreatorType creatorType,
                                 final boolean contain,
                                 final Callback<Message> callback) {
        // An offset of 0 refers to this message itself, so the result is returned without a cache
        // lookup.
        if (offset == 0) {
            CallbackUtils.onSuccess(callback, this);
            return;
        }

        if (mConversation == null) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR conversation is null");
            return;
        }

        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        new RpcTask<Void, Message>(callback, false, getIMContext().getExecutor()) {

            @Override
            public void onExecuteRpc(Void param, Callback<Message> callback) {
                // The cache walks offset positions from this message, filtered by creator type,
                // with contain passed through. The result, possibly null, is reported as success.
                Message message =
                        IMModule.getInstance().getMessageCache().loadMessage(mConversation.conversationId(),
                                                                             LastMessage.this,
                                                                             offset,
                                                                             creatorType, contain);

                callback.onSuccess(message);
            }
        }.start();
    }

    @Override
    public final int sendProgress() {
        return mSendProgress;
    }

    @Override
    public final MessageStatus status() {
        return mMessageStatus;
    }

    @Override
    public final Map<String, String> localExtras() {
        return mLocalExtras;
    }

    @Override
    public final String extension(String key) {
        return mExtension == null ? null : mExtension.get(key);
    }

    @Override
    public final String privateExtension(String key) {
        return mPrivateExtension == null ? null : mPrivateExtension.get(key);
    }

    @Override
    public final int unReadCount() {
        return this.mUnreadCount;
    }

    @Override
    public final int compareTo(Message another) {
        // A null argument sorts before this message.
        if (another == null) {
            return 1;
        }

        // 比较创建时间
        long result = (this.mCreatedAt - another.createdAt());
        // Only creation time is compared, using the sign of the difference. For example, 1000
        // against 1500 gives -500, so the result is -1. Messages created at the same time compare
        // as 0 even when equals is false.
        if (result < 0) {
            return -1;
        } else if (result > 0) {
            return 1;
        }

        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // Messages are equal only when they are the same object, or when they are in the same
        // non-null conversation and their IDs match.
        if (obj != null && (obj instanceof LastMessage)) {
            LastMessage c = (LastMessage) obj;
            if (c == this) {
                result = true;
            } else {
                // 首先检查会话相等
                if (mConversation != null && mConversation.equals(c.mConversation)) {
                    // 判断mid是否相等
                    result = (c.mMid == mMid);

                    // 如果mid不相等，需要判断是否是自己发的消息
                    if (!result) {
                        // When the IDs differ, matching sender plus an identical non-empty local
                        // ID still count as equal. For example, a local copy with ID 0 and a
                        // server copy with ID 42, both from sender 7 with local ID "a", are equal.
                        result = (c.mSenderId == mSenderId &&
                                !TextUtils.isEmpty(mLocalId) &&
                                mLocalId.equals(c.mLocalId));
                    }
                }
            }
        }

        return result;
    }

    @Override
    public final AudioStreamController getAudioStreamController() {
        return mController;
    }

    @Override
    public final boolean isAt() {
        Map<Long, String> atOpenIds = mAtOpenIds;
        // The current user must be a key of the at-map. A null map means nobody was mentioned.
        return (atOpenIds != null && atOpenIds.containsKey(getIMContext().getUid()));
    }

    @Override
    public void recallMessage(final Callback<Void> callback) {
        String errorMsg = null;
        // The checks run in this order and stop at the first failure: already recalled, not yet
        // SENT, not sent by the current user.
        if (mRecallStatus == 1) {
            errorMsg = "400 message has been recalled already";
        } else if (mMessageStatus != MessageStatus.SENT) {
            errorMsg = "400 message has not been sent";
        } else if (mSenderId != getIMContext().getUid()) {
            errorMsg = "400 received message can not be recalled";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            CallbackUtils.onException(callback, "400", errorMsg);
            return;
        }

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] recall message start msgId:" + this.messageId());
            if (!IMUtils.checkLogin(callback)) {
                return;
            }
            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    IMModule.getInstance().getMessageRpc().recallMessage(mMid, callback);
                }

                @Override
                public Result onAfterRpc(Result result) {
                    if (result.mIsSuccess) {
                        // After the server accepts the recall, the local status becomes 1 through
                        // a separate cache task, which makes canRecall return false from then on.
                        updateLocalRecallStatus(1);
                    }
                    return result;
                }

            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void updateLocalRecallStatus(final int status) {
        if (!IMUtils.checkLogin(null)) {
            return;
        }

        // The status is written only to the message cache, with no server request and no callback.
        new RpcTask<Void, Void>(null, false, getIMContext().getExecutor()) {

            @Override
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                // 更新数据
                ConversationEntry conversation = mConversation;
                String cId = conversation == null ? null : conversation.conversationId();
                IMModule.getInstance().getMessageCache().updateRecall(cId, LastMessage.this, status);
            }

        }.start();
    }

    /**
     * All four conditions must hold. For example, with sending at time T, a check at T+100000
     * passes and one at T+200000 fails. If mSentLocalTime is left at 0, the window has long
     * passed.
     */
    @Override
    public boolean canRecall() {
        //判断是不是自己发送的 不是自己发的返回false
        //判断时间，超过3分钟时，返回false
        return mSenderId == getIMContext().getUid() &&
                mMessageStatus == MessageStatus.SENT &&
                mSentLocalTime + RECALL_LIMIT_TIME > System.currentTimeMillis() &&
                this.mRecallStatus == 0;
    }

    @Override
    public int recallStatus() {
        return this.mRecallStatus;
    }
}
