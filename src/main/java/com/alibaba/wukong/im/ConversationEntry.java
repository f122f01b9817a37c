package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.idl.im.models.BaseConversationModel;
import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.ConversationModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ConversationEntry implements Conversation {

    protected ConversationEntry() {
    }

    // without sync
    public static ConversationEntry fromBaseModel(BaseConversationModel model, long uid) {

        if (model == null) {
            return null;
        }

        // The returned entry has no cached copy, so every accessor returns the fields set here.
        ConversationEntry entry = new ConversationEntry();
        entry.convId = model.conversationId;
        entry.convType = Utils.intValue(model.type);
        entry.mTag = Utils.longValue(model.tag);
        // Type 1 is a one-to-one chat. Title and icon both hold the peer id as text, the member
        // count is fixed at 2, and authority is not read, so ownerOnlyFlag stays 0.
        if (entry.convType == 1) {
            long peer = ConversationServiceImpl.getPeerOpenId(model.conversationId, uid);
            entry.displayTitle = String.valueOf(peer);
            entry.iconUrl = String.valueOf(peer);
            entry.memberTotal = 2;
        } else {
            entry.displayTitle = model.title;
            entry.iconUrl = model.icon;
            entry.memberTotal = Utils.intValue(model.memberCount);
            entry.ownerOnlyFlag = Utils.intValue(model.authority);
        }
        entry.createTime = Utils.longValue(model.createAt);
        // The model carries no unread count or draft, so both start empty.
        entry.mUnreadCount = 0;
        entry.draft = null;
        // Only an explicit status 0 hides the conversation. A null status or any other value gives
        // NORMAL.
        entry.statusValue = (model.status != null && model.status == 0) ?
                ConversationStatus.HIDE : ConversationStatus.NORMAL;
        entry.mExtension = model.extension;
        entry.mPrivateExtension = model.memberExtension;
        // The model stores the inverse flag: 0 means notifications are on.
        entry.notifyOn = model.notificationOff == 0;
        entry.topValue = Utils.longValue(model.sort);
        entry.memberCap = Utils.intValue(model.memberLimit);
        entry.groupTier = Utils.intValue(model.superGroup);
        return entry;
    }

    /**
     * Same as fromBaseModel, plus the latest message. Returns null when either the model or its
     * base conversation is null.
     */
    public static ConversationEntry fromConversationModel(ConversationModel model, long uid) {
        if (model == null) {
            return null;
        }

        ConversationEntry entry = fromBaseModel(model.baseConversation, uid);
        if (entry == null) {
            return null;
        }
        // Only the first entry of lastMessages is used. mLastModify stays 0 unless that message
        // has a base message.
        List<MessageModel> messageModels = model.lastMessages;
        if (messageModels != null && messageModels.size() > 0) {
            MessageModel messageModel = messageModels.get(0);
            entry.lastMessage = MessageConverter.toChatMessage(messageModel, uid, entry);
            if (messageModel != null) {
                BaseMessageModel baseMessage = messageModel.baseMessage;
                if (baseMessage != null) {
                    entry.mLastModify = Utils.longValue(baseMessage.createdAt);
                }
            }
        }
        return entry;
    }

    /**
     * Casts to Conversation, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object that) {
        return compareByOrder((Conversation) that);
    }

    /**
     * Copies state from another entry with the same id. An entry with no id yet takes the other's
     * id. An entry whose id differs keeps its own state unchanged.
     */
    public final void copyFrom(ConversationEntry obj) {
        if (convId != null && !convId.equals(obj.convId)) {
            return;
        }

        // Maps, lists and the message are shared by reference, not cloned. mFlag and soundName are
        // not copied here.
        convId = obj.convId;
        convType = obj.convType;
        mTag = obj.mTag;
        displayTitle = obj.displayTitle;
        iconUrl = obj.iconUrl;
        lastMessage = obj.lastMessage;
        mUnreadCount = obj.mUnreadCount;
        draft = obj.draft;
        memberTotal = obj.memberTotal;
        mExtension = obj.mExtension;
        mPrivateExtension = obj.mPrivateExtension;
        statusValue = obj.statusValue;
        createTime = obj.createTime;
        notifyOn = obj.notifyOn;
        atMeUnread = obj.atMeUnread;
        mLocalExtras = obj.mLocalExtras;
        topValue = obj.topValue;
        mLastModify = obj.mLastModify;
        cachedConv = obj.cachedConv;
        ownerOnlyFlag = obj.ownerOnlyFlag;
        memberList = obj.memberList;
        memberCap = obj.memberCap;
        groupTier = obj.groupTier;
    }

    /**
     * Identity is the conversation id alone. An entry whose other's id is null equals nothing but
     * itself.
     */
    @Override
    public final boolean equals(Object that) {

        if (that == null || !(that instanceof ConversationEntry)) {
            return false;
        }

        if (this == that) {
            return true;
        }

        String thatId = ((ConversationEntry) that).conversationId();
        if (thatId != null && thatId.equals(convId)) {
            return true;
        }

        return false;
    }

    /**
     * 刷新缓存
     */
    @Override
    public final synchronized void sync() {
        // While syncLocked is true nothing is fetched, and accessors keep returning this entry's
        // own fields.
        if (syncLocked) {
            return;
        }

        if (cachedConv != null) {
            return;
        }

        // A load is already in flight, and this check prevents a second one before it finishes.
        if (refreshing) {
            return;
        }

        // The in-memory cache is checked synchronously first. Only on a miss is the entry loaded
        // on the executor.
        cachedConv = IMModule.getInstance().getConversationCache().getCachedConversation(convId);
        if (cachedConv != null) {
            return;
        }

        // Cleared by the background load, whatever it found. A miss leaves cachedConv null, so the
        // next call can try again.
        refreshing = true;
        getIMContext().getExecutor().execute(new Runnable() {
            public void run() {
                cachedConv = IMModule.getInstance().getConversationCache().loadConversation(convId);
                refreshing = false;
            }
        });
    }

    @Override
    public final boolean isValid() {
        return !TextUtils.isEmpty(convId);
    }

    @Override
    public final String conversationId() {
        return convId;
    }

    @Override
    public final int type() {
        return convType;
    }

    @Override
    public final Message latestMessage() {
        // cachedConv is read once into a local. A sync on another thread may set it between the
        // null check and the read, and the local keeps the two consistent. The other accessors
        // follow the same pattern.
        ConversationEntry cached = cachedConv;
        return cached == null ? lastMessage : cached.lastMessage;
    }

    @Override
    public final int unreadMessageCount() {
        ConversationEntry cached = cachedConv;
        return cached == null ? mUnreadCount : cached.mUnreadCount;
    }

    @Override
    public final void addUnreadCount(int delta) {
        // A zero change is dropped before the login check.
        if (delta == 0) {
            return;
        }

        if (!IMUtils.checkLogin(null)) {
            return;
        }

        // Changes are queued per conversation id in the shared buffer and then flushed. This
        // entry's mUnreadCount is not changed here.
        UnreadCountBuffer.getInstance().addPendingCount(convId, delta);
        UnreadCountBuffer.getInstance().execute();
    }

    @Override
    public final boolean hasUnreadAtMeMessage() {
        ConversationEntry cached = cachedConv;
        return cached == null ? atMeUnread : cached.atMeUnread;
    }

    @Override
    public final void resetUnreadCount() {
        // Checks this entry's own count, not the cached copy. A count that is already 0 skips the
        // cache write.
        if (mUnreadCount == 0) {
            return;
        }

        if (!IMUtils.checkLogin(null)) {
            return;
        }

        // The field is cleared on the executor thread, and only after the cache write succeeds.
        // Reads right after this call can still see the old count.
        getIMContext().getExecutor().execute(new Runnable() {
            public void run() {
                if (IMModule.getInstance().getConversationCache().updateUnreadCount(convId, 0)) {
                    mUnreadCount = 0;
                }
            }
        });
    }

    @Override
    public final void updateAtMeStatus(final boolean atMe) {
        if (atMeUnread == atMe) {
            return;
        }

        if (!IMUtils.checkLogin(null)) {
            return;
        }

        getIMContext().getExecutor().execute(new Runnable() {
            public void run() {
                if (IMModule.getInstance().getConversationCache().updateAtMeStatus(convId, atMe)) {
                    atMeUnread = atMe;
                }
            }
        });
    }

    @Override
    public final String draftMessage() {
        ConversationEntry cached = cachedConv;
        return cached == null ? draft : cached.draft;
    }

    /**
     * The draft is local only, and no server call is made. A null draft is passed on as it is.
     */
    @Override
    public final void updateDraftMessage(final String draft) {
        if (!IMUtils.checkLogin(null)) {
            return;
        }

        getIMContext().getExecutor().execute(new Runnable() {
            public void run() {
                if (IMModule.getInstance().getConversationCache().updateDraft(convId, draft)) {
                    ConversationEntry.this.draft = draft;
                }
            }
        });
    }

    @Override
    public final String title() {
        ConversationEntry cached = cachedConv;
        return cached == null ? displayTitle : cached.displayTitle;
    }

    @Override
    public final String icon() {
        ConversationEntry cached = cachedConv;
        return cached == null ? iconUrl : cached.iconUrl;
    }

    @Override
    public final int totalMembers() {
        ConversationEntry cached = cachedConv;
        return cached == null ? memberTotal : cached.memberTotal;
    }

    @Override
    public final Conversation.ConversationStatus status() {
        return statusValue;
    }

    @Override
    public final long tag() {
        ConversationEntry cached = cachedConv;
        return cached == null ? mTag : cached.mTag;
    }

    /**
     * Server first, then local cache, then this field. The field changes only when both earlier
     * steps succeed. The same order applies to the other update methods below.
     */
    @Override
    public final void updateTag(final long tag) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateTag start");
            trace.info("[API] updateTag start->cid=" + convId + " tag=" + tag);

            // An unchanged tag returns before the login check.
            if (mTag == tag) {
                return;
            }

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    IMModule.getInstance().getConversationRpc().updateTag(convId, tag, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateTag(convId, tag)) {
                            mTag = tag;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            // Closes the trace as soon as the task is started or an early return is taken. The RPC
            // itself finishes later.
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final String extension(String key) {
        ConversationEntry cached = cachedConv;
        if (cached == null) {
            return mExtension != null ? mExtension.get(key) : null;
        }

        return cached.mExtension != null ? cached.mExtension.get(key) : null;
    }

    @Override
    public final Map<String, String> extension() {
        ConversationEntry cached = cachedConv;
        return cached == null ? mExtension : cached.mExtension;
    }

    @Override
    public final void updateExtension(final String key, final String value) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateExt start");
            trace.info("[API] updateExt start -> cid=" + convId);

            // Skipped only for an equal non-null value. A null value is always sent.
            if (mExtension != null && value != null && value.equals(mExtension.get(key))) {
                return;
            }

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            // Sends a copy with the one key changed, so mExtension is never altered before the
            // server accepts the whole map.
            final Map<String, String> newExtension;
            if (mExtension != null) {
                newExtension = new HashMap<String, String>(mExtension);
            } else {
                newExtension = new HashMap<String, String>();
            }
            newExtension.put(key, value);

            new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    IMModule.getInstance().getConversationRpc().updateExtension(convId, newExtension, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateExtension(convId, newExtension)) {
                            mExtension = newExtension;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final Map<String, String> localExtras() {
        ConversationEntry cached = cachedConv;
        return cached == null ? mLocalExtras : cached.mLocalExtras;
    }

    @Override
    public final void updateLocalExtras(final Map<String, String> localExtras) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateExtras start");
            trace.info("[API] updateExtras start -> cid=" + convId);

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            // Writes the local cache only. This entry's mLocalExtras keeps its old value.
            new RpcTask<Void, Void>(null, false, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // 只写本地缓存，不发往服务器
                    IMModule.getInstance().getConversationCache().updateLocalExtras(convId, localExtras);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final String privateExtension(String key) {
        ConversationEntry cached = cachedConv;
        if (cached == null) {
            return mPrivateExtension != null ? mPrivateExtension.get(key) : null;
        }

        return cached.privateExtension(key);
    }

    @Override
    public final boolean isNotificationEnabled() {
        ConversationEntry cached = cachedConv;
        return cached == null ? notifyOn : cached.notifyOn;
    }

    @Override
    public final void updateNotification(final boolean on, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateNotify start");
            trace.info("[API] updateNotify start->cid=" + convId);

            // An unchanged setting reports success at once, without a login check or a server
            // call.
            if (notifyOn == on) {
                CallbackUtils.onSuccess(callback, null);
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // notificationOff 非0为关闭
                    IMModule.getInstance().getConversationRpc().updateNotificationOff(convId, on ? 0 : 1, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateNotification(convId, on)) {
                            notifyOn = on;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }


    @Override
    public final long getLastModify() {
        ConversationEntry cached = cachedConv;
        return cached == null ? mLastModify : cached.mLastModify;
    }

    // 会话置顶排序值，越大离表头越近
    @Override
    public final long getTop() {
        ConversationEntry cached = cachedConv;
        return cached == null ? topValue : cached.topValue;
    }

    /**
     * No unchanged-value shortcut here. The server call always runs, and it returns the resulting
     * top value.
     */
    @Override
    public final void stayOnTop(final boolean on, Callback<Long> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv setTop start");
            trace.info("[API] setTop start->cid=" + convId);

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Long>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Long> callback) {
                    IMModule.getInstance().getConversationRpc().setTop(convId, on, callback);
                }

                @Override
                public RpcTask<Void, Long>.Result afterRpc(RpcTask<Void, Long>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        // The stored top value is the one the server returned, not one computed
                        // from `on`.
                        long ret = Utils.longValue(rpcResult.mRpcResult);
                        if (IMModule.getInstance().getConversationCache().updateTop(convId, ret)) {
                            topValue = ret;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final long createdAt() {
        ConversationEntry cached = cachedConv;
        return cached == null ? createTime : cached.createTime;
    }

    @Override
    public final void getMessage(final long msgId, final Callback<Message> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv getMsg start");
            trace.info("[API] getMsg start->" + msgId + " cid=" + convId);

            // Message id 0 is rejected with parameter error 101002.
            if (msgId == 0) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid messageId");
                trace.error("[API] Param err");
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            // The message cache is checked first, and the server is asked only when the message is
            // not cached locally.
            new RpcTask(callback, false, getIMContext().getExecutor()) {
                @Override
                public void onExecuteRpc(Object param, Callback rpcCallback) {
                    // 先尝试本地查找
                    LastMessage message = IMModule.getInstance().getMessageCache().getMessage(convId, msgId);
                    if (message != null) {
                        CallbackUtils.onSuccess(callback, message);
                    } else {
                        IMModule.getInstance().getMessageRpc().getMessage(msgId, convId, rpcCallback);
                    }
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void remove() {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv remove start");
            trace.info("[API] removeConv start->cid=" + convId);

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            new RpcTask<Void, Void>(null, false, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // Only a visible conversation is hidden on the server. A hidden one is just
                    // removed from the local cache.
                    if (statusValue == ConversationStatus.NORMAL) {
                        List<String> conversationIds = new ArrayList<String>(1);
                        conversationIds.add(convId);
                        IMModule.getInstance().getConversationRpc().hideConversations(conversationIds, callback);
                    }
                    // 即使前面rpc失败，继续清本地数据
                    if (IMModule.getInstance().getConversationCache().removeConversation(convId)) {
                        IMModule.getInstance().getMessageCache().clearMessages(convId);
                    }
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void removeAndClearMessage() {

        if (!IMUtils.checkLogin(null)) {
            return;
        }

        new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                // A hidden conversation skips the server and goes straight to success, so the
                // local removal still runs.
                if (statusValue == ConversationStatus.NORMAL) {
                    IMModule.getInstance().getConversationRpc().hideAndClear2(convId, callback);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                if (rpcResult.mIsSuccess) {
                    if (IMModule.getInstance().getConversationCache().removeConversation(convId)) {
                        IMModule.getInstance().getMessageCache().clearMessages(convId);
                    }
                }
                return rpcResult;
            }
        }.start();
    }

    @Override
    public void clear(Callback<Void> callback) {

        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                // Same rule as removal: a hidden conversation clears only its local messages.
                if (statusValue == ConversationStatus.NORMAL) {
                    IMModule.getInstance().getConversationRpc().clearMessages(convId, callback);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                if (rpcResult.mIsSuccess) {
                    IMModule.getInstance().getMessageCache().clearMessages(convId);
                }
                return rpcResult;
            }
        }.start();
    }

    @Override
    public final long getPeerId() {
        return ConversationServiceImpl.getPeerOpenId(convId, getIMContext().getUid());
    }

    /**
     * 单聊获取对方id
     */
    @Override
    public final long getOtherOpenId() {
        return getPeerId();
    }

    @Override
    public void getMembers(Callback<List<Member>> callback) {
        new RpcTask<Void, List<Member>>(callback, false, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<List<Member>> callback) {
                // A member list carried on the entry is resolved locally. Otherwise all members
                // are requested from offset 0, with Integer.MAX_VALUE - 1 as the count.
                if (memberList != null && !memberList.isEmpty()) {
                    UserConverter.loadMembers(memberList, false, callback);
                } else {
                    // 一次返回全部成员
                    IMModule.getInstance().getConversationRpc().listMembers(convId, 0, Integer.MAX_VALUE - 1, callback);
                }
            }
        }.start();
    }

    /**
     * 返回会话群等级
     */
    @Override
    public int getGroupLevel() {
        ConversationEntry cached = cachedConv;
        return cached == null ? groupTier : cached.groupTier;
    }

    /**
     * 更新群等级
     */
    @Override
    public void updateGroupLevel(final int groupLevel, Callback<Void> callback) {

        // An unchanged level reports success at once, without a login check.
        if (groupTier == groupLevel) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }

        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                IMModule.getInstance().getConversationRpc().updateSuperGroup(convId, groupLevel, callback);
            }

            @Override
            public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                if (rpcResult.mIsSuccess) {
                    if (IMModule.getInstance().getConversationCache().updateGroupLevel(convId, groupLevel)) {
                        groupTier = groupLevel;
                    }
                }
                return rpcResult;
            }
        }.start();
    }

    @Override
    public final void listPreviousMessages(Message message, int count, Callback<List<Message>> callback) {
        loadMessages(message, false, count, callback);
    }

    @Override
    public final void listPreviousLocalMessages(Message message, int section, int which,
                                                boolean contain, Callback<List<Message>> callback) {
        // section is passed on as the count and which as the type. Only the message cache is read.
        loadMessagesByType(message, false, section, which, contain, 0, callback);
    }

    @Override
    public final void listPreviousLocalMessages(Message message, int section, int which,
                                                Callback<List<Message>> callback) {
        loadMessagesByType(message, false, section, which, false, 0, callback);
    }

    @Override
    public final void listPreviousLocalMessages(Message message, int section, int which,
                                                long senderId, Callback<List<Message>> callback) {
        // When no sender is given, the overloads pass 0 here.
        loadMessagesByType(message, false, section, which, false, senderId, callback);
    }

    @Override
    public final void listNextMessages(Message message, int count, Callback<List<Message>> callback) {
        loadMessages(message, true, count, callback);
    }

    @Override
    public final void listNextLocalMessages(Message message, int section, int which,
                                            boolean contain, Callback<List<Message>> callback) {
        loadMessagesByType(message, true, section, which, contain, 0, callback);
    }

    @Override
    public final void listNextLocalMessages(Message message, int section, int which,
                                            Callback<List<Message>> callback) {
        loadMessagesByType(message, true, section, which, false, 0, callback);
    }

    @Override
    public final void listNextLocalMessages(Message message, int section, int which,
                                            long author, Callback<List<Message>> callback) {
        loadMessagesByType(message, true, section, which, false, author, callback);
    }

    @Override
    public final void updateExtension(final Map<String, String> map) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateExt start");
            trace.info("[API] updateExt start -> cid=" + convId);

            // Skipped when both maps are null or the maps are equal. A null map replacing a
            // non-null one is still sent.
            if (mExtension == null && map == null || map != null && map.equals(mExtension)) {
                return;
            }

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    IMModule.getInstance().getConversationRpc().updateExtension(convId, map, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateExtension(convId, map)) {
                            // Stores the caller's map reference itself. Later changes the caller
                            // makes to that map show through this entry.
                            mExtension = map;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void updateTitle(final String title, final Message message, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateTitle start");
            trace.info("[API] updateTitle start->cid=" + convId);

            // Title, icon, silent quit, authority and owner changes are ignored for one-to-one
            // chats (type 1), and the callback is not called.
            if (convType == 1) {
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // message must be a LastMessage, because the cast throws otherwise. It is
                    // marked as a system message and sent along with the change.
                    MessageConverter.setCreatorType((LastMessage) message, Message.CreatorType.SYSTEM);
                    IMModule.getInstance().getConversationRpc().updateTitle(convId, title,
                            MessageConverter.createSendModel((LastMessage) message, getIMContext().getNickname()), callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateTitle(convId, title)) {
                            displayTitle = title;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void updateIcon(final String icon, final Message message, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateIcon start");
            trace.info("[API] updateIcon start->cid=" + convId);

            if (convType == 1) {
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    MessageConverter.setCreatorType((LastMessage) message, Message.CreatorType.SYSTEM);
                    IMModule.getInstance().getConversationRpc().updateIcon(convId, icon,
                            MessageConverter.createSendModel((LastMessage) message, getIMContext().getNickname()), callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateIcon(convId, icon)) {
                            iconUrl = icon;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void quit(final Message message, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv quit start");
            trace.info("[API] quitConv start->cid=" + convId);

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    MessageConverter.setCreatorType((LastMessage) message, Message.CreatorType.SYSTEM);
                    IMModule.getInstance().getConversationRpc().quitConversation(convId, true,
                            MessageConverter.createSendModel((LastMessage) message, getIMContext().getNickname()), callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    // Error code 130002 is handled like success here, so the local conversation
                    // and its messages are still deleted.
                    if (rpcResult.mIsSuccess || "130002".equals(rpcResult.mErrCode)) {
                        if (IMModule.getInstance().getConversationCache().deleteConversation(convId)) {
                            IMModule.getInstance().getMessageCache().clearMessages(convId);
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void quitSilent(final Message message, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv quitSilent start");
            trace.info("[API] quitSilent start->cid=" + convId);

            if (convType == 1) {
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    MessageConverter.setCreatorType((LastMessage) message, Message.CreatorType.SYSTEM);
                    IMModule.getInstance().getConversationRpc().quitSilently(convId, false,
                            MessageConverter.createSendModel((LastMessage) message, getIMContext().getNickname()), callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().deleteConversation(convId)) {
                            IMModule.getInstance().getMessageCache().clearMessages(convId);
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void disband(Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv disband start");
            trace.info("[API] disband start->cid=" + convId);

            if (convType == 1) {
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    IMModule.getInstance().getConversationRpc().disband(convId, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().deleteConversation(convId)) {
                            IMModule.getInstance().getMessageCache().clearMessages(convId);
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public final void updateToVisible() {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv visible start");
            trace.info("[API] updateVisible start->cid=" + convId);

            // Acts only on a hidden conversation, and status 1 on the server corresponds to NORMAL
            // locally.
            if (statusValue != ConversationStatus.HIDE) {
                return;
            }

            if (!IMUtils.checkLogin(null)) {
                return;
            }

            new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {
                @Override
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    List<String> conversationIds = new ArrayList<String>();
                    conversationIds.add(convId);
                    IMModule.getInstance().getConversationRpc().
                            updateStatus(conversationIds, 1, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().
                                updateStatus(convId, ConversationStatus.NORMAL)) {
                            statusValue = ConversationStatus.NORMAL;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void sendTypingEvent(final TypingCommand command, final TypingType type) {
        // Typing events are sent only for one-to-one chats (type 1). There is no login check, and
        // the null callback means the result is ignored.
        if (convType != 1) {
            return;
        }

        new RpcTask<Void, Void>(null, false, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                IMModule.getInstance().getConversationRpc().sendTypingStatus(convId, command, type, null);
            }
        }.start();

    }

    /**
     * 群主改群权限
     * true 仅群主允许编辑群属性
     * false 群内其他人也可编辑群属性
     */
    @Override
    public void setOnlyOwnerModifiable(final boolean canModify, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv setOnlyOwnerModifiable start");
            trace.info("[API] setOnlyOwnerModifiable start->cid=" + convId + " canModify:" + canModify);

            if (convType == 1) {
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    // true is sent as authority 1 and false as 0, the same values
                    // getOnlyOwnerModifiable reads back.
                    IMModule.getInstance().getConversationRpc().updateAuthority(convId, canModify ? 1 : 0, callback);
                }

                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    if (rpcResult.mIsSuccess) {
                        if (IMModule.getInstance().getConversationCache().updateAuthority(convId, canModify ? 1 : 0)) {
                            ownerOnlyFlag = canModify ? 1 : 0;
                        }
                    }
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public boolean getOnlyOwnerModifiable() {
        return ownerOnlyFlag == 1;
    }

    @Override
    public int getMemberLimit() {
        ConversationEntry cached = cachedConv;
        return cached == null ? memberCap : cached.memberCap;
    }

    @Override
    public void updateOwner(final long imUid, final Message message, Callback<Void> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv updateOwner start");
            trace.info("[API] updateOwner start->cid=" + convId + "openId:" + imUid);

            if (convType == 1) {
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, Void>(callback, false, getIMContext().getExecutor()) {
                public void onExecuteRpc(Void param, Callback<Void> callback) {
                    MessageConverter.setCreatorType((LastMessage) message, Message.CreatorType.SYSTEM);
                    IMModule.getInstance().getConversationRpc().updateOwner(convId,
                            MessageConverter.createSendModel((LastMessage) message, getIMContext().getNickname()), imUid, callback);
                }

                // Nothing local changes after an owner update, and the result is passed through as
                // it is.
                @Override
                public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                    return rpcResult;
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void updateNotificationSound(final String soundUrl) {
        // TextUtils.equals handles null, so two null sounds count as unchanged.
        if (TextUtils.equals(soundUrl, soundName)) {
            return;
        }

        if (!IMUtils.checkLogin(null)) {
            return;
        }

        new RpcTask<Void, Void>(null, true, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                IMModule.getInstance().getConversationRpc().updateNotificationSound(convId, soundUrl, callback);
            }

            @Override
            public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                if (rpcResult.mIsSuccess) {
                    if (IMModule.getInstance().getConversationCache().updateNotificationSound(convId, soundUrl)) {
                        soundName = soundUrl;
                    }
                }

                return rpcResult;
            }
        }.start();
    }

    @Override
    public String notificationSound() {
        ConversationEntry cached = cachedConv;
        return cached == null ? soundName : cached.soundName;
    }

    @Override
    public void updateMemberLimit(final int limit, Callback<Void> callback) {
        // A non-positive limit is rejected with parameter error 101002 before the unchanged check.
        if (limit <= 0) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid limit value");
            return;
        }

        if (memberCap == limit) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }

        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        new RpcTask<Void, Void>(callback, true, getIMContext().getExecutor()) {
            public void onExecuteRpc(Void param, Callback<Void> callback) {
                IMModule.getInstance().getConversationRpc().updateMemberLimit(convId, limit, callback);
            }

            @Override
            public RpcTask<Void, Void>.Result afterRpc(RpcTask<Void, Void>.Result rpcResult) {
                if (rpcResult.mIsSuccess) {
                    if (IMModule.getInstance().getConversationCache().updateMemberLimit(convId, limit)) {
                        memberCap = limit;
                    }
                }
                return rpcResult;
            }
        }.start();
    }

    long topValue;
    int mUnreadCount;
    int mFlag;

    String convId;
    int convType;
    long mTag;
    String displayTitle;
    String iconUrl;
    Message lastMessage;
    String draft;
    int memberTotal;
    Map<String, String> mExtension;
    Map<String, String> mLocalExtras;
    Map<String, String> mPrivateExtension;
    Conversation.ConversationStatus statusValue = Conversation.ConversationStatus.NORMAL;

    long createTime;
    boolean notifyOn = true;
    boolean atMeUnread = false;
    long mLastModify;

    /**
     * transient: these two fields are left out of Java serialization. A restored entry starts with
     * no cached copy and no load in flight.
     */
    private transient ConversationEntry cachedConv;
    private transient boolean refreshing = false;

    private final int constZero = 0;
    private final int constOne = constZero + 1;

    // 为 true 时 sync() 直接返回
    private transient boolean syncLocked = true;
    String soundName;
    int ownerOnlyFlag;
    List<AtMention> memberList;
    int memberCap;
    int groupTier;

    public final int resolveFlag() {
        ConversationEntry cached = cachedConv;
        return cached == null ? mFlag : cached.mFlag;
    }

    /**
     * Orders conversations for a list with descending keys. Returns 1 when `that` should come
     * first and -1 when this one should. Null sorts after this one.
     */
    public final int compareByOrder(Conversation that) {
        if (that == null) {
            return -1;
        }

        // A larger top value comes first. Example: this 5 and that 3 gives 3 - 5 = -2, so this one
        // comes first.
        long compare = that.getTop() - topValue;
        if (compare > 0) {
            return 1;
        } else if (compare < 0) {
            return -1;
        }

        // With equal top values, the later last-modify time comes first.
        compare = that.getLastModify() - mLastModify;
        if (compare > 0) {
            return 1;
        } else if (compare < 0) {
            return -1;
        }

        // With both keys equal, the order falls back to the latest message. A conversation without
        // one goes after a conversation that has one.
        Message msg1 = lastMessage;
        Message msg2 = that.latestMessage();

        // 都为空，保留在原来的位置
        if (msg1 == null) {
            return msg2 == null ? 0 : 1;
        }

        if (msg2 == null) {
            return -1;
        }

        // The later message creation time comes first, and equal times give 0.
        compare = msg2.createdAt() - msg1.createdAt();
        if (compare >= 0) {
            return compare > 0 ? 1 : 0;
        } else {
            return -1;
        }
    }

    /**
     * Pages messages in either direction, local cache first. An older page that comes back short
     * from the cache is topped up from the server, and the server result is merged with the local
     * part. downLoad true means newer messages than the cursor; a null cursor starts from the
     * newest end.
     */
    private void loadMessages(final Message cursor, final boolean downLoad, final int count,
                              final Callback<List<Message>> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv getMsgs start");
            trace.info("[API] getMsgs start->cid=" + convId + " cursor=" + (cursor != null ? cursor.messageId() : null));

            if (count <= 0) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid count");
                trace.error("[API] Param err cnt=" + count);
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            final List<LastMessage> localMessages = new ArrayList<LastMessage>();
            // A single page is capped at 100 messages: a count of 250 asks for 100, a count of 30
            // asks for 30.
            final int capacity = count > 100 ? 100 : count;
            // Set only when nothing was cached and there is no cursor for an older-direction load.
            // In that case the fetched page is the newest one, and its last message becomes the
            // conversation's latest message.
            final AtomicBoolean noMoreLocal = new AtomicBoolean(false);
            // Starts at the page size and drops by the number of cached messages used. afterRpc
            // compares the server count with it to see whether the server ran out. Example:
            // capacity 20 with 8 cached leaves 12 to ask for; a reply of 5 is short.
            final AtomicInteger remains = new AtomicInteger(capacity);
            new RpcTask<Void, List<LastMessage>>(new IMUtils.ListCallbackAdapter<>(callback), true,
                    getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(final Void param, final Callback<List<LastMessage>> rpcCallback) {
                    List<LastMessage> list = IMModule.getInstance().getMessageCache().listMessages(convId,
                            (LastMessage) cursor, capacity, downLoad);
                    // Flag 1 means the start of the conversation is already cached, so the cache
                    // result is returned without a server call, even when it is empty.
                    if (resolveFlag() == 1) {
                        CallbackUtils.onSuccess(callback, list == null ? null
                                : new ArrayList<Message>(list));
                        return;
                    }

                    if (list != null && !list.isEmpty()) {
                        int size = list.size();
                        LastMessage first = list.get(0);
                        long firstId = first == null ? 0 : first.messageId();
                        LastMessage tail = list.get(size - 1);
                        long tailId = tail == null ? 0 : tail.messageId();
                        Tracer.logInfo("[TAG] Conv getMsgs exe", "[API] Get msgs from local, sz=" + size + " 1st=" + firstId + " last=" + tailId);
                        // Only an older-direction page that came back short from the cache, while
                        // connected, goes to the server. A newer-direction load, a full page or an
                        // offline state returns just what the cache has.
                        if (!downLoad && size < capacity && ConnectionState.isConnected()) {

                            // The oldest cached message carries flag 1, so nothing older exists.
                            // The conversation is marked the same way, and later loads stop at the
                            // cache.
                            if (first != null && first.mFlag == 1) {
                                // 自己是会话中最早的消息
                                if (IMModule.getInstance().getConversationCache().updateFlag(convId, 1)) {
                                    mFlag = 1;
                                }
                                CallbackUtils.onSuccess(callback,
                                        new ArrayList<Message>(list));
                                return;
                            } else {
                                // The cached part is kept for afterRpc, and only the missing count
                                // is requested, older than the oldest cached message.
                                remains.addAndGet(-size);
                                localMessages.addAll(list);
                                IMModule.getInstance().getMessageRpc().listMessages(
                                        convId, first, false, capacity - size, rpcCallback);
                            }
                        } else if (callback != null) {
                            List<Message> users = new ArrayList<Message>();
                            users.addAll(list);
                            CallbackUtils.onSuccess(callback, users);
                        }
                    } else {
                        // Nothing cached at all. The whole page comes from the server, starting
                        // from the caller's cursor.
                        if (cursor == null && !downLoad) {
                            noMoreLocal.set(true);
                        }

                        // 查不到缓存，直接请求服务器
                        IMModule.getInstance().getMessageRpc().listMessages(convId,
                                (LastMessage) cursor, downLoad, capacity, rpcCallback);
                    }
                }

                // Runs on the RPC result before the caller's callback. The value returned here is
                // what the caller receives, so this is where cached and server messages are
                // merged.
                @Override
                public RpcTask<Void, List<LastMessage>>.Result afterRpc(RpcTask<Void, List<LastMessage>>.Result rpcResult) {
                    OperationTrace trace = null;
                    try {
                        trace = Tracer.begin("[TAG] Conv getMsgs after, timeout " + rpcResult.mTimeout);
                        if (!rpcResult.mIsSuccess) {
                            trace.error("[API] Rpc get msgs err " + rpcResult.mErrCode + " "
                                    + rpcResult.mErrDesc);

                            // A failure that is not a timeout still yields data when any exists.
                            // First the cached part is returned. With no cached part and no
                            // cursor, the conversation's stored latest message is returned as a
                            // one-item page and written to the message cache. A timed-out failure
                            // is passed through unchanged.
                            if (!rpcResult.mTimeout) {
                                if (!localMessages.isEmpty()) {
                                    rpcResult.mIsSuccess = true;
                                    rpcResult.mRpcResult = localMessages;
                                } else if (cursor == null) {
                                    ConversationEntry entry = IMModule.getInstance()
                                            .getConversationCache().loadConversation(convId);
                                    LastMessage cachedLatest = entry == null ? null
                                            : (LastMessage) entry.lastMessage;
                                    if (cachedLatest != null) {
                                        rpcResult.mIsSuccess = true;
                                        localMessages.add(cachedLatest);
                                        rpcResult.mRpcResult = localMessages;

                                        try {
                                            IMModule.getInstance().getMessageCache().saveMessage(convId, cachedLatest, false);
                                        } catch (ImException e) {
                                            trace.error("[API] fill msg err");
                                        }
                                    }
                                }
                            }
                            return rpcResult;
                        }

                        // A successful result flagged as timed out is cached and returned as is,
                        // without merging the cached part. When it is the newest page, its last
                        // message after sorting becomes the conversation's latest message.
                        if (rpcResult.mTimeout) {
                            if (rpcResult.mRpcResult != null) {
                                int size = rpcResult.mRpcResult.size();
                                try {
                                    IMModule.getInstance().getMessageCache().
                                            saveMessages(convId, rpcResult.mRpcResult);
                                    // 最新一页，更新会话的最新消息
                                    if (noMoreLocal.get() && size > 0) {
                                        Collections.sort(rpcResult.mRpcResult);
                                        LastMessage newest = rpcResult.mRpcResult.get(size - 1);
                                        IMModule.getInstance().getConversationCache().
                                                updateLatestMessage(convId, newest, false);
                                    }
                                } catch (ImException e) {
                                    e.printStackTrace();
                                }
                            }
                            return rpcResult;
                        }

                        // An empty older-direction reply means there is nothing before this point.
                        // The cached part is returned, and its oldest message is flagged 1 so
                        // later loads stop locally. With no cached part, the cursor message gets
                        // the flag instead.
                        if (!downLoad && (rpcResult.mRpcResult == null ||
                                rpcResult.mRpcResult.isEmpty())) {
                            // 后续不足page的数据，置会话终止位
                            rpcResult.mRpcResult = localMessages;
                            LastMessage last = localMessages.isEmpty() ? (LastMessage) cursor : localMessages.get(0);
                            IMModule.getInstance().getMessageCache().
                                    updateMessageFlag(convId, last, 1);

                            return rpcResult;
                        }

                        List<LastMessage> msgList = rpcResult.mRpcResult;
                        int size = msgList.size();
                        trace.info("[API] Rpc sz=" + size);

                        // 无论数据是多少，缓存
                        List<LastMessage> savedList = null;
                        try {
                            // Server messages are cached whatever their count. The sorted saved
                            // list becomes the result, and the cached part is appended to it.
                            savedList = IMModule.getInstance().getMessageCache().saveMessages(convId, rpcResult.mRpcResult);
                        } catch (ImException e) {
                            trace.error("[API] bulk save msg err");
                        }
                        if (savedList != null) {
                            Collections.sort(savedList);
                            rpcResult.mRpcResult = savedList;
                            // The server page holds messages older than the cached part, which
                            // started at `first`. Appending the cached messages after the sorted
                            // server page keeps the merged list in one order.
                            savedList.addAll(localMessages);
                        } else {
                            // 数据库异常等，不做缓存
                            rpcResult.mRpcResult = localMessages;
                        }

                        // 返回数量不足，置会话终止位
                        if (size < remains.get()) {
                            // Sorts the server page and flags its last element 1 through the
                            // message cache. On success mFlag becomes 1 and resolveFlag
                            // short-circuits later loads.
                            cacheMessages(msgList, false);
                        }

                        // 最新一页，更新会话的最新消息
                        if (noMoreLocal.get() && savedList != null && !savedList.isEmpty()) {
                            // noMoreLocal implies the cached part was empty, so this is the last
                            // message of the sorted server page.
                            IMModule.getInstance().getConversationCache().
                                    updateLatestMessage(convId, savedList.get(savedList.size() - 1), false);
                        }

                        return rpcResult;
                    } finally {
                        Tracer.closeTrace(trace);
                    }
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    /**
     * Local-only query filtered by message type and sender. It never calls the server, and the
     * count is not capped here.
     */
    private void loadMessagesByType(final Message cursor, final boolean downLoad, final int count,
                                    final int type, final boolean bIgnoreCanCreateCmdMsg,
                                    final long openId, Callback<List<Message>> callback) {
        OperationTrace trace = null;
        try {
            trace = Tracer.begin("[TAG] Conv getMsgs by type start");
            trace.info("[API] getMsgs by type start->cid=" + convId + " cursor=" + (cursor != null ? cursor.messageId() : null)
                    + " type=" + type + " sender=" + openId);

            if (count <= 0) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid count");
                return;
            }

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, List<LastMessage>>(new IMUtils.ListCallbackAdapter<>(callback),
                    false, getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(final Void param, final Callback<List<LastMessage>> callback) {

                    List<LastMessage> list = IMModule.getInstance().getMessageCache().
                            listMessagesByType(convId, (LastMessage) cursor, count, downLoad, type, bIgnoreCanCreateCmdMsg, openId);
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    /**
     * Flags the last message of the list, after sorting, as flag 1 in the message cache. Returns
     * false without touching anything for a null or empty list.
     */
    private boolean cacheMessages(List<LastMessage> list, boolean loadComplete) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        // Sorts the caller's list in place unless loadComplete is true, so the list passed in is
        // reordered.
        if (!loadComplete) {
            Collections.sort(list);
        }

        // mFlag is set only when the cache accepts the flag, but the return value reports only
        // that the list was non-empty.
        LastMessage last = list.get(list.size() - 1);
        if (IMModule.getInstance().getMessageCache().updateMessageFlag(convId, last, 1)) {
            mFlag = 1;
        }

        return true;
    }

    private IMManager getIMContext() {
        return IMManager.getInstance();
    }

}
