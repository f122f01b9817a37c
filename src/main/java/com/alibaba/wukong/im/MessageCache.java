/*
 * Keeps, per conversation id, a list of soft references to messages ordered by creation time, and
 * routes message reads and writes for that conversation through a MessageDao store. Writes go to
 * the store first. Only then do they touch the cached list and the in-memory message objects,
 * after which change listeners are notified for conversations that ConversationCache says should
 * be cached. Each conversation's MessageList carries a read/write lock that callers hold around
 * store access and list edits. The list is filled lazily as getMsgs pages backwards, inserts merge
 * into a list only once it has entries, and references cleared by the garbage collector are
 * reloaded from the store by mid.
 */
package com.alibaba.wukong.im;

import android.content.ContentValues;
import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation.ConversationStatus;
import com.alibaba.wukong.im.Message.CreatorType;
import com.alibaba.wukong.im.Message.MessageStatus;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/*
 * per-conversation cache of soft message references, backed by the message store in mStore
 */
public class MessageCache {

    /**
     * The store that every method reads from and writes to. It belongs to each instance, while the
     * cached lists in sCaches are static and so are shared by all instances.
     */
    private MessageDao mStore = new MessageDao();

    /**
     * Maps a conversation id to its cached list. An entry is created on first access by any method
     * and is dropped only by removeConversation or clear.
     */
    private static final ConcurrentHashMap<String, MessageList> sCaches = new ConcurrentHashMap<String, MessageList>();

    /**
     * Returns the single list for cid, creating it if needed. putIfAbsent settles the race where
     * two threads both see no entry: the loser discards its new list and uses the winner's, so
     * every caller locks the same list object.
     */
    private MessageList getOrCreateList(String cid) {
        MessageList val = sCaches.get(cid);
        if (val == null) {
            val = new MessageList();
            MessageList oldVal = sCaches.putIfAbsent(cid, val);
            if (oldVal != null) {
                val = oldVal;
            }
        }

        return val;
    }

    /**
     * Returns the messages in slots start (inclusive) to end (exclusive) of the cached list. Slots
     * whose soft reference is still live are taken directly. Slots the garbage collector cleared
     * are gathered by mid, loaded from the store in one getByMids call, and written back into the
     * list with fresh references. Example: start 10 and end 30 give sz 20; if 17 refs are live,
     * the other 3 mids are loaded together and merged into the result.
     */
    private List<LastMessage> loadMessages(ConversationEntry conversation, MessageList messages, int start, int end) {

        int sz = end - start;
        List<LastMessage> returnedList = new ArrayList<LastMessage>(sz);
        List<Long> pendingList = new ArrayList<Long>(sz);

        // Remembers each cleared slot's position so that a loaded message can be put back into
        // that same slot.
        Map<Long, Integer> pendingMapIdx = new HashMap<Long, Integer>(sz);

        for (int i = start; i < end; i++) {

            MessageRef msgRef = messages.getRefAt(i);

            LastMessage item = msgRef.get();
            if (item == null) {
                pendingMapIdx.put(msgRef.mMid, i);
                pendingList.add(msgRef.mMid);
            } else {
                returnedList.add(item);
            }
        }

        // Fast path: every reference was still live, so the store is not consulted.
        if (returnedList.size() == sz) {
            return returnedList;
        }

        List<LastMessage> pendingLoad = mStore.getByMids(conversation, pendingList);
        if (pendingLoad != null) {
            for (LastMessage message : pendingLoad) {
                // Loaded messages are merged with Utils.sortAdd rather than appended, because they
                // fill holes at arbitrary positions among the messages already collected.
                Utils.sortAdd(returnedList, message);

                Integer mapIdx = pendingMapIdx.get(message.mMid);

                // A mid the store returned that was not requested has no slot, so that message is
                // only returned.
                if (mapIdx != null) {
                    messages.replaceAt(mapIdx, message); // save cached
                }
            }
        }
        return returnedList;
    }

    /**
     * Adds store results to the cached list, optionally clearing it first; a null list or null
     * results leaves the cache unchanged. Prepending with atHead keeps the list ordered by
     * creation time only when msgs are themselves in that order and older than the current head,
     * which is what getMsgs passes.
     */
    private void fillCache(MessageList messages, List<LastMessage> msgs, boolean atHead, boolean clear) {
        if (messages == null || msgs == null) {
            return;
        }

        if (clear) {
            messages.clear();
        }

        if (atHead)
            messages.addAllAt(0, msgs);
        else
            messages.appendAll(msgs);
    }

    /**
     * Gates listener notifications: a null conversation is never announced, otherwise
     * ConversationCache.shouldCache decides.
     */
    private boolean isCacheable(Conversation conversation) {
        return conversation != null && ConversationCache.shouldCache(conversation);
    }

    /**
     * Reads the latest message straight from the store through the static
     * MessageDao.getLatestMessage. The cached list is created if absent and its read lock is held
     * during the query, but its contents are not consulted. An empty cid returns null.
     */
    public LastMessage getLastMsg(String cid) {
        if (TextUtils.isEmpty(cid))
            return null;

        LastMessage msg = null;

        MessageList messages = getOrCreateList(cid);

        ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);

