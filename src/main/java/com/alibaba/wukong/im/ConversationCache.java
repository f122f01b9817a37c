package com.alibaba.wukong.im;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Conversation cache, conversation data cache and operations
 */
public class ConversationCache {
	/**
	 * If init is completed
	 */
	static boolean initialized = false;

	/**
	 * Active conversations, i.e. conversations in NORMAL, KICKOUT or DISBAND
	 * status.<br>
	 * Only conversations in this structure count for the total unread.
	 */
	private static final Map<String, ConversationImpl> activeConvs = new ConcurrentHashMap<String, ConversationImpl>();

	/**
	 * In-active conversations, i.e. conversations in any other status.<br>
	 * Conversations may change status and come back to active structure at any
	 * time.
	 */
	private static final Map<String, ConversationImpl> inactiveConvs = new ConcurrentHashMap<String, ConversationImpl>();

	/**
	 * If the cache has been loaded from db
	 */
	private boolean cacheLoaded = false;

	/**
	 * Lock used for map access
	 */
	private ReadWriteLock lock = new ReentrantReadWriteLock();

	/**
	 * DB operations
	 */
	private ConversationDB conversationDB = new ConversationDB();

	/**
	 * Check if conversation is active
	 * 
	 * @param conv
	 * @return true or false
	 */
	public static boolean isActive(Conversation conv) {
		if (conv == null) {
			return false;
		}

		// KICKOUT and DISBAND count as active here and also as removed in isRemoved. Such a
		// conversation stays in activeConvs, is summed by getTotalUnread and still gets change
		// notices.
		Conversation.ConversationStatus status = conv.status();
		if (status == Conversation.ConversationStatus.NORMAL
				|| status == Conversation.ConversationStatus.KICKOUT
				|| status == Conversation.ConversationStatus.DISBAND) {
			return true;
		}

		return false;
	}

	/**
	 * Put conversation into the right cache map
	 * 
	 * @param conv
	 */
	private void putCache(ConversationImpl conv) {
		// Only puts into the map that matches the status and never removes from the other one. A
		// caller moving a conversation between maps must remove it from both first, as the merge
		// paths do. A null conversation or an empty id is dropped.
		if (conv == null || TextUtils.isEmpty(conv.convId)) {
			return;
		}

		if (isActive(conv)) {
			activeConvs.put(conv.convId, conv);
		} else {
			inactiveConvs.put(conv.convId, conv);
		}
	}

	/**
	 * Find conversation in cache. It could be in active or inactive cache at
	 * the point; if it is in neither, it is loaded from db
	 * 
	 * @param convId
	 */
	private ConversationImpl findConversation(String convId) {
		if (TextUtils.isEmpty(convId)) {
			return null;
		}

		// Callers hold the lock. Active is searched before inactive. A miss falls through to the
		// database, and a hit there is cached by its status.
		ConversationImpl conv = activeConvs.get(convId);
		if (conv == null) {
			conv = inactiveConvs.get(convId);
		}

		// no found in cache and query from DB
		if (conv == null) {
			Log.v("ConversationCache",
					"memory cache & db is out of sync");
			conv = conversationDB.queryConversation(convId);
			if (conv != null) {
				// put it into cache
				putCache(conv);
			} else {
				LogUploader.logError("[TAG] ConvCache chkGetConv",
						"[CACHE] get conv local nil");
			}
		}

		return conv;
	}

