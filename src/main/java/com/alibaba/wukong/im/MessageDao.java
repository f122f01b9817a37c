/*
 * Stores and reads chat messages in SQLite, using one table per conversation whose name is derived
 * from the conversation id. Reads go through queryOne or queryList, which run a DBManager query
 * and turn each row into a MessageImpl with fromCursor. Writes turn a MessageImpl into
 * ContentValues (fillContentValues) or a reusable MessageRow (fillRow), then hand them to
 * DBManager updates, deletes or a compiled insert-or-ignore statement. Both converters store
 * SENDING as OFFLINE and pack at-ids, template id, flag and local extras into one JSON "ext"
 * column, which fromCursor unpacks. The database name comes from the base class's getDbName or
 * getWritableDbName; when it is null, most methods return null, 0 or an empty list, while the
 * insert methods throw ImException.
 */
package com.alibaba.wukong.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDao extends BaseConversationDb {

	MessageDao() {
	}

	/**
	 * Table naming and paging settings shared by every query in this class.
	 */
	public static final class TableUtils {

		/**
		 * Not final, so it can be changed at runtime; queryList uses it as the initial list
		 * capacity and queryHistory uses it as the page size when the caller passes a limit of
		 * zero or less.
		 */
		public static int defaultPageSize = 20;

		/**
		 * Projection used by countBetween so that the cursor's first column holds the row count.
		 */
		public final static String[] countColumns = { "COUNT(_id)" };

		public static String getTableName(final String cid) {
			// Colons in the conversation id become underscores, so a cid of "123:456" maps to
			// table "tbmsg_123_456"; a null cid would throw here, so callers check for an empty
			// cid first.
			return "tbmsg" + "_" + cid.replace(':', '_');
		}
	}
	
	/**
	 * Reads columns by position (2 to 21), so the cursor must use the column order from
	 * DatabaseUtils.getColumnNames(MessageRow.class); columns 0 and 1 are not read here.
	 */
	public static MessageImpl fromCursor(Cursor cursor, final ConversationImpl conversation) {
		if (cursor == null) return null;
		MessageImpl message = MessageImpl.newInstance();
		message.mConversation = conversation;
		message.mLocalId = cursor.getString(2);
		message.mMid = cursor.getLong(3);
		message.mSenderId = cursor.getLong(4);
		message.mMessageType = Message.MessageType.fromValue(cursor.getInt(5));
		message.mCreatorType = Message.CreatorType.fromValue(cursor.getInt(6));
		message.mCreatedAt = cursor.getLong(7);
		message.mLastModify = cursor.getLong(8);
		message.mMessageStatus = Message.MessageStatus.fromValue(cursor.getInt(9));
		message.mUnreadCount = cursor.getInt(10);
		message.mTotalCount = cursor.getInt(11);
		message.mMessageContent = MessageContentParser.parse(cursor.getInt(12), cursor.getString(13));
		message.mTag =  cursor.getInt(14);
		message.mExtension = Utils.fromJson(cursor.getString(15));
		message.mPrivateTag = cursor.getLong(16);
		message.mPrivateExtension = Utils.fromJson(cursor.getString(17));
		message.mIsRead = cursor.getInt(18) == Message.ReadStatus.READ.typeValue();
		// The ext column is a JSON object written by fillContentValues or fillRow; it must use the
		// same keys they use.
		String ext = cursor.getString(19);
		
		try {
            JSONObject json = new JSONObject(ext);
            message.mAtOpenIds = MessageConverter.parseLongKeyMap(json.optString("atIds"));
			message.mTemplateId = json.optInt("tplId");
			message.mLocalExtras = Utils.fromJson(json.optString("local_extras"));
			message.mFlag = json.optInt("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
		
		// These two columns are read after the ext block, so they are still set when that JSON
		// fails to parse.
		message.mRecallStatus = cursor.getInt(20);
		message.mSentLocalTime = cursor.getLong(21);
		// Runs only after every field, including the ext values, has been filled in.
		message.doAfter();
		return message;
	}
	
	public static MessageImpl getLatestMessage(final String cid, final ConversationImpl conversation) {
		if (!TextUtils.isEmpty(cid)) {
			String dbName = getDbName();
			if (dbName != null) {
				// The limit "0, 1" means offset 0 and one row; together with the newest-first
				// order, this returns the most recent message, or null when the table is empty.
				return queryOne(dbName, cid, null, null, "createdAt DESC", "0, 1", conversation);
			}
		}
		return null;
	}

	
	/**
	 * Builds a message from the first matching row only, and the finally block closes the cursor
	 * even if fromCursor throws.
	 */
	private static MessageImpl queryOne(final String dbName, final String cid, final String selection, final String[] selectionArgs, final String orderBy, final String limit, 
			final ConversationImpl conversation) {
		Cursor cursor = DBManager.getInstance().query(dbName, MessageRow.class, TableUtils.getTableName(cid), DatabaseUtils.getColumnNames(MessageRow.class), selection, selectionArgs, orderBy, limit);
		if (cursor != null) {
			try {
				if (cursor.moveToNext()) {
					return fromCursor(cursor, conversation);
				}
			} finally {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Always returns a list, never null, and resolves the table from the conversation's own id.
	 */
	private List<MessageImpl> queryList(final String dbName, final String selection,final String[] selectionArgs, final String orderBy, final String limit, final ConversationImpl conversation, final boolean isReverse) {
		String tableName = TableUtils.getTableName(conversation.conversationId());
		List<MessageImpl> ret = new ArrayList<MessageImpl>(TableUtils.defaultPageSize);
		Cursor cursor = DBManager.getInstance().query(dbName, MessageRow.class, tableName, DatabaseUtils.getColumnNames(MessageRow.class), selection, selectionArgs, orderBy, limit);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					MessageImpl message = fromCursor(cursor, conversation);
					if (message != null) {
						// Putting each row at the front reverses the order, so rows fetched
						// newest-first (30, 20, 10) come back as [10, 20, 30].
						if (isReverse) ret.add(0, message);
						else ret.add(message);
					}
				}
			} finally {
				cursor.close();
			}
		}
		return ret;
	}
	
	/**
	 * A null message leaves values untouched; the column set must stay in step with fillRow and
	 * with the positions read in fromCursor.
	 */
	public static void fillContentValues(final String cid, MessageImpl message, ContentValues values) {
		if (message == null) return;
		values.put("cid", cid);
		values.put("localId", message.mLocalId);
		values.put("mid", message.mMid);
		values.put("senderId", message.mSenderId);
		values.put("type", message.mMessageType.typeValue());
		values.put("creatorType", message.mCreatorType.typeValue());
		values.put("createdAt", message.mCreatedAt);
		values.put("lastModify", message.mLastModify);
		Message.MessageStatus status = message.mMessageStatus;
		// A message still in flight is persisted as OFFLINE, so a row read back later does not
		// claim to be sending.
		if (status == Message.MessageStatus.SENDING) {
			status = Message.MessageStatus.OFFLINE; // use offline instead of sending if persist. 
		}
		values.put("messageStatus", status.typeValue());
		values.put("unreadCount", message.mUnreadCount);
		values.put("totalCount", message.mTotalCount);
		
		// When there is no content, both content columns are left out of values; an update built
		// from these values therefore does not overwrite the stored content.
		if (message.mMessageContent != null) {
			values.put("contentType", message.mMessageContent.type());
			values.put("content", message.mMessageContent.toString());
		}
		values.put("tag", message.mTag);
		values.put("extension", Utils.toJson(message.mExtension));
		values.put("memberTag", message.mPrivateTag);
		values.put("memberExtension", Utils.toJson(message.mPrivateExtension));
		values.put("isRead",
				message.mIsRead ? Message.ReadStatus.READ.typeValue() : Message.ReadStatus.UNREAD.typeValue());
		values.put("recall", message.mRecallStatus);
		values.put("sentlocaltime", message.mSentLocalTime);
		// If building the JSON throws, "ext" is not put at all. The atIds map is itself serialized
		// to a string and nested, and fromCursor parses it back with parseLongKeyMap.
		try {
			JSONObject json = new JSONObject();
			json.put("atIds", Utils.toJson(message.mAtOpenIds));
			json.put("tplId", message.mTemplateId);
			json.put("local_extras", Utils.toJson(message.mLocalExtras));
			json.put("flag", message.mFlag);
			values.put("ext", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps a message onto a MessageRow with the same mapping as fillContentValues, for the
	 * compiled insert; any column added to one method must also be added to the other.
	 */
	public static void fillRow(final String cid, MessageImpl message, MessageRow row) {
		if (message == null) return;
		row.cid = cid;
		row.localId = message.mLocalId;
		row.mid = message.mMid;
		row.senderId = message.mSenderId;
		row.type = message.mMessageType.typeValue();
		row.creatorType = message.mCreatorType.typeValue();
		row.createdAt = message.mCreatedAt;
		row.lastModify = message.mLastModify;
		Message.MessageStatus status = message.mMessageStatus;
		if (status == Message.MessageStatus.SENDING) {
			status = Message.MessageStatus.OFFLINE;
		}
		row.messageStatus = status.typeValue();
		row.unreadCount = message.mUnreadCount;
		row.totalCount = message.mTotalCount;

		// Content fields are not written when content is null, so a reused row relies on
		// bulkInsert calling row.clear() after each message to avoid carrying over the previous
		// message's content.
		if (message.mMessageContent != null) {
			row.contentType = message.mMessageContent.type();
			row.content = message.mMessageContent.toString();
		}
		row.tag = message.mTag;
		row.extension = Utils.toJson(message.mExtension);
		row.memberTag = message.mPrivateTag;
		row.memberExtension = Utils.toJson(message.mPrivateExtension);
		row.isRead = message.mIsRead ? Message.ReadStatus.READ.typeValue() : Message.ReadStatus.UNREAD.typeValue();
		row.recall = message.mRecallStatus;
		row.sentLocalTime = message.mSentLocalTime;
		try {
			JSONObject json = new JSONObject();
			json.put("atIds", Utils.toJson(message.mAtOpenIds));
			json.put("tplId", message.mTemplateId);
			json.put("flag", message.mFlag);
			json.put("local_extras", Utils.toJson(message.mLocalExtras));
			row.ext = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends "mid IN (?,...)" to sb and returns the matching bind arguments. The first element
	 * always gets a placeholder, while later null entries are skipped and the array is trimmed to
	 * the count used. For example, [5, null, 7] gives "mid IN (?,?)" with ["5","7"]. The list must
	 * not be empty, because get(0) would throw; every caller checks this first.
	 */
	private String[] buildMidInClause(List<Long> mids, StringBuilder sb) {
		int sz = mids.size();
		String[] args = new String[sz];
		sb.append("mid");
		sb.append(" IN (");
		sb.append("?");
		args[0] = Long.toString(Utils.longValue(mids.get(0)));
		int i = 1;
		int n = 1;
		for (; i < sz; i++) {
			Long mid = mids.get(i);
			if (mid == null) continue;
			args[n++] = Long.toString(mid);
			sb.append(",");
			sb.append("?");
		}
		sb.append(")");
		return Arrays.copyOf(args, n);
	}
	
    /**
     * Returns null for a null message, otherwise a fresh ContentValues filled by
     * fillContentValues.
     */
    public static ContentValues toContentValues(final String cid, final MessageImpl message) {
        if (message == null) return null;
        ContentValues values = new ContentValues();
        fillContentValues(cid, message, values);
        return values;
    }
    
    /**
     * Applies the given values to every row whose mid matches, and returns the affected row count,
     * or 0 when the database is not writable or the cid is empty.
     */
    protected int updateMessage(final String cid, long mid, ContentValues values) {
		String dbName = getWritableDbName();
		if (dbName != null && !TextUtils.isEmpty(cid)) {
			return DBManager.getInstance().update(dbName, MessageRow.class, TableUtils.getTableName(cid), values,
					"mid=?", new String[] {Long.toString(mid)});
		}
		return 0;
	}
    
	/**
	 * Finds the message |offset| steps from the given one in createdAt order: a positive offset
	 * looks forward in ascending order, and a negative one looks backward in descending order. It
	 * fetches |offset| rows and takes the last one. For example, an offset of -3 fetches the three
	 * nearest older rows and returns the third. An offset of 0 returns the message itself.
	 */
	protected Message getNearbyMessage(final String cid, final Message message, int offset, final Message.CreatorType creatorType, final boolean toSelf, final ConversationImpl conversation) {
		if (!TextUtils.isEmpty(cid) && (message != null)) {
			String dbName = getDbName();
			if (dbName != null) {
				if (offset == 0) {
					return message;
				}
				int or = Math.abs(offset);
				String sql = null;
				String order = null;
				if (offset > 0) {
					// The comparison includes equal timestamps, and excluding the anchor's own mid
					// keeps it out, so other messages created at the same instant still count as
					// neighbours.
					sql = "createdAt>=? AND mid!=?";
					order = "createdAt ASC";
				} else {
					sql = "createdAt<=? AND mid!=?";
					order = "createdAt DESC";
				}
				String[] args = null;
				if (creatorType != null) {
					sql = sql + " AND creatorType=?";
					args = new String[]{Long.toString(message.createdAt()), Long.toString(message.messageId()), Integer.toString(creatorType.typeValue())};
				} else {
					args = new String[]{Long.toString(message.createdAt()), Long.toString(message.messageId())};
				}
				String limit = "0, " + or;
				Cursor cursor = DBManager.getInstance().query(dbName, MessageRow.class, TableUtils.getTableName(cid), DatabaseUtils.getColumnNames(MessageRow.class), sql, args, order, limit);
				if (cursor != null) {
					try {
						// If fewer rows than requested exist and toSelf is false, this branch
						// falls through and returns null; with toSelf true, the farthest available
						// row is returned, or the anchor itself when there are none.
						if (toSelf == false && cursor.getCount() != or) {
							// not enough messages in that direction
						} else if (cursor.moveToLast()) {
							return fromCursor(cursor, conversation);
						} else if (toSelf == true) {
							return message;
						}
					} finally {
						cursor.close();
					}
				}
			}
		}
		return null;
	}
	
	public MessageImpl getByMid(final String cid, long mid, final ConversationImpl conversation) {
		if (!TextUtils.isEmpty(cid)) {
			String dbName = getDbName();
			if (dbName != null) {
				return queryOne(dbName, cid, "mid=?", new String[]{Long.toString(mid)}, null, "0, 1", conversation);
			}
		}
		return null;
	}
	
	/**
	 * Looks up a message by the senderId and localId pair, the same key that updateUnreadState
	 * uses, instead of by mid.
	 */
	protected MessageImpl getBySenderAndLocalId(final String cid, final long senderId, final String localId, final ConversationImpl conversation) {
		if (!TextUtils.isEmpty(cid)) {
			String dbName = getDbName();
			if (dbName != null) {
				return queryOne(dbName, cid, "senderId=? AND localId=?",  new String[] {String.valueOf(senderId), localId}, null, "0, 1", conversation);
			}
		}
		return null;
	}
    
	/**
	 * Checks writability before checking the arguments, so an unwritable database throws even for
	 * a null list. All inserts run in one transaction using insert-or-ignore, and only messages
	 * whose insert id is positive are returned; null entries are skipped.
	 */
	protected ArrayList<MessageImpl> bulkInsert(final String cid, final Collection<MessageImpl> list) throws ImException {
		String dbName = getWritableDbName();
		if (dbName == null) {
			throw new ImException("database not writable");
		}
		if (list == null || TextUtils.isEmpty(cid)) return null;
		String tableName = TableUtils.getTableName(cid);
		ArrayList<MessageImpl> succes = new ArrayList<MessageImpl>();
		SQLiteStatement sql = null;
		try {
			DBManager.getInstance().beginTransaction(dbName);
			sql = DBManager.getInstance().compileStatement(dbName,
					MessageRow.class, DatabaseUtils.getInsertWithOnConflict(MessageRow.class,
							tableName,
							SQLiteDatabase.CONFLICT_IGNORE));
			// One row object is reused for every message; clearing the bindings and the row after
			// each insert stops values from leaking into the next message.
			MessageRow row = new MessageRow();
			for (MessageImpl i : list) {
				if (i == null) {
					continue;
				}
				fillRow(cid, i, row);
				row.bindArgs(sql);
				long insertId = sql.executeInsert();
				sql.clearBindings();
				row.clear();
				if (insertId > 0) {
					succes.add(i);
				}
			}
			LogUploader.logInfo("[TAG] MsgDB bulkInsert", "[DB] bulk insert cid=" + cid + " sz=" + succes.size());
			// Reached only when the loop finishes without throwing; the finally block ends the
			// transaction in both cases.
			DBManager.getInstance().setTransactionSuccessful(dbName);
		} finally {
			if (sql != null) {
				sql.close();
			}
			DBManager.getInstance().endTransaction(dbName);
		}
		return succes;
	}
    
	/**
	 * Pages from an anchor message in either direction and always returns rows oldest-first,
	 * because a descending query is reversed in queryList. With no anchor, a descending page
	 * starts at Long.MAX_VALUE (the newest rows), an ascending page starts at 0, and mid stays 0.
	 * For example, isAsc false with limit 0 returns the 20 newest messages at or before the
	 * anchor, in ascending order.
	 */
	protected List<MessageImpl> queryHistory(final ConversationImpl conversation, final MessageImpl message, int limit, final boolean isAsc, int contentType, boolean includeSelfMid, long uid) {
		String dbName = getDbName();
		if (dbName != null && conversation != null) {
			String cid = conversation.conversationId();
			if (!TextUtils.isEmpty(cid)) {
				long createdAt = 0;
				long mid = 0;
				if (message != null) {
					createdAt = message.mCreatedAt;
					mid = message.mMid;
				} else if (isAsc == false) {
					createdAt = Long.MAX_VALUE;
				} else {
					createdAt = 0;
				}
				List<String> args = new ArrayList<String>();
				args.add(String.valueOf(createdAt));
				
				StringBuilder sb = new StringBuilder(64);
				sb.append(isAsc ? "createdAt>=?" : "createdAt<=?");
				// Optional filters: a contentType above 0 restricts by content type,
				// includeSelfMid false drops the anchor's mid, and a uid other than 0 restricts to
				// that sender.
				if (contentType > 0) {
					sb.append(" AND ").append("contentType").append("=?");
					args.add(String.valueOf(contentType));
				} 
				if (includeSelfMid == false) {
					sb.append(" AND ").append("mid").append("!=?");
					args.add(String.valueOf(mid));
				} 
				if (uid != 0) {
					sb.append(" AND ").append("senderId").append("=?");
					args.add(String.valueOf(uid));
				} 
				String selection = sb.toString();
				String[] selectionArgs = args.toArray(new String[args.size()]);
				if (limit <= 0) {
					limit = TableUtils.defaultPageSize;
				}
				String limitClause = "0, " + limit;
				String order = isAsc ? "createdAt ASC" : "createdAt DESC";
				return queryList(dbName, selection, selectionArgs, order, limitClause, conversation, isAsc == false);
			}
		}
		return new ArrayList<MessageImpl>();
	}
    
	/**
	 * Unlike queryHistory, this returns null rather than an empty list for a null conversation,
	 * empty mids or no database. The limit is the size of the input list, and rows come back in no
	 * set order.
	 */
	protected List<MessageImpl> getByMids(final ConversationImpl conversation, final List<Long> mids) {
		if (conversation != null && !TextUtils.isEmpty(conversation.conversationId()) && (mids != null && !mids.isEmpty())) {
			String dbName = getDbName();
			if (dbName != null) {
				String selection = null;
				String[] args = null;
				StringBuilder sb = new StringBuilder();
				int sz = mids.size();
				args = buildMidInClause(mids, sb);
				selection = sb.toString();
				return queryList(dbName, selection, args, null, String.valueOf(sz), conversation, false);
			}
		}
		return null;
	}
	
	/**
	 * Deletes every row in the conversation's table by passing no where clause, and returns the
	 * deleted count.
	 */
	protected int clearConversation(final String cid) {
		if (!TextUtils.isEmpty(cid)) {
			String dbName = getDbName();
			if (dbName != null) {
				return DBManager.getInstance().delete(dbName, MessageRow.class, TableUtils.getTableName(cid), null, null);
			}
		}
		return 0;
	}
    
	/**
	 * Counts rows whose createdAt lies inclusively between the two messages, excluding begin's mid
	 * but not end's. When compareTo reports that begin sorts first, the count 5 comes back as -5.
	 * Equal messages return 0 without a query.
	 */
	protected int countBetween(String cid, Message begin, Message end, Message.CreatorType creatorType) {
		if (!TextUtils.isEmpty(cid) && begin != null && end != null) {
			String dbName = getDbName();
			if (dbName != null) {
				String selection = null;
				String[] args = null;
				int rev = begin.compareTo(end);
				if (rev == 0) {
					return 0;
				}
				// a negative count is returned when begin sorts before end
				boolean reverse = false;
				StringBuilder sb = new StringBuilder(32);
				if (rev < 0) {
					sb.append("createdAt>=?").append(" AND ").append("createdAt<=?");
					reverse = true;
				} else {
					sb.append("createdAt<=?").append(" AND ").append("createdAt>=?");
				}
				sb.append(" AND ").append("mid!=?");
				if (creatorType == null) {
					args = new String[] { Long.toString(begin.createdAt()), Long.toString(end.createdAt()), Long.toString(begin.messageId()) };
				} else {
					sb.append(" AND ").append("creatorType=?");
					args = new String[] { Long.toString(begin.createdAt()), Long.toString(end.createdAt()), Long.toString(begin.messageId()), Integer.toString(creatorType.typeValue()) };
				}
				selection = sb.toString();
				// The COUNT aggregate yields a single row, so the order and "0,1" limit do not
				// change the result.
				String orderBy = "createdAt" + " ASC";
				Cursor cursor = DBManager.getInstance().query(dbName, MessageRow.class, TableUtils.getTableName(cid), TableUtils.countColumns, selection, args, orderBy, "0,1");
				
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							int count = cursor.getInt(0);
							if (reverse) {
								return -count;
							}
							return  count;
						}
					} finally {
						cursor.close();
					}
				}
			}
		}
		return 0;
	}
    
    /**
     * A single insert-or-ignore outside any explicit transaction; it returns the insert id, or 0
     * for a null message or empty cid, and throws when the database is not writable.
     */
    protected long insertMessage(String cid, MessageImpl message) throws ImException {
    	String dbName = getWritableDbName();
		if (dbName == null) {
			throw new ImException("database not writable");
		}
    	if (message == null || TextUtils.isEmpty(cid)) return 0;
		SQLiteStatement sql = null;
		try {
			sql = DBManager.getInstance().compileStatement(dbName,
					MessageRow.class,
					DatabaseUtils.getInsertWithOnConflict(MessageRow.class,
							TableUtils.getTableName(cid),
							SQLiteDatabase.CONFLICT_IGNORE));
			MessageRow row = new MessageRow();
			fillRow(cid, message, row);
			row.bindArgs(sql);
			long insertId = sql.executeInsert();
			sql.clearBindings();
			return insertId;
		} finally {
			if (sql != null) {
				sql.close();
			}
		}
	}
    
    /**
     * Keyed by senderId and localId, not mid; it rewrites only the read counts, the status
     * (SENDING stored as OFFLINE, as in fillContentValues) and the local send time.
     */
    protected int updateUnreadState(final String cid, MessageImpl message) {
    	String dbName = getWritableDbName();
		if (dbName != null && !TextUtils.isEmpty(cid) && message != null) {
			ContentValues values = new ContentValues();
			values.put("unreadCount", message.mUnreadCount);
			values.put("totalCount", message.mTotalCount);
			values.put("messageStatus", (message.mMessageStatus == Message.MessageStatus.SENDING ? Message.MessageStatus.OFFLINE : message.mMessageStatus).typeValue());
			values.put("sentlocaltime", message.mSentLocalTime);
			return DBManager.getInstance().update(dbName, MessageRow.class, TableUtils.getTableName(cid), values, "senderId=? AND localId=?", new String[] { String.valueOf(message.mSenderId), message.mLocalId });
		}
		return 0;
	}
    
	/**
	 * Deletes the rows whose mid is in the list and returns the count; null entries after the
	 * first are dropped by buildMidInClause.
	 */
	protected int deleteByMids(final String cid, final List<Long> mids) {
		String dbName = getDbName();
		if (dbName != null && !TextUtils.isEmpty(cid) && (mids != null && !mids.isEmpty())) {
			StringBuilder sb = new StringBuilder();
			String[] args = buildMidInClause(mids, sb);
			return DBManager.getInstance().delete(dbName, MessageRow.class, TableUtils.getTableName(cid), sb.toString(), args);
		}
		return 0;
	}
	
	protected int deleteByMid(final String cid, long mid) {
		if (!TextUtils.isEmpty(cid)) {
			String dbName = getDbName();
			if (dbName != null) {
				return DBManager.getInstance().delete(dbName, MessageRow.class, TableUtils.getTableName(cid), "mid" + "=?", new String[] { Long.toString(mid) });
			}
		}
		return 0;
	}
	
	/**
	 * Sets isRead to READ for every listed mid and leaves all other columns unchanged.
	 */
	protected int markReadByMids(final String cid, final List<Long> mids) {
		String dbName = getWritableDbName();
		if (dbName != null && !TextUtils.isEmpty(cid) && (mids != null && !mids.isEmpty())) {
			StringBuilder sb = new StringBuilder();
			String[] args = buildMidInClause(mids, sb);
			ContentValues values = new ContentValues();
			values.put("isRead", Message.ReadStatus.READ.typeValue());
			return DBManager.getInstance().update(dbName, MessageRow.class, TableUtils.getTableName(cid), values, sb.toString(), args);
		}
		return 0;
	}
}