        try {
            messages.lock.readLock().lock();

            msg = MessageDao.getLatestMessage(cid, conversation);
            if (msg != null) {
                Tracer.logInfo("[TAG] MsgCache lastMsg", "[CACHE] getLastMsg, cid=" + cid + " mid=" + msg.mMid);
            }
        } finally {
            messages.lock.readLock().unlock();
        }

        return msg;
    }

    /**
     * Returns the count that MessageDao.countBetween reports for cid between the two messages for
     * the given creator type. An empty cid or a null message gives 0. No lock is taken and the
     * cache is not read.
     */
    public int insertBetween(String cid, Message msg1, Message msg2, CreatorType creator) {
        if (TextUtils.isEmpty(cid) || msg1 == null || msg2 == null) {
            return 0;
        }

        return mStore.countBetween(cid, msg1, msg2, creator);
    }

    /**
     * Passes msg, count, creator and desc through to the store's getNearbyMessage together with
     * the conversation entry. The cache is not read and no lock is taken; an empty cid or null msg
     * gives null.
     */
    public Message loadMessage(String cid, Message msg, int count, CreatorType creator, boolean desc) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return null;
        }

        ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);

        return mStore.getNearbyMessage(cid, msg, count, creator, desc, conversation);
    }

    /**
     * Looks up a message in the store by sender and its local reference string, holding the
     * conversation's read lock. An empty cid or ref gives null.
     */
    public LastMessage getMessageByRef(String cid, long sender, String ref) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(ref)) {
            return null;
        }

        MessageList messages = getOrCreateList(cid);

        ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);
        try {
            messages.lock.readLock().lock();

            return mStore.getBySenderAndLocalId(cid, sender, ref, conversation);

        } finally {
            messages.lock.readLock().unlock();
        }
    }

    /**
     * Saves msgs in one store call and returns what the store reports as saved, or null for an
     * empty cid or a null collection. A store failure is logged and rethrown as a new ImException;
     * the finally block still releases the lock and closes the trace.
     */
    public ArrayList<LastMessage> bulkInsert(String cid, Collection<LastMessage> msgs) throws ImException {
        if (TextUtils.isEmpty(cid) || msgs == null) {
            Tracer.logError("[TAG] MsgCache bulkInsert", "[CACHE] param err, cid=" + cid);
            return null;
        }

        OperationTrace trace = null;

        MessageList messages = getOrCreateList(cid);
        try {
            trace = Tracer.beginTrace("[TAG] MsgCache bulkInsert");
            trace.info("[CACHE] bulkInsert cid=" + cid + " sz=" + msgs.size());

            messages.lock.writeLock().lock();

            ArrayList<LastMessage> results = null;

            try {
                results = mStore.bulkInsert(cid, msgs);
            } catch (ImException e) {
                trace.error("[CACHE] bulk save msg to db err: " + e.getMessage());
                throw new ImException("bulk save msg exp");
            }

            // only merge into a cache that has already been loaded
            if (!messages.isEmpty() && results != null) {
                // Each saved message goes through addSorted, which skips a message whose mid
                // equals the entry at its insertion point and any message older than the cached
                // head.
                for (LastMessage msg : results) {
                    messages.addSorted(msg);
                }
            }

            return results;
        } finally {
            messages.lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }
    }

    /*
     * get msgs before (or, when forward, after) the query msg;
     * forward queries and queries for uncached msgs go to the db, the rest is served from cache and topped up from the db
     */
    public List<LastMessage> getMsgs(String cid, LastMessage query, int count, boolean forward) {
        // count must be at least 1. A null query means paging starts from the newest cached
        // message.
        if (TextUtils.isEmpty(cid) || count < 1) {
            Tracer.logError("[TAG] MsgCache getMsgs", "[CACHE] param err cid=" + cid);
            return null;
        }

        ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);
        MessageList messages = getOrCreateList(cid);

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] MsgCache getMsgs");
            messages.lock.writeLock().lock();

            // found is the position of query in the cache, or -1 when query is null, the cache is
            // empty or the message is not cached. all is the cached count, used as the anchor when
            // query is null.
            int found = messages.indexOf(query);
            int all = messages.size();

            List<LastMessage> finalList = null;

            // Forward pages are read from the store and are not added to the cache.
            if (forward) {
                finalList = mStore.queryHistory(conversation, query, count, true, -1, false, 0);
                trace.info("[CACHE] get msgs from db sz=" + ((finalList == null) ? 0 : finalList.size()));
            } else if ((query != null) && found == -1) {
                // A query that is not in the cache is answered from the store alone, and that page
                // is not cached.
                finalList = mStore.queryHistory(conversation, query, count, false, -1, false, 0);

                trace.info("[CACHE] get msgs from db sz=" + ((finalList == null) ? 0 : finalList.size()));

            } else {
                // With no query, paging starts just past the newest cached entry, so found becomes
                // the cached size. Example: with 30 cached messages, a null query and count 20,
                // found is 30 and slots 10 to 29 are served.
                if (query == null) {
                    found = all;
                }

                // There is nothing cached before the anchor: either the cache is empty and query
                // is null, or query is the cached head. The page comes from the store and is
                // prepended, extending the cached range backwards.
                if (found == 0) {
                    finalList = mStore.queryHistory(conversation, query, count, false, -1, false, 0);

                    fillCache(messages, finalList, true, false);

                    trace.info("[CACHE] get msgs from db sz=" + ((finalList == null) ? 0 : finalList.size()));
                }

                else if (found >= count) {
                    // Enough cached entries lie before the anchor, so slots found-count up to
                    // found are served from the cache, reloading any cleared ones.
                    trace.info("[CACHE] get msgs from cache sz=" + count);

                    finalList = loadMessages(conversation, messages, found - count, found);

                } else {
                    // Too few cached entries: all found of them are taken, then the remainder is
                    // fetched from the store older than the cached head. Example: found 8 and
                    // count 20 give slots 0 to 7 from the cache and need 12 from the store.
                    finalList = new ArrayList<LastMessage>(count);

                    List<LastMessage> partialList = loadMessages(conversation, messages, 0, found);
                    finalList.addAll(partialList);

                    int need = count - found;

                    // The head of the cached list is the anchor for the store query, so the store
                    // page ends where the cached range begins.
                    LastMessage nextQueryMsg = messages.getAt(0);
                    partialList = mStore.queryHistory(conversation, nextQueryMsg, need, false, -1, false, 0);

                    // The store page is prepended both to the cache and to the result, so the
                    // older page comes first in each.
                    fillCache(messages, partialList, true, false);

                    finalList.addAll(0, partialList);

                    trace.info("[CACHE] get msgs from cache " + found + " & db " + need);
                }
            }

            return finalList;
        } finally {
            messages.lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }
    }

    /**
     * Passes every paging option through to queryHistory while holding the read lock; the results
     * are not added to the cache. An empty cid or a count below 1 gives null.
     */
    public List<LastMessage> queryMsgs(String cid, LastMessage query, int count, boolean forward,
                                       int offset, boolean readOnly, long createdAt) {


        if (TextUtils.isEmpty(cid)
                || count < 1) {
            return null;
        }

        MessageList messages = getOrCreateList(cid);
        ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);

        try {
            messages.lock.readLock().lock();

            return mStore.queryHistory(conversation, query, count, forward,
                    offset, readOnly, createdAt);

        } finally {
            messages.lock.readLock().unlock();
        }
    }

    /**
     * Swaps a locally sent message, stored under localMid, for the server's copy. The store row is
     * rewritten with the server mid, timestamps, SENT status, content and local send time. Then
     * the local entry leaves the cache, the remote copy is merged in if the cache has entries, and
     * read counts are carried over. Returns false for bad input or when no row changed.
     */
    public boolean updateSentRet(String cid, long localMid, LastMessage remoteMsg) {
        if (TextUtils.isEmpty(cid)
                || localMid == 0 || remoteMsg == null || remoteMsg.mMessageContent == null) {
            Tracer.logError("[TAG] MsgCache updateSentRet", "[CACHE] param err, cid=" + cid);
            return false;
        }

        MessageList messages = getOrCreateList(cid);

        OperationTrace trace = null;

        try {

            trace = Tracer.beginTrace("[TAG] MsgCache updateSentRet");

            trace.info("[CACHE] update sent ret " + localMid + "->" + remoteMsg.mMid + " cid=" + cid);

            messages.lock.writeLock().lock();

            int updated = 0;

            try {
                // The time is set on the object passed in, before the write, so the caller's
                // remoteMsg also carries it.
                remoteMsg.mSentLocalTime = System.currentTimeMillis();

                ContentValues val = new ContentValues();

                val.put("mid", remoteMsg.mMid);
                val.put("createdAt", remoteMsg.mCreatedAt);
                val.put("lastModify", remoteMsg.mLastModify);
                val.put("messageStatus", MessageStatus.SENT.typeValue());
                val.put("content", remoteMsg.mMessageContent.toString());
                val.put("sentlocaltime", remoteMsg.mSentLocalTime);

                // Any exception from building or writing the values is printed and leaves updated
                // at 0, which leads to the false return below.
                updated = mStore.updateMessage(cid, localMid, val);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (0 == updated) {
                trace.error("[CACHE] update send ret err:" + updated);
                return false;
            }

            // indexOfMid scans by mid alone, not by creation time. A miss gives -1, which removeAt
            // turns into null without touching the list.
            LastMessage oldMsg = messages.removeAt(messages.indexOfMid(localMid));

            if (!messages.isEmpty()) {
                boolean added = messages.addSorted(remoteMsg);
                trace.info("[CACHE] add cache " + added);
            }

            // When the local message was not cached or its reference was cleared, the row is read
            // back by the server mid, which the update above has just written.
            if (oldMsg == null) {
                oldMsg = mStore.getByMid(cid, remoteMsg.mMid, remoteMsg.mConversation);
            }

            if (oldMsg != null) {
                // Read counts are written only when unread goes down or the stored total is 0.
                // Example: with an old unread count of 5, a remote count of 3 is written, while 7
                // is ignored unless the old total is 0.
                if (remoteMsg.mUnreadCount < oldMsg.mUnreadCount || oldMsg.mTotalCount == 0) {
                    ContentValues val = new ContentValues();
                    val.put("unreadCount", remoteMsg.mUnreadCount);
                    val.put("totalCount", remoteMsg.mTotalCount);
                    int row = mStore.updateMessage(cid, remoteMsg.mMid, val);
                    if (row <= 0) {
                        trace.error("[CACHE] update unread err:" + row);
                    }
                }
            }

            if (isCacheable(remoteMsg.mConversation)) {
                MessageNotifier.notifyChanged(remoteMsg);
            }

            return true;
        } finally {
            messages.lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }
    }

    /**
     * Sets the flag stored inside the ext JSON column. The whole ext object is rebuilt from msg
     * with its at ids, template id and local extras, so the stored values of those fields are
     * replaced by msg's. A flag equal to the current one returns true with no write.
     */
    public boolean updateFlag(String cid, LastMessage msg, int flag) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();
            if (flag == msg.mFlag) {
                return true;
            }

            ContentValues val = new ContentValues();
            try {
                JSONObject ext = new JSONObject();
                ext.put("atIds", Utils.toJson(msg.mAtOpenIds));
                ext.put("tplId", msg.mTemplateId);
                ext.put("local_extras", Utils.toJson(msg.mLocalExtras));
                ext.put("flag", flag);
                val.put("ext", ext.toString());
                int ret = mStore.updateMessage(cid, msg.mMid, val);
                // Only after a row changed are msg and the cached object updated, so a failed
                // write leaves memory matching the store.
                if (ret != 0) {
                    // update in cache LastMessage object, cause there may be two/multiple LastMessage objects representing one message in cache
                    msg.mFlag = flag;
                    LastMessage cached = messages.getCached(msg);
                    if (cached != null) {
                        cached.mFlag = flag;
                    }
                    if (isCacheable(msg.mConversation)) {
                        MessageNotifier.notifyChanged(msg);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } finally {
            messages.lock.writeLock().unlock();
        }
    }

    /**
     * Applies read counts to a message, using the cached copy if present and otherwise the store's
     * copy. Returns false if the message is in neither place or if a needed write changes no row.
     */
    public boolean updateUnread(String cid, LastMessage msg, int unreadCount, int totalCount) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            LastMessage oldMsg = messages.getCached(msg);
            if (oldMsg == null) {
                ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);

                oldMsg = mStore.getByMid(cid, msg.mMid, conversation);
                if (oldMsg == null) {
                    return false;
                }
            }

            if (oldMsg != null) {
                // The same rule as in updateSentRet applies: counts are written only when unread
                // goes down or the stored total is 0. Otherwise nothing is written, yet the method
                // still notifies and returns true.
                if (unreadCount < oldMsg.mUnreadCount || oldMsg.mTotalCount == 0) {
                    ContentValues val = new ContentValues();
                    val.put("unreadCount", unreadCount);
                    val.put("totalCount", totalCount);
                    int updated = mStore.updateMessage(cid, msg.mMid, val);
                    if (0 == updated) {
                        return false;
                    }
                    // Both the caller's object and the cached or loaded copy receive the new
                    // counts, since they can be different objects for the same message.
                    msg.mUnreadCount = unreadCount;
                    msg.mTotalCount = totalCount;
                    oldMsg.mUnreadCount = unreadCount;
                    oldMsg.mTotalCount = totalCount;
                }
            }

            // The notification carries oldMsg, the cached or loaded copy, not the caller's msg.
            if (isCacheable(msg.mConversation)) {
                MessageNotifier.notifyChanged(oldMsg);
            }
        } finally {
            messages.lock.writeLock().unlock();
        }

        return true;
    }

    /**
     * Stores memberTag in the memberTag column. A tag equal to the current one returns true with
     * no write.
     */
    public boolean updateMemberTag(String cid, LastMessage msg, long memberTag) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            if (memberTag == msg.mPrivateTag) {
                return true;
            }

            ContentValues val = new ContentValues();

            val.put("memberTag", memberTag);

            int ret = mStore.updateMessage(cid, msg.mMid, val);

            if (ret != 0) {
                // update in cache LastMessage object, cause there may be two/multiple LastMessage objects representing one message in cache
                msg.mPrivateTag = memberTag;
                LastMessage cached = messages.getCached(msg);
                if (cached != null) {
                    cached.mPrivateTag = memberTag;
                }
                if (isCacheable(msg.mConversation)) {
                    MessageNotifier.notifyChanged(msg);
                }
                return true;
            }

            return false;
        } finally {
            messages.lock.writeLock().unlock();
        }
    }

    /**
     * Writes the recall status without comparing it to the current one, so a repeated call writes
     * and notifies again.
     */
    public boolean updateRecall(String cid, LastMessage msg, Integer recallStatus) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            ContentValues val = new ContentValues();
            val.put("recall", recallStatus);
            int ret = mStore.updateMessage(cid, msg.mMid, val);

            if (ret != 0) {
                // update in cache LastMessage object, cause there may be two/multiple LastMessage objects representing one message in cache
                msg.mRecallStatus = recallStatus;
                LastMessage cached = messages.getCached(msg);
                if (cached != null) {
                    cached.mRecallStatus = recallStatus;
                }
                // if this is the conversation's latest message, refresh it there as well
                ConversationEntry conversationCache = IMModule.getInstance().getConversationCache().getEntry(cid);
                if (conversationCache != null) {
                    // The match is by mid, since the entry's latest message can be a different
                    // object from msg; setLastMessage then stores msg itself.
                    LastMessage lastMsg = (LastMessage) conversationCache.latestMessage();
                    if (lastMsg != null && lastMsg.mMid == msg.mMid) {
                        IMModule.getInstance().getConversationCache().setLastMessage(cid, msg);
                    }
                }
                if (isCacheable(msg.mConversation)) {
                    MessageNotifier.notifyChanged(msg);
                }
                return true;
            }

            return false;
        } finally {
            messages.lock.writeLock().unlock();
        }
    }

    /**
     * Stores the member extension map as JSON. Equal maps, or both null, return true with no
     * write; a null extension replacing a non-null one is written as Utils.toJson(null).
     */
    public boolean updateMemberExtension(String cid, LastMessage msg,
                                         Map<String, String> extension) {

        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            // both null or equals is OK
            if ((extension == null && msg.mPrivateExtension == null)
                    || (extension != null && extension.equals(msg.mPrivateExtension))) {
                return true;
            }

            ContentValues val = new ContentValues();
            val.put("memberExtension", Utils.toJson(extension));
            int ret = mStore.updateMessage(cid, msg.mMid, val);

            if (ret != 0) {
                // update in cache LastMessage object, cause there may be two/multiple LastMessage objects representing one message in cache
                msg.mPrivateExtension = extension;
                LastMessage cached = messages.getCached(msg);
                if (cached != null) {
                    cached.mPrivateExtension = extension;
                }
                if (isCacheable(msg.mConversation)) {
                    MessageNotifier.notifyChanged(msg);
                }
                return true;
            }

            return false;
        } finally {
            messages.lock.writeLock().unlock();
        }
    }

    /**
     * Drops the conversation's cached list and deletes all its stored messages, holding that
     * list's write lock while the entry is removed and the rows are deleted. A later call creates
     * a fresh list with its own lock. When rows were deleted, listeners hear of the conversation's
     * removal and its latest message is cleared.
     */
    public void removeConversation(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            sCaches.remove(cid);

            int ret = mStore.clearConversation(cid);
            if (ret > 0) {
                ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);
                if (isCacheable(conversation)) {
                    ConversationNotifier.notifyRemoved(conversation);
                }
                IMModule.getInstance().getConversationCache().setLastMessage(cid, (LastMessage) null);
            }
        } finally {
            messages.lock.writeLock().unlock();
        }
    }

    public boolean insert(String cid, LastMessage msg) throws ImException {
        // Inserts with notifications turned on; see insertAndNotify.
        return insertAndNotify(cid, msg, true);
    }

    /**
     * Records read counts for a message and promotes it from OFFLINE or SENDING to SENT, stamping
     * the current time. The caller's object is changed in place before the store write; after a
     * successful write the cached copy, if any, is brought in line.
     */
    public boolean updateSentUnread(String cid, LastMessage message, int unreadCount,
                                    int totalCount) {

        if (TextUtils.isEmpty(cid) || message == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            message.mUnreadCount = unreadCount;
            message.mTotalCount = totalCount;
            if (message.mMessageStatus == MessageStatus.OFFLINE
                    || message.mMessageStatus == MessageStatus.SENDING) {
                message.mMessageStatus = MessageStatus.SENT;
                message.mSentLocalTime = System.currentTimeMillis();
            }

            int updated = mStore.updateUnreadState(cid, message);

            if (0 == updated) {
                return false;
            }

            LastMessage oldMsg = messages.getCached(message);
            if (oldMsg != null) {
                oldMsg.mUnreadCount = message.mUnreadCount;
                oldMsg.mTotalCount = message.mTotalCount;
                oldMsg.mMessageStatus = message.mMessageStatus;
            }

            if (isCacheable(message.mConversation)) {
                MessageNotifier.notifyChanged(message);
            }
        } finally {
            messages.lock.writeLock().unlock();
        }

        return true;
    }

    /**
     * Replaces the extension column with msg's map as JSON, with no equality check, so each call
     * writes and, when the conversation is cacheable, notifies.
     */
    public boolean updateExtension(String cid, LastMessage msg, Map<String, String> extension) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            ContentValues val = new ContentValues();
            val.put("extension", Utils.toJson(extension));
            int ret = mStore.updateMessage(cid, msg.mMid, val);

            if (ret != 0) {
                msg.mExtension = extension;

                LastMessage cached = messages.getCached(msg);
                if (cached != null) {
                    cached.mExtension = extension;
                }

                if (isCacheable(msg.mConversation)) {
                    MessageNotifier.notifyChanged(msg);
                }
                return true;
            }

            return false;
        } finally {
            messages.lock.writeLock().unlock();
        }
    }


    /**
     * Inserts one message into the store and, when the cache already has entries, into the cached
     * list. A message already found in the cache returns false without a write; a store exception
     * is logged and rethrown as ImException; a non-positive store result returns false. With
     * notify set, a conversation in OFFLINE or HIDE status is switched to NORMAL and announced as
     * added, and then the message itself is announced.
     */
    public boolean insertAndNotify(String cid, LastMessage msg, boolean notify) throws ImException {
        if (TextUtils.isEmpty(cid) || msg == null) {
            Tracer.logError("[TAG] MsgCache insert", "[CACHE] param err, cid=" + cid);
            return false;
        }

        OperationTrace trace = null;

        MessageList messages = getOrCreateList(cid);
        try {
            trace = Tracer.beginTrace("[TAG] MsgCache insert");
            trace.info("[CACHE] insert msg " + msg.mMid + " cid=" + cid);

            messages.lock.writeLock().lock();

            // The duplicate check only sees cached messages; a message that is stored but not
            // cached gets past it and is handed to insertMessage.
            int idx = messages.indexOf(msg);
            if (idx == -1) {
                long ret1 = 0;

                try {
                    ret1 = mStore.insertMessage(cid, msg);

                } catch (ImException e) {
                    trace.error("[CACHE] insert msg to db err: " + e.getMessage());
                    throw new ImException("save msg exp");
                }

                if (ret1 <= 0) {
                    trace.error("[CACHE] insert db err " + ret1);
                    return false;
                }

                boolean added = false;
                if (!messages.isEmpty()) {
                    added = messages.addSorted(msg);
                    trace.info("[CACHE] add cache " + added);
                } else {
                    trace.info("[CACHE] do not add cache ");
                }

                ConversationStatus oldStatus = null;
                if (msg.mConversation != null) {
                    // The status is read before the update below, so the check sees the value the
                    // conversation had when this message arrived.
                    oldStatus = msg.mConversation.status();
                }

                if (notify && (oldStatus == ConversationStatus.OFFLINE
                        || oldStatus == ConversationStatus.HIDE)) {
                    boolean updated = IMModule.getInstance().getConversationCache().updateStatus(cid, ConversationStatus.NORMAL);
                    if (updated) {
                        ConversationNotifier.notifyAdded(msg.mConversation);
                    }
                }

                if (notify && isCacheable(msg.mConversation)) {
                    MessageNotifier.notifyAdded(msg);
                } else {
                    // This branch is also taken when notify is false.
                    trace.info("[CACHE] conv status abnormal " + (oldStatus != null ? oldStatus.typeValue() : -1));
                }
            } else {
                trace.error("[CACHE] msg exist err");
                return false;
            }
        } finally {
            messages.lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }
        return true;
    }

    /**
     * Deletes messages by mid and returns them with their last known content. Cached ones are
     * removed from the list and marked DELETED; the rest are first loaded from the store so they
     * can be returned and announced. Null mids are skipped, and null is returned for bad input or
     * when none of the messages is found.
     */
    public ArrayList<Message> removeMsgs(String cid, List<Long> mids) {
        if (TextUtils.isEmpty(cid) || mids == null || mids.isEmpty()) {
            Tracer.logError("[TAG] MsgCache rmMsgs", "[CACHE] param err, cid=" + cid);
            return null;
        }

        OperationTrace trace = null;

        MessageList messages = getOrCreateList(cid);
        try {
            trace = Tracer.beginTrace("[TAG] MsgCache rmMsgs");
            messages.lock.writeLock().lock();

            ArrayList<Message> lastMessages = new ArrayList<>();
            List<Long> pendingFetchs = new ArrayList<Long>();
            for (Long mid : mids) {
                if (mid == null) {
                    continue;
                }
                LastMessage lastMsg = messages.removeAt(messages.indexOfMid(mid));
                if (lastMsg != null) {
                    lastMsg.mMessageStatus = MessageStatus.DELETED;
                    lastMessages.add(lastMsg);
                } else {
                    pendingFetchs.add(mid);
                }
            }

            if (!pendingFetchs.isEmpty()) {
                ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);
                List<LastMessage> rmLastMsgs = mStore.getByMids(conversation, pendingFetchs);
                if (rmLastMsgs != null) {
                    trace.info("[CACHE] not in cache, sz=" + rmLastMsgs.size());
                    lastMessages.addAll(rmLastMsgs);
                }
            }

            if (lastMessages.isEmpty()) {
                trace.error("[CACHE] msgs not exist");
                return null;
            }

            // The store delete uses the full mids list. A failed delete is only logged, and the
            // messages are still announced and returned.
            int ret = mStore.deleteByMids(cid, mids);
            if (ret <= 0) {
                trace.error("[CACHE] msgs del err " + ret);
            }
            trace.info("[CACHE] remove msgs, sz=" + lastMessages.size());
            MessageNotifier.notifyRemovedBatch(lastMessages);
            return lastMessages;
        } finally {
            messages.lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }

    }


    /**
     * Deletes one message from the store first and from the cache only on success, then marks it
     * DELETED and announces it. When no row is deleted it returns false and leaves the cache as
     * is.
     */
    public boolean deleteMsg(String cid, LastMessage msg) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            Tracer.logError("[TAG] MsgCache del", "[CACHE] param err, cid=" + cid);
            return false;
        }

        OperationTrace trace = null;

        MessageList messages = getOrCreateList(cid);
        try {
            trace = Tracer.beginTrace("[TAG] MsgCache del");
            trace.info("[CACHE] delete msg " + msg.mMid + " cid=" + cid);

            messages.lock.writeLock().lock();

            int ret = mStore.deleteByMid(cid, msg.mMid);

            if (ret == 0) {
                trace.error("[CACHE] msg del err " + ret);
                return false;
            }

            messages.removeMsg(msg);

            msg.mMessageStatus = MessageStatus.DELETED;

            MessageNotifier.notifyRemoved(msg);

        } finally {
            messages.lock.writeLock().unlock();
            Tracer.closeTrace(trace);
        }
        return true;
    }

    /**
     * Works like updateFlag, but for the local_extras field of the ext JSON. The whole object is
     * rebuilt from msg with the new extras, so the stored flag, at ids and template id take msg's
     * values.
     */
    public boolean updateLocalExtras(String cid, LastMessage msg, Map<String, String> extras) {
        if (TextUtils.isEmpty(cid) || msg == null) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);
        try {
            messages.lock.writeLock().lock();

            ContentValues val = new ContentValues();
            try {
                JSONObject ext = new JSONObject();
                ext.put("atIds", Utils.toJson(msg.atOpenIds()));
                ext.put("tplId", msg.mTemplateId);
                ext.put("flag", msg.mFlag);
                ext.put("local_extras", Utils.toJson(extras));
                val.put("ext", ext.toString());
                int ret = mStore.updateMessage(cid, msg.mMid, val);
                if (ret != 0) {
                    msg.mLocalExtras = extras;

                    LastMessage cached = messages.getCached(msg);
                    if (cached != null) {
                        cached.mLocalExtras = extras;
                    }

                    if (isCacheable(msg.mConversation)) {
                        MessageNotifier.notifyChanged(msg);
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        } finally {
            messages.lock.writeLock().unlock();
        }
    }

    /**
     * Empties the shared map for every instance without taking any list lock. Lists still held by
     * running calls stay usable but are no longer found by later lookups.
     */
    public void clear() {
        sCaches.clear();
    }

    /**
     * Marks messages read in the store, then in the cached objects, then reloads them to notify
     * listeners. A store result of 0 returns false without touching the cache; otherwise it
     * returns true even if some mids were not cached.
     */
    public boolean markRead(String cid, List<Long> mids) {
        if (TextUtils.isEmpty(cid) || mids == null || mids.isEmpty()) {
            return false;
        }

        MessageList messages = getOrCreateList(cid);

        boolean success = true;

        try {
            messages.lock.writeLock().lock();

            int ret = mStore.markReadByMids(cid, mids);
            if (ret == 0) {
                success = false;
            } else {
                // (1) update cache
                for (Long mid : mids) {
                    if (mid == null) {
                        continue;
                    }
                    LastMessage msg = messages.getByMid(mid);
                    if (msg != null) {
                        msg.mIsRead = true;
                    }
                }

                // (2) notify change
                List<LastMessage> updateds = getMsgsByMids(cid, mids);
                // getMsgsByMids reads the store, not the cache, so listeners receive store copies;
                // the write lock is still held at this point.
                if (updateds != null) {
                    MessageNotifier.onChanged(new ArrayList<>(updateds));
                }
            }
        } finally {
            messages.lock.writeLock().unlock();
        }

        return success;
    }

    /**
     * Looks up the mids in the store, without reading the cache and without taking a lock.
     */
    public List<LastMessage> getMsgsByMids(String cid, List<Long> mids) {
        if (TextUtils.isEmpty(cid) || mids == null || mids.isEmpty()) {
            return null;
        }

        ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);

        return mStore.getByMids(conversation, mids);
    }


    /**
     * Serves the message from the cache when its mid is cached and the reference is live,
     * otherwise from the store; mid 0 returns null. A message loaded here is not added to the
     * cache.
     */
    public LastMessage getMsg(String cid, long mid) {
        if (TextUtils.isEmpty(cid) || mid == 0) {
            return null;
        }

        MessageList messages = getOrCreateList(cid);

        try {
            messages.lock.readLock().lock();

            LastMessage msg = messages.getByMid(mid);

            if (msg != null) {
                return msg;
            } else {
                ConversationEntry conversation = IMModule.getInstance().getConversationCache().getEntry(cid);

                return mStore.getByMid(cid, mid, conversation);
            }
        } finally {
            messages.lock.readLock().unlock();
        }
    }

    /**
     * Soft reference to a cached message that keeps its mid and creation time outside the
     * referent, so the list stays searchable and ordered after the garbage collector clears the
     * message.
     */
    static class MessageRef extends SoftReference<LastMessage> {
        protected long mMid;
        protected long mCreatedAt;

        public MessageRef(LastMessage msg) {
            super(msg);

            mMid = msg.mMid;
            mCreatedAt = msg.mCreatedAt;
        }
    }

    /**
     * One conversation's cached messages, held as soft references in ascending creation time, plus
     * the lock that MessageCache methods hold around store access and list edits; the list itself
     * has no synchronization of its own.
     */
    static class MessageList {
        // list order by creattime
        protected List<MessageRef> messages;
        /**
         * Readers share this lock, and every MessageCache method that can change the list or
         * cached objects takes the write lock. getMsgs also takes the write lock because it fills
         * the cache while reading.
         */
        protected final ReadWriteLock lock = new ReentrantReadWriteLock();

        private MessageList() {
            messages = new ArrayList<MessageRef>(20);
        }

        // binary search by creation time, matched by mid
        private int indexOfSorted(long mid, long createdAt) {
            // Relies on ascending creation time. Example: with times 10, 20 and 30, searching for
            // time 30 checks middle 1 (time 20), moves min to 2, then matches the mid there and
            // returns 2. A time with no matching entry ends with min past max and returns -1.
            int min = 0;
            int max = messages.size() - 1;
            while (min <= max) {
                int middle = (min + max) / 2;

                if (mid == messages.get(middle).mMid) {
                    return middle;
                }

                if (createdAt > messages.get(middle).mCreatedAt) {
                    min = middle + 1;
                } else {
                    max = middle - 1;
                }
            }

            return -1;
        }

        public int indexOf(LastMessage msg) {
            if (msg == null || messages.size() == 0) {
                return -1;
            }

            return indexOfSorted(msg.mMid, msg.mCreatedAt);
        }

        /**
         * Installs a fresh soft reference at pos and returns the old one. A negative pos does
         * nothing and returns null, so callers can pass a -1 lookup result.
         */
        public MessageRef replaceAt(int pos, LastMessage msg) {
            if (pos < 0) {
                return null;
            }

            return messages.set(pos, new MessageRef(msg));
        }

        /**
         * Wraps each message in its own reference and inserts them as one block at pos, in the
         * given order.
         */
        public void addAllAt(int pos, List<LastMessage> msgs) {
            if (msgs == null) {
                return;
            }

            List<MessageRef> refs = new ArrayList<MessageRef>();
            for (LastMessage msg : msgs) {
                MessageRef msgRef = new MessageRef(msg);
                refs.add(msgRef);
            }

            messages.addAll(pos, refs);
        }

        /**
         * Scans linearly from the tail, where the newest messages sit. Returns null both when no
         * entry has the mid and when the matching reference was cleared.
         */
        public LastMessage getByMid(long mid) {
            int sz = messages.size();
            for (int i = sz - 1; i >= 0; i--) {
                MessageRef msgRef = messages.get(i);
                if (msgRef.mMid == mid) {
                    return msgRef.get();
                }
            }
            return null;
        }

        /**
         * Finds msg by binary search on its creation time and mid and returns the cached object,
         * which may be a different instance from msg. Returns null when the message is absent or
         * its reference was cleared.
         */
        public LastMessage getCached(LastMessage msg) {
            int idx = indexOf(msg);
            if (idx == -1) {
                return null;
            }

            return messages.get(idx).get();
        }

        /**
         * Matches by mid only, so it finds entries whose creation time the caller does not know;
         * returns -1 when absent.
         */
        public int indexOfMid(long mid) {
            int sz = messages.size();
            for (int i = sz - 1; i >= 0; i--) {
                if (messages.get(i).mMid == mid) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Does nothing when msg is not found by its mid and creation time.
         */
        public void removeMsg(LastMessage msg) {
            int idx = indexOf(msg);
            if (idx == -1) {
                return;
            }

            messages.remove(idx);
        }

        public void clear() {
            messages.clear();
        }

        // scan from the tail for the first entry not newer than msg; msgs older than the head are not added
        public boolean addSorted(LastMessage msg) {
            // Example with times 10, 20 and 30: time 25 stops at 20 and is inserted at index 2;
            // time 30 with a new mid stops at 30 and goes to the tail; time 5 passes every entry
            // including the head and returns false. Stopping at an entry with the same mid means
            // the message is already present, so nothing is added.
            if (msg == null) {
                return false;
            }

            if (messages.isEmpty()) {
                messages.add(new MessageRef(msg));
                return true;
            }

            int sz = messages.size();
            // The loop stops above index 0 so the head is handled separately below; a message that
            // stops at the head is inserted at index 1, right after it.
            for (int i = sz - 1; i > 0; i--) {
                MessageRef ref = messages.get(i);
                if (msg.mCreatedAt >= ref.mCreatedAt) {
                    if (ref.mMid != msg.mMid) {
                        messages.add(i + 1, new MessageRef(msg));
                        return true;
                    }

                    return false;
                }
            }

            MessageRef ref = messages.get(0);

            if (msg.mCreatedAt >= ref.mCreatedAt) {
                if (ref.mMid != msg.mMid) {
                    messages.add(1, new MessageRef(msg));
                    return true;
                }
            }

            return false;
        }

        public boolean isEmpty() {
            return messages.isEmpty();
        }

        /**
         * Wraps each message and adds the block at the tail; fillCache uses this when atHead is
         * false.
         */
        public void appendAll(List<LastMessage> msgs) {
            if (msgs == null) {
                return;
            }

            List<MessageRef> refs = new ArrayList<MessageRef>();
            for (LastMessage msg : msgs) {
                MessageRef msgRef = new MessageRef(msg);
                refs.add(msgRef);
            }

            messages.addAll(refs);
        }

        /**
         * A negative idx gives null, an index past the end throws from ArrayList, and a cleared
         * reference also gives null.
         */
        public LastMessage getAt(int idx) {
            if (idx < 0) {
                return null;
            }
            return messages.get(idx).get();
        }

        public MessageRef getRefAt(int idx) {
            if (idx < 0) {
                return null;
            }
            return messages.get(idx);
        }

        /**
         * A negative idx, as from a failed indexOfMid, gives null and leaves the list unchanged.
         */
        public LastMessage removeAt(int idx) {
            if (idx < 0) {
                return null;
            }

            MessageRef ref = messages.remove(idx);
            return ref != null ? ref.get() : null;
        }

        public int size() {
            return messages.size();
        }
    }
}