	/**
	 * Check the last message based on create time
	 * @param convId
	 * @param msg
	 * @param notify notify listeners when the conversation is active
	 * @param ignoreSilent keep the last modify time for silent messages
	 * @return
	 */
	private boolean updateLastMessage(String convId, MessageImpl msg, boolean notify, boolean ignoreSilent) {
		TraceWrapper trace = null;
		try {
			// Callers must hold the write lock, since findConversation below may load the
			// conversation from the database into the maps.
			trace = LogUploader.beginTrace("[TAG] ConvCache update lastMsg");
			trace.info("[CACHE] update last msg, cid=" + convId);

			ConversationImpl conv = findConversation(convId);
			if (conv == null) {
				trace.error("[CACHE] param conv null");
				return false;
			}

			long dbOk;
			// if msg param is null, the last msg is deleted from db
			if (msg == null) {
				// With a null msg the stored last message is deleted, and further down the
				// in-memory lastMessage is set to null. lastModify is not touched.
				dbOk = conversationDB.deleteLastMessages(convId);
			} else {
				long msgTime = msg.createdAt();
				Message lastMsg = conv.lastMessage;
				if (lastMsg != null && lastMsg.status() == Message.MessageStatus.DELETED) {
					// A deleted last message is replaced whatever the new message's time, and
					// lastModify is left as it is on this path.
					dbOk = conversationDB.replaceLastMessage(convId, msg);
				} else {
					// current last msg is newer, no need to update
					if (lastMsg != null && msgTime < lastMsg.createdAt()
							&& (msgTime >= lastMsg.createdAt() || !lastMsg.equals(msg))) {
						// Reached only when the new message is older than the current last one and
						// not equal to it. An equal message with an older time still passes and is
						// written again.
						trace.error("[CACHE] not last msg:" + lastMsg.createdAt() + "->" + msgTime);
						return false;
					}

					// update last msg
					dbOk = conversationDB.replaceLastMessage(convId, msg);
					// lastModify follows the message's creation time, except for SILENT messages
					// when ignoreSilent is set. The memory field changes only after the column
					// write reports rows.
					if (dbOk > 0 && (msg.messageType() != Message.MessageType.SILENT || !ignoreSilent)) {
						// update field in conv table
						ContentValues lastModifyCV = new ContentValues();
						lastModifyCV.put("lastModify", msgTime);
						int ret = conversationDB.updateConversation(convId, lastModifyCV);
						if (ret > 0) {
							conv.mLastModify = msgTime;
						}
					}
				}
			}

			// Only a zero result counts as failure here, and in that case the in-memory
			// lastMessage is kept.
			if (dbOk == 0) {
				trace.error("[CACHE] update last msg err");
				return false;
			}

			// update the in-memory object
			conv.lastMessage = msg;

			// Batch callers pass notify=false and send one combined notice instead.
			if (notify && isActive(conv)) {
				ConversationListenerRegistry.onLastMessageChanged(conv);
			}
		} finally {
			LogUploader.closeTrace(trace);
		}

		return true;
	}

	/**
	 * load cache, actually this is a lazy load way.
	 */
	private boolean loadCache() {
		// The flag is read before taking the lock, so once loaded no lock is taken here.
		if (cacheLoaded) {
			return true;
		}

		try {
			lock.writeLock().lock();

			if (cacheLoaded) {
				return true;
			}

			// get all conversations
			List<ConversationImpl> convList = conversationDB.listConversations();
			// A null list from the database leaves both maps as they were and makes every public
			// caller that loads fail. The maps are static, so a reload replaces the conversations
			// seen by every instance.
			if (convList == null) {
				return false;
			}

			// reset cache before loading
			activeConvs.clear();
			inactiveConvs.clear();

			// load the cache
			for (ConversationImpl conv : convList) {
				// check the status to decide which map to be put
				putCache(conv);
			}

			cacheLoaded = true;
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	public ConversationImpl getCachedConversation(String convId) {
		// Reads only the maps: no lazy load and no database fallback. It returns null until the
		// cache has been loaded, or for a conversation that was never cached.
		if (TextUtils.isEmpty(convId)) {
			return null;
		}

		try {
			lock.readLock().lock();

			ConversationImpl conv = activeConvs.get(convId);
			if (null == conv) {
				conv = inactiveConvs.get(convId);
			}

			return conv;

		} finally {
			lock.readLock().unlock();
		}
	}

	public static boolean isRemoved(Conversation conv) {
		if (conv == null) {
			return true;
		}

		// QUIT is removed but not active. A null conversation counts as removed.
		Conversation.ConversationStatus status = conv.status();
		if (status == Conversation.ConversationStatus.QUIT
				|| status == Conversation.ConversationStatus.KICKOUT
				|| status == Conversation.ConversationStatus.DISBAND) {
			return true;
		}

		return false;
	}

	public ConversationImpl getConversation(String convId) {
		if (!loadCache()) {
			return null;
		}

		try {
			lock.writeLock().lock();
			return findConversation(convId);
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Get up to max number of active conversations. The returned array is sorted
	 *
	 * @return conversation array
	 */
	public List<Conversation> getConversations(int max) {
		if (!loadCache()) {
			return null;
		}

		TraceWrapper trace = null;

		try {
			lock.readLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache getConvs");

			// Snapshot of the active map, sorted by Conversation's natural ordering. Inactive
			// conversations are never returned.
			ArrayList<Conversation> convList = new ArrayList<Conversation>(activeConvs.values());
			Collections.sort(convList);

			trace.info("[CACHE] get convs sz=" + convList.size());

			if (max >= convList.size()) {
				return convList;
			}

			// The sublist is a view over the fresh snapshot list. A negative max makes subList
			// throw.
			return convList.subList(0, max);
		} finally {
			lock.readLock().unlock();

			LogUploader.closeTrace(trace);
		}
	}

	/**
	 * Get up to max number of group conversations, active and inactive ones
	 *
	 * @param max
	 * @return
	 */
	public List<Conversation> getGroupConversations(int max) {
		if (!loadCache()) {
			return null;
		}

		TraceWrapper trace = null;

		try {
			lock.readLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache getGpConvs");

			// Not sorted: active ones come first, then inactive ones, each in map iteration order.
			// Which ones fall past max is therefore not set by time.
			List<Conversation> convList = new ArrayList<Conversation>();

			// base on type, 2 is the group conversation type
			for (ConversationImpl item : activeConvs.values()) {
				if (item.convType == 2) {
					convList.add(item);
				}
			}

			for (ConversationImpl item : inactiveConvs.values()) {
				if (item.convType == 2) {
					convList.add(item);
				}
			}

			trace.info("[CACHE] get gp convs sz=" + convList.size());

			if (max >= convList.size()) {
				return convList;
			}

			return convList.subList(0, max);
		} finally {
			lock.readLock().unlock();

			LogUploader.closeTrace(trace);
		}
	}

	/**
	 * Merge a new conversation this including new and update action<br>
	 * The local conversation and the given conversation may have the same id,
	 * merge them together<br>
	 * The local one may have members while the new one may have other info and
	 * both are possible to have last msg
	 * @return: 0 - FAIL, 1 - UPDATE, 2- SAVE
	 */
	public int mergeConversation(ConversationImpl conv) {
		if (!loadCache()) {
			return 0;
		}

		if (conv == null) {
			LogUploader.logError("[TAG] ConvCache merge",
					"[CACHE] param conv null");
			return 0;
		}

		TraceWrapper trace = null;

		try {
			lock.writeLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache merge");
			trace.info("[CACHE] merge, cid=" + conv.convId);

			long rc = 0;
			// opType stays 1 (update) unless the insert path sets 2 (save). 0 is returned on any
			// failure before the cache is touched.
			int opType = 1;
			ConversationImpl cachedConv = findConversation(conv.convId);
			if (cachedConv == null) {
				// not in the cache list
				rc = conversationDB.insertConversation(conv);
				if (rc <= 0) {
					trace.error("[CACHE] insert conv err " + rc);
					return 0;
				}

				opType = 2;
				// the cache and new one is the same at this point
				cachedConv = conv;

			} else {
				// in cache, update db
				rc = conversationDB.saveConversation(conv);
				if (rc <= 0) {
					trace.error("[CACHE] update conv err " + rc);
					return 0;
				}

				// ensure the non-db related fields updated as well
				conv.draft = cachedConv.draft;
				// Draft, unread count, at-me flag, local extras and lastModify are taken from the
				// cached object, so copyFrom below keeps the local values instead of the incoming
				// ones.
				conv.mUnreadCount = cachedConv.mUnreadCount;
                conv.atMeUnread = cachedConv.atMeUnread;
				conv.mLocalExtras = cachedConv.mLocalExtras;
				conv.mLastModify = cachedConv.mLastModify;

				// copy data field by field, then put it back
				cachedConv.copyFrom(conv);

				// Removed from both maps so putCache can file it again by the status it now has.
				inactiveConvs.remove(conv.convId);
				activeConvs.remove(conv.convId);
			}

			// Runs for both insert and update with the incoming lastMessage, and its result is not
			// checked.
			conversationDB.replaceLastMessage(conv.convId, conv.lastMessage);

			// put back
			putCache(cachedConv);

			// notify
			if (isActive(cachedConv) && opType == 2) {
				// not in the cache list
				ConversationListenerRegistry.onConversationAdded(cachedConv);
			}

			return opType;
		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}
	}

	/**
	 * Merge a list of conversations this is used for bulk conversation new or
	 * update
	 *
	 * @param convList
	 * @return the new active conversations which were not in local cache
	 */
	public ArrayList<ConversationImpl> bulkMerge(List<ConversationImpl> convList) {
		if (!loadCache()) {
			return null;
		}

		if (convList == null || convList.isEmpty()) {
			LogUploader.logError("[TAG] ConvCache bkMerge",
					"[CACHE] param convs null");
			return null;
		}

		// new conv array for saving to db and UI
		ArrayList<ConversationImpl> newList;

		TraceWrapper trace = null;

		try {
			lock.writeLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache bkMerge");
			trace.info("[CACHE] bulk merge, sz=" + convList.size());

			// The database step covers the whole list before the cache is touched. Only a zero
			// result aborts; then the cache is unchanged and null is returned.
			long rc = conversationDB.bulkMergeConversations(convList);
			if (rc == 0) {
				trace.error("[CACHE] bulk merge err");
				return null;
			}

			newList = new ArrayList<ConversationImpl>(convList.size());

			// update cache
			for (ConversationImpl conv : convList) {
				ConversationImpl cachedConv = activeConvs.get(conv.convId);
				if (cachedConv == null) {
					cachedConv = inactiveConvs.get(conv.convId);
				}

				// if exists and merge it
				if (cachedConv != null) {
					// Same carry-over of local-only fields as in mergeConversation, before
					// copyFrom.
					conv.draft = cachedConv.draft;
					conv.mUnreadCount = cachedConv.mUnreadCount;
                    conv.atMeUnread = cachedConv.atMeUnread;
					conv.mLocalExtras = cachedConv.mLocalExtras;
					conv.mLastModify = cachedConv.mLastModify;

					cachedConv.copyFrom(conv);

					inactiveConvs.remove(conv.convId);
					activeConvs.remove(conv.convId);

					// put it back
					putCache(cachedConv);
				} else {
					// put it into cache
					putCache(conv);

					// accumulate the new list
					if (isActive(conv)) {
						// Only conversations that were not cached and are active go into the
						// result, the last-message write and the added notice. An empty list still
						// sends the notice.
						newList.add(conv);
					}
				}
			}

			// update last msg for all the inserted active convs at a time
			conversationDB.replaceLastMessages(newList);

			// notify UI
			ConversationListenerRegistry.onConversationsAdded(new ArrayList<Conversation>(newList));
		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}

		return newList;
	}

	/**
	 * Save the last messages of the given conversations
	 *
	 * @param convList
	 */
	public void saveList(List<ConversationImpl> convList) {
		if (convList == null || convList.isEmpty()) {
			return;
		}

		// Database only: no loadCache, no lock and no cache change.
		conversationDB.replaceLastMessages(convList);
	}

	/**
	 * Update conversation status and move it between active and inactive cache
	 */
	public boolean updateStatus(String convId, Conversation.ConversationStatus status) {
		if (!loadCache()) {
			return false;
		}

		if (TextUtils.isEmpty(convId) || status == null) {
			LogUploader.logError("[TAG] ConvCache update status",
					"[CACHE] param cid or status null");
			return false;
		}

		TraceWrapper trace = null;

		try {
			lock.writeLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache update status");
			trace.info("[CACHE] update status, cid=" + convId);

			ConversationImpl conv = findConversation(convId);
			if (conv == null) {
				trace.error("[CACHE] param conv null");
				return false;
			}

			// update db
			ContentValues cv = new ContentValues();
			cv.put("status", status.typeValue());
			// The database is written first. The in-memory status and map placement change only if
			// rows were updated. isActive below reads the old status before it is replaced.
			long ret = conversationDB.updateConversation(convId, cv);
			if (ret == 0) {
				trace.error("[CACHE] update conv status err " + ret);
				return false;
			}

			// if old one is active
			if (isActive(conv)) {
				// update status
				conv.statusValue = status;

				// not active, move into inactiveConvList
				if (!isActive(conv)) {
					// Active to inactive moves the object between maps and reports it removed.
					// Staying active after KICKOUT or DISBAND keeps it in activeConvs and sends a
					// status notice instead. Active to NORMAL sends nothing.
					activeConvs.remove(convId);
					inactiveConvs.put(convId, conv);

					// notify UI
					ConversationListenerRegistry.onConversationRemoved(conv);
				} else if (status == Conversation.ConversationStatus.KICKOUT
						|| status == Conversation.ConversationStatus.DISBAND) {
					// disband/kickout notification
					ConversationListenerRegistry.onStatusChanged(conv);
				}
			} else {
				// old one inactive
				// update status
				conv.statusValue = status;

				// Inactive to active reports it added. Inactive to another inactive status changes
				// only the field.
				if (isActive(conv)) {
					inactiveConvs.remove(convId);
					activeConvs.put(convId, conv);

					// notify UI
					ConversationListenerRegistry.onConversationAdded(conv);
				}
			}

		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}

		return true;
	}

	/**
	 * Update the last message in this conversation, the old last message will
	 * be removed and ignored. The given message is appended at the last of the
	 * conversation.
	 */
	public boolean updateLastMessage(String convId, MessageImpl msg) {
		// This form passes ignoreSilent=true, so SILENT messages keep lastModify.
		return updateLastMessage(convId, msg, true);
	}

	/**
	 * Update the last message in this conversation, the old last message will
	 * be removed and ignored. The given message is appended at the last of the
	 * conversation.
	 */
	public boolean updateLastMessage(String convId, MessageImpl msg, boolean ignoreSilent) {
		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();
			return updateLastMessage(convId, msg, true, ignoreSilent);
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Batch update last message list
	 */
	public void updateLastMessages(Map<String, MessageImpl> msgMap) {
		if (msgMap == null || msgMap.isEmpty()) {
			return;
		}

		if (!loadCache()) {
			return;
		}

		try {
			lock.writeLock().lock();

			// Each entry is updated with notify off, and notices go out once at the end.
			// Conversations inactive at lookup are reported as added whether or not their update
			// succeeds. Only successful updates of active ones are reported as changed.
			ArrayList<Conversation> updateConvList = new ArrayList<Conversation>();
			ArrayList<Conversation> inactiveConvList = new ArrayList<Conversation>();

			for (Map.Entry<String, MessageImpl> entry : msgMap.entrySet()) {
				String convId = entry.getKey();
				ConversationImpl conv = findConversation(convId);
				if (conv == null) {
					continue;
				}

				// if not active, notify UI
				if (!isActive(conv)) {
					inactiveConvList.add(conv);
				}

				MessageImpl msg = entry.getValue();
				// Batch updates always keep lastModify for SILENT messages.
				if (updateLastMessage(convId, msg, false, true)) {

					// if active, gather all to notify UI at last
					if (isActive(conv)) {
						updateConvList.add(conv);
					}
				}
			}

			if (!inactiveConvList.isEmpty()) {
				ConversationListenerRegistry.onConversationsAdded(inactiveConvList);
			}

			if (!updateConvList.isEmpty()) {
				ConversationListenerRegistry.onLastMessagesChanged(updateConvList);
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * Update conversation member list
	 */
	public boolean updateMembers(String convId, List<ConversationMember> members) {
		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			ConversationImpl conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// update
			long ret = conversationDB.updateMembers(convId, members);
			// The caller's list is held by reference in memory, and no listener is notified.
			if (ret > 0) {
				// update in-memory object
				conv.memberList = members;
			} else {
				return false;
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

    /**
     * Update top value
     */
    public boolean updateTop(String convId, long top) {
        if (!loadCache()) {
            return false;
        }

        ConversationImpl conv;
        try {
            lock.writeLock().lock();

            conv = findConversation(convId);
            if (conv == null) {
                return false;
            }

            // make sure it's updated
            boolean update = (conv.topValue != top);
            // An unchanged value counts as success, with no write and no notice. The same holds
            // for the other single-field updates below.
            if (!update) {
                return true;
            }

            // Changing top also moves lastModify to the current time. Both columns go in one
            // update, and both memory fields change only on success.
            long currTime = System.currentTimeMillis();
            // update
            ContentValues cv = new ContentValues();
            cv.put("top", top);
            cv.put("lastModify", currTime);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc == 0) {
                return false;
            } else {
                conv.topValue = top;
                conv.mLastModify = currTime;
            }

            // notify
            if (isActive(conv)) {
                ConversationListenerRegistry.onTopChanged(conv);
            }
        } finally {
            lock.writeLock().unlock();
        }

        return true;
    }

	/**
	 * Update draft
	 */
	public boolean updateDraft(String convId, String text) {
		if (!loadCache()) {
			return false;
		}

		ConversationImpl conv;
		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = !TextUtils.equals(conv.draft, text);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            // The column gets an empty string for null while memory keeps null. TextUtils.equals
            // treats null and empty as different, so switching between them still writes.
            cv.put("draftContent", (text == null) ? "" : text);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc == 0) {
                return false;
            } else {
                conv.draft = text;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onDraftChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation member count
	 */
	public boolean updateMemberCount(String convId, int count) {
		// Non-positive counts are rejected before the cache is loaded.
		if (TextUtils.isEmpty(convId) || count <= 0) {
			return false;
		}

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			ConversationImpl conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (conv.memberTotal != count);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
			cv.put("memberCount", count);
			long rc = conversationDB.updateConversation(convId, cv);
			if (rc <= 0) {
				return false;
			} else {
				conv.memberTotal = count;
			}


			// notify UI
			if (isActive(conv)) {
				ConversationListenerRegistry.onMemberCountChanged(conv);
			}

			// clear member list
			rc = conversationDB.clearMembers(convId);
			// After a count change the stored member list is cleared, and the memory list is
			// dropped once that succeeds. True is returned even if clearing fails, and the count
			// notice has already gone out.
			if (rc > 0) {
				conv.memberList = null;
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update group member limit
	 */
	public boolean updateMemberLimit(String convId, int memLimit) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (conv.memberCap != memLimit);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("memberLimit", memLimit);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc <= 0) {
                return false;
            } else {
                conv.memberCap = memLimit;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onMemberLimitChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation category
	 */
	public boolean updateCategory(String convId, int category) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (conv.groupTier != category);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("category", category);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc <= 0) {
                return false;
            } else {
                conv.groupTier = category;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onCategoryChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation authority flag
	 */
	public boolean updateAuthority(String convId, int authority) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (conv.ownerOnlyFlag != authority);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("authority", authority);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc <= 0) {
                return false;
            } else {
                conv.ownerOnlyFlag = authority;
            }

			// notify
			if (isActive(conv) || conv.status() == Conversation.ConversationStatus.OFFLINE) {
				// OFFLINE conversations are notified too, though inactive; updateTag and
				// updateExtension do the same.
				ConversationListenerRegistry.onAuthorityChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation icon
	 */
	public boolean updateIcon(String convId, String icon) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = !TextUtils.equals(conv.iconUrl, icon);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("icon", icon == null ? "" : icon);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc == 0) {
                return false;
            } else {
                conv.iconUrl = icon;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onIconChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation title
	 */
	public boolean updateTitle(String convId, String title) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = !TextUtils.equals(conv.displayTitle, title);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("title", title == null ? "" : title);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc == 0) {
                return false;
            } else {
                conv.displayTitle = title;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onTitleChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation is on notification or not
	 */
	public boolean updateNotify(String convId, boolean on) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (conv.notifyOn != on);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("isNotification", on ? 1 : 0);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc <= 0) {
                return false;
            } else {
                conv.notifyOn = on;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onNotificationChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation notification sound
	 */
	public boolean updateSound(String convId, String soudName) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = !TextUtils.equals(conv.soundName, soudName);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            // Unlike title and icon, a null sound name is written as is.
            cv.put("notificationSound", soudName);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc <= 0) {
                return false;
            } else {
                conv.soundName = soudName;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onSoundChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}


    /**
     * Update conversation at me status
     */
    public boolean updateAtMe(String convId, boolean atMe) {
        ConversationImpl conv;

        if (!loadCache()) {
            return false;
        }

        try {
            lock.writeLock().lock();

            conv = findConversation(convId);
            if (conv == null) {
                return false;
            }

            // update
            ContentValues cv = new ContentValues();
            // No unchanged check: the column is written and active listeners are notified on every
            // call.
            cv.put("atStatus", atMe ? 1 : 0);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc <= 0) {
                return false;
            } else {
                conv.atMeUnread = atMe;
            }

            // notify
            if (isActive(conv)) {
                ConversationListenerRegistry.onAtStatusChanged(conv);
            }
        } finally {
            lock.writeLock().unlock();
        }

        return true;
    }



	/**
	 * Update conversation unread count
	 */
	public boolean updateUnread(String convId, int count) {
		// Negative counts are rejected; zero is allowed.
		if (count < 0) {
			return false;
		}

		if (!loadCache()) {
			return false;
		}

		ConversationImpl conv;

		TraceWrapper trace = null;

		try {
			lock.writeLock().lock();

			trace = LogUploader.beginTrace("[TAG] update unread");
			trace.info("[CACHE] update unread, cid=" + convId + " count=" + count);

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (conv.mUnreadCount != count);
            if (!update) {
                return true;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("unreadCount", count);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc == 0) {
                return false;
            } else {
                conv.mUnreadCount = count;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onUnreadCountChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}

		return true;
	}

	/**
	 * Update conversation unread count adding.
	 */
	public boolean addUnread(String convId, int count) {

		if (!loadCache()) {
			return false;
		}

		ConversationImpl conv;

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
            boolean update = (count != 0);
            if (!update) {
                return true;
            }

            // count is a delta. Unread 3 with count -5 gives -2, which is stored as 0. A sum past
            // Integer.MAX_VALUE wraps negative and is also stored as 0.
            count = conv.mUnreadCount + count;
            if (count < 0) {
                count = 0;
            }

            // update
            ContentValues cv = new ContentValues();
            cv.put("unreadCount", count);
            long rc = conversationDB.updateConversation(convId, cv);
            if (rc == 0) {
                return false;
            } else {
                conv.mUnreadCount = count;
            }

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onUnreadCountChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation flag, in memory only
	 */
	public boolean updateFlag(String convId, int flag) {
		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			ConversationImpl conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// Memory only: not written to the database, so a reload loses it, and no listener is
			// told.
			conv.mFlag = flag;
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Clear the unread for a list of convs and notify the changed conversations
	 * @return false on empty param or failed load, otherwise true
	 */
	public boolean clearUnreadFor(List<String> cids) {
		if (cids == null || cids.isEmpty()) {
			return false;
		}
		ContentValues cv;
		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			// do in one sql for performance
			cv = new ContentValues();
			cv.put("unreadCount", 0);
			// One statement covers all ids. If it reports no rows, nothing changes in memory, yet
			// true is still returned.
			long ret = conversationDB.updateConversations(cids, cv);

			if (ret != 0) {
				// notify list
				ArrayList<Conversation> changedConvList = new ArrayList<Conversation>();
				for (String cid : cids) {
					// findConversation may load an id from the database. Every found conversation
					// is reported, including inactive ones and ones already at zero.
					ConversationImpl conv = findConversation(cid);
					if (conv != null) {
						conv.mUnreadCount = 0;
						changedConvList.add(conv);
					}
				}

				// notify UI
				ConversationListenerRegistry.onUnreadCleared(changedConvList);
			}

		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Clear the whole cache Most of times this is used in logout
	 */
	public void clear() {
		TraceWrapper trace = null;
		try {
			lock.writeLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache clear");

			// The maps are static, so this empties them for every instance, while only this
			// instance's cacheLoaded is reset. The next access through this instance reloads from
			// the database.
			initialized = false;
			activeConvs.clear();
			inactiveConvs.clear();
			cacheLoaded = false;

			trace.info("[CACHE] clear convs");
		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}
	}

	/**
	 * clear unread to 0 for all conversation
	 */
	public boolean clearUnread() {
		ContentValues cv;
		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			// do in one sql for performance
			cv = new ContentValues();
			cv.put("unreadCount", 0);
			int ret = conversationDB.updateAllConversations(cv);

			if (ret != 0) {
				// notify list
				ArrayList<Conversation> changedConvList = new ArrayList<Conversation>();
				// Only active conversations that had unread are reported. Inactive ones are zeroed
				// without a notice.
				for (ConversationImpl conv : activeConvs.values()) {
					if (conv != null && conv.mUnreadCount != 0) {
						conv.mUnreadCount = 0;
						changedConvList.add(conv);
					}
				}

				// notify UI
				ConversationListenerRegistry.onUnreadCleared(changedConvList);

				for (ConversationImpl conv : inactiveConvs.values()) {
					if (conv != null && conv.mUnreadCount != 0) {
						conv.mUnreadCount = 0;
					}
				}
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Save given list to db
	 *
	 * @param convList
	 * @return number of list items were saved
	 */
	public int saveAll(List<ConversationImpl> convList) {
		// Database only: cache and lock are not touched. The long row count is narrowed to int for
		// the result.
		long rc = conversationDB.bulkMergeConversations(convList);
		if (rc <= 0) {
			LogUploader.logError(
					"[TAG] ConvCache saveDB",
					"[CACHE] bulk merge err " + rc);
		}

		return (int) rc;
	}

	/**
	 * Get the total unread of the active conversations, with notification off
	 * ones only when includingNotIfyOff is set
	 */
	public int getTotalUnread(boolean includingNotIfyOff) {
		if (!loadCache()) {
			return 0;
		}

		int totalUnread = 0;

		try {
			lock.readLock().lock();

			// get all
			Collection<ConversationImpl> values = activeConvs.values();

			// Only activeConvs is summed, which includes KICKOUT and DISBAND conversations.
			if (includingNotIfyOff) {
				for (ConversationImpl conv : values) {
					totalUnread += conv.mUnreadCount;
				}
			} else {
				for (ConversationImpl conv : values) {
					if (conv.isNotificationEnabled()) {
						totalUnread += conv.mUnreadCount;
					}
				}
			}


		} finally {
			lock.readLock().unlock();
		}

		return totalUnread;
	}

	/**
	 * Remove a conversation from data base and cache
	 *
	 * @param convId
	 * @return
	 */
	public boolean removeConversation(String convId) {
		ConversationImpl conv;
		if (TextUtils.isEmpty(convId)) {
			return false;
		}

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			// db operation
			long rc = conversationDB.deleteConversation(convId);
			if (rc == 0) {
				LogUploader.logError("[TAG] ConvCache del",
						"[CACHE] del conv err");
				return false;
			}

			// The row is deleted first, so a conversation missing from both maps is looked up in
			// the database after the delete. True is returned even when nothing was cached.
			conv = findConversation(convId);
			if (conv != null) {
				// Status is set to QUIT on the shared object, so holders of it see it as removed.
				conv.statusValue = Conversation.ConversationStatus.QUIT;

				// it may be in either list, remove it from both
				activeConvs.remove(convId);
				inactiveConvs.remove(convId);

				// notify
				ConversationListenerRegistry.onConversationRemoved(conv);
			}


		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Get old conversation and setup new conversation
	 * 
	 * @param convList
	 * @return the cached conversations merged with the given ones, plus the
	 *         given ones that were not cached
	 */
	public ArrayList<ConversationImpl> bulkMergeGet(
			List<ConversationImpl> convList) {
		if (!loadCache()) {
			return null;
		}

		if (convList == null || convList.isEmpty()) {
			LogUploader.logError("[TAG] ConvCache bkMergeGet",
					"[CACHE] param convs null");
			return null;
		}

		ArrayList<ConversationImpl> mergedList;

		TraceWrapper trace = null;

		try {
			lock.writeLock().lock();

			trace = LogUploader
					.beginTrace("[TAG] ConvCache bkMergeGet");
			trace.info("[CACHE] bulk merge get, sz=" + convList.size());

			// No database write here. Existing entries are merged into the cached object, and that
			// object goes into the result. Uncached ones are cached and returned as given, active
			// or not.
			mergedList = new ArrayList<ConversationImpl>(convList.size());

			// update cache
			for (ConversationImpl conv : convList) {
				ConversationImpl cachedConv = activeConvs.get(conv.convId);
				if (cachedConv == null) {
					cachedConv = inactiveConvs.get(conv.convId);
				}

				// if exists and merge it
				if (cachedConv != null) {
					conv.draft = cachedConv.draft;
					conv.mUnreadCount = cachedConv.mUnreadCount;
                    conv.atMeUnread = cachedConv.atMeUnread;
					conv.mLocalExtras = cachedConv.mLocalExtras;
					conv.mLastModify = cachedConv.mLastModify;

					cachedConv.copyFrom(conv);

					inactiveConvs.remove(conv.convId);
					activeConvs.remove(conv.convId);

					// put it back
					putCache(cachedConv);

					mergedList.add(cachedConv);
				} else {
					// put it into cache
					putCache(conv);

					mergedList.add(conv);
				}
			}

		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}

		return mergedList;
	}

	/**
	 * Update conversation tag
	 */
	public boolean updateTag(String convId, long tag) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
			boolean update = (conv.mTag != tag);
			if (!update) {
				return true;
			}

			// update
			ContentValues cv = new ContentValues();
			cv.put("tag", tag);
			long rc = conversationDB.updateConversation(convId, cv);
			if (rc <= 0) {
				return false;
			} else {
				conv.mTag = tag;
			}

			// notify
			if (isActive(conv)
					|| conv.status() == Conversation.ConversationStatus.OFFLINE) {
				ConversationListenerRegistry.onTagChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}


	/**
	 * Update conversation extension
	 */
	public boolean updateExtension(String convId,
			Map<String, String> extension) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// make sure it's updated
			if ((extension == null && conv.mExtension == null)
					|| (extension != null && extension.equals(conv.mExtension))) {
				// Equal maps, or both null, count as unchanged.
				return true;
			}

			// update
			ContentValues cv = new ContentValues();
			cv.put("ext", Utils.toJson(extension));
			long rc = conversationDB.updateConversation(convId, cv);
			if (rc <= 0) {
				return false;
			} else {
				conv.mExtension = extension;
			}

			// notify
			if (isActive(conv)
					|| conv.status() == Conversation.ConversationStatus.OFFLINE) {
				ConversationListenerRegistry.onExtensionChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Update conversation local extension data, in cache and database
	 */
	public boolean updateLocalExtras(String convId,
			Map<String, String> extension) {
		ConversationImpl conv;

		if (!loadCache()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			conv = findConversation(convId);
			if (conv == null) {
				return false;
			}

			// update
			ContentValues cv = new ContentValues();
			// Local extras go to the desc column. There is no unchanged check, so every call
			// writes and notifies.
			cv.put("desc",
					Utils.toJson(extension));
			long rc = conversationDB.updateConversation(convId, cv);
			if (rc <= 0) {
				return false;
			} else {
				conv.mLocalExtras = extension;
			}

			// notify
			if (isActive(conv)) {
				ConversationListenerRegistry.onLocalExtrasChanged(conv);
			}
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	/**
	 * Hide conversations: NORMAL ones are marked as HIDE, removed ones are
	 * deleted
	 */
	public boolean hideConversations(String ... convIds) {
		if (convIds == null || convIds.length == 0) {
			return false;
		}

		if (!loadCache()) {
			return false;
		}

		TraceWrapper trace = null;

		ArrayList<Conversation> convList = null;
		try {
			lock.writeLock().lock();

			trace = LogUploader.beginTrace("[TAG] ConvCache hides");
			trace.info("[CACHE] hide conv, size=" + convIds.length);

			long ret;

			convList = new ArrayList<Conversation>();

			for (String convId : convIds) {
				ConversationImpl conv = findConversation(convId);
				// Unknown ids are skipped. Conversations in other statuses, such as HIDE or
				// OFFLINE, are reported without any change.
				if (conv == null) {
					trace.error("[CACHE] param conv null, cid=" + convId);
					continue;
				}

				// if active mark as hide
				if (conv.statusValue == Conversation.ConversationStatus.NORMAL) {
					// update db
					ContentValues cv = new ContentValues();
					// Only NORMAL becomes HIDE. isActive is not used, so KICKOUT and DISBAND fall
					// to the delete branch.
					cv.put("status", Conversation.ConversationStatus.HIDE.typeValue());
					ret = conversationDB.updateConversation(convId, cv);
					// A failed write is only logged: the conversation is left as it was and not
					// reported.
					if (ret == 0) {
						trace.error("[CACHE] update conv status err " + ret);
					} else {
						// update in-memory object
						conv.statusValue = Conversation.ConversationStatus.HIDE;

						// remove from active, put in inactive
						activeConvs.remove(convId);
						inactiveConvs.put(convId, conv);
						convList.add(conv);
					}
				} else if (isRemoved(conv)) {
					// if removed, remove
					// update db
					ret = conversationDB.deleteConversation(convId);
					if (ret == 0) {
						trace.error("[CACHE] delete conv err " + ret);
					} else {
						// update in-memory object
						conv.statusValue = Conversation.ConversationStatus.QUIT;

						// remove from both caches
						activeConvs.remove(convId);
						inactiveConvs.remove(convId);
						convList.add(conv);
					}
				} else {
					// notify for other cases
					convList.add(conv);
				}
			}

			// notify UI
			ConversationListenerRegistry.onConversationsHidden(convList);
		} finally {
			lock.writeLock().unlock();

			LogUploader.closeTrace(trace);
		}

		// True once loading succeeds, whatever happened to each id.
		return true;
	}
}
