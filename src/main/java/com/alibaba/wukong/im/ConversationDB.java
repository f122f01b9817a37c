/*
 * Stores conversations and their latest messages in a per-user SQLite database through DBManager,
 * mapping ConversationImpl objects to rows of tbconversation and messages to rows of tblastmsg.
 * Reads pick the database by getReadDbName and writes by getWriteDbName. Loading works in two
 * passes: conversation rows are read first, then tblastmsg rows are attached by cid, with a
 * one-time backfill from the message store for conversations that have no stored last message.
 * Members are kept as a JSON array in the members column of tbconversation and are written only by
 * updateMembers and clearMembers, never by the full-row mappers. Bulk merges and last-message
 * replacements each run inside one transaction.
 */
package com.alibaba.wukong.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class {@code ConversationDB} defines the database operation of the
 * conversations.
 *
 */
public class ConversationDB extends BaseConversationDb {

    /**
     * constructor.
     */
    ConversationDB() {
        // nothing to do
    }

    /**
     * parse the members from json string.
     *
     * @param value the members data in json string
     */
    private static List<ConversationMember> parseMembers(final String value) {
        // An empty or null string yields null rather than an empty list, so a cleared members
        // column (set to "" by clearMembers) reads back as null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // If the JSON is malformed, the exception is only printed and the members parsed before
        // the failure are still returned.
        List<ConversationMember> memberList = new ArrayList<ConversationMember>();
        try {
            JSONArray jsonArray = new JSONArray(value);
            int len = jsonArray.length();
            JSONObject item;
            for (int i = 0; i < len; i ++) {
                item = jsonArray.optJSONObject(i);
                ConversationMember member = new ConversationMember();
                // A missing openId or role reads as 0, because the opt getters return their
                // default instead of throwing.
                member.mOpenId = item.optLong("openId");
                member.mRole = item.optInt("role");
                memberList.add(member);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberList;
    }

    /**
     * read the conversation from DB row.
     *
     * @param row the cursor row from database
     *
     */
    private static ConversationImpl readConversation(Cursor row) {
        // Column positions below follow the column order that DatabaseUtils.getColumnNames gives
        // for ConversationRow, and reordering that class's columns would shift every index here.
        if (row == null) {
            return null;
        }
        ConversationImpl rt = new ConversationImpl();
        // Index 0 is not read, so cid starts at index 1.
        rt.convId = row.getString(1);
        rt.mTag = row.getLong(2);
        rt.convType = row.getInt(3);
        rt.displayTitle = row.getString(4);
        //lastMessageId, skip
        rt.iconUrl = row.getString(6);
        rt.mUnreadCount = row.getInt(7);
        rt.draft = row.getString(8);
        // The stored int is turned back into a status through fromValue, mirroring the
        // statusValue.value written by the mappers below.
        rt.statusValue = Conversation.ConversationStatus.fromValue(row.getInt(9));
        rt.memberTotal = row.getInt(10);
        rt.mExtension = Utils.fromJson(row.getString(11));
        rt.mPrivateExtension = Utils.fromJson(row.getString(12));
        rt.createTime = row.getLong(13);
        // Booleans are stored as 1 or 0, and any value other than 1 reads as false.
        rt.notifyOn = row.getInt(14) == 1;
        rt.atMeUnread = (row.getInt(15) == 1);
        rt.mLocalExtras = Utils.fromJson(row.getString(16));
        rt.topValue = row.getLong(17);
        rt.mLastModify = row.getLong(18);
        rt.soundName = row.getString(19);
        rt.ownerOnlyFlag = row.getInt(20);
        // Members come from column 21, which the two full-row mappers never write.
        rt.memberList = parseMembers(row.getString(21));
        rt.memberCap = row.getInt(22);
        rt.groupTier = row.getInt(23);
        return rt;
    }

    /**
     * fill the values from conversation
     *
     * @param cv the conversation
     * @param row the row element
     *
     */
    private static void fillConversationRow(ConversationImpl cv,
                                            ConversationRow row) {
        // The shared row is filled field by field for the compiled replace statement in
        // bulkMergeConversations, and it must use the same columns as toConversationValues so that
        // both paths store a conversation identically.
        if (cv == null) {
            return;
        }
        row.cid = cv.convId;
        row.tag = cv.mTag;
        row.type = cv.convType;
        row.title = cv.displayTitle;
        Message m = cv.lastMessage;
        // Only the id of the last message is kept in the conversation row, and 0 means there is
        // none; the message itself lives in tblastmsg.
        row.lastMid = (m == null ? 0 : m.messageId());
        row.icon = cv.iconUrl;
        row.unreadCount = cv.mUnreadCount;
        row.draftContent = cv.draft;
        row.status = cv.statusValue.value;
        row.memberCount = cv.memberTotal;
        row.ext = Utils.toJson(cv.mExtension);
        row.memberExt = Utils.toJson(cv.mPrivateExtension);
        row.createAt = cv.createTime;
        row.isNotification = (cv.notifyOn ? 1 : 0);
        row.atStatus = (cv.atMeUnread ? 1 : 0);
        row.desc = Utils.toJson(cv.mLocalExtras);
        row.top = cv.topValue;
        row.lastModify = cv.mLastModify;
        row.notificationSound = cv.soundName;
        row.authority = cv.ownerOnlyFlag;
        row.memberLimit = cv.memberCap;
        row.category = cv.groupTier;
    }

    /**
     * build IN clause from string list
     *
     * @param values the input values
     *
     * @param where used to output where clause
     *
     */
    private String[] buildInClause(List<String> values, StringBuilder where) {
        // The caller must pass a non-empty list, because get(0) is read before any check. The
        // first value is always bound even if empty, while later empty values are dropped: for
        // ["a", "", "b"] the clause becomes cid IN (?,?) with arguments a and b.
        List<String> whereArgs = new ArrayList<String>(values.size());
        where.append("cid");
        where.append(" IN ");
        where.append("(");
        where.append("?");
        whereArgs.add(values.get(0));
        for (int i = 1; i < values.size(); i++) {
            String v = values.get(i);
            if (!TextUtils.isEmpty(v)) {
                whereArgs.add(v);
                where.append(",");
                where.append("?");
            }
        }
        where.append(")");
        // Placeholders and arguments grow together, so the returned array always matches the
        // number of ? in the clause.
        return whereArgs.toArray(new String[whereArgs.size()]);
    }

    /**
     * fill the conversations with last messages.
     *
     * @param convDb the database name
     *
     */
    private void fillLastMessages(String convDb,
                                  Map<String, ConversationImpl> convList) {

        if (convList == null || convList.isEmpty()) {
            return;
        }
        // The query has no filter, so every stored last message is scanned once, instead of
        // issuing one query per conversation.
        Cursor cursor = DBManager.getInstance().query(
                convDb, LastMessageRow.class, "tblastmsg",
                DatabaseUtils.getColumnNames(LastMessageRow.class), null, null, null, null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Matched conversations are removed from the caller's map, so once the loop
                    // ends the map holds only conversations with no row in tblastmsg. The map is
                    // changed in place.
                    ConversationImpl conv = convList.remove(cursor.getString(1));
                    if (conv != null) {
                        // Column 1 of the cursor is the cid. The message is decoded with its
                        // owning conversation.
                        conv.lastMessage = MessageDao.fromCursor(cursor, conv);
                    }
                }
                //insert LastMessage one time
                String fillLastMessageKey = "FILL_LAST_MESSAGE" + IMManager.getInstance().getUid();
                if(!IMModule.getInstance().getPrefsTools().getBoolean(fillLastMessageKey, false)) {
                    try {
                        Set<Entry<String, ConversationImpl>> set = convList.entrySet();
                        Iterator<Entry<String, ConversationImpl>> it = set.iterator();
                        while (it.hasNext()) {
                            Entry<String, ConversationImpl> entity = it.next();
                            ConversationImpl conv = entity.getValue();
                            if(conv != null) {
                                // For each remaining conversation, the newest message is fetched
                                // from the message store, attached to the object, and written into
                                // tblastmsg so that later loads find it in the first pass.
                                MessageImpl lastMessage = MessageDao.getLatestMessage(conv.convId, conv);
                                if(lastMessage != null) {
                                    conv.lastMessage = lastMessage;
                                    insertLastMessage(conv.convId, lastMessage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure stops the backfill for the remaining conversations, and it is
                        // only logged.
                        Log.e("ConversationDB", "insert last message error " + e.getMessage());
                    }
                    // The flag is set even when the backfill threw, so a failed backfill is not
                    // retried.
                    IMModule.getInstance().getPrefsTools().setBoolean(fillLastMessageKey, true);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * convert the conversation to content values.
     *
     * @param cv the conversation
     *
     */
    private static ContentValues toConversationValues(ConversationImpl cv) {
        // This produces the same columns as fillConversationRow for single-row insert and update.
        // It omits members, so a full update leaves the stored member list untouched.
        if (cv == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("cid", cv.convId);
        values.put("tag", cv.mTag);
        values.put("type", cv.convType);
        values.put("title", cv.displayTitle);
        Message m = cv.lastMessage;
        values.put("lastMid", m == null ? 0 : m.messageId());
        values.put("icon", cv.iconUrl);
        values.put("unreadCount", cv.mUnreadCount);
        values.put("draftContent", cv.draft);
        // statusValue must be non-null here, because its value is read directly.
        values.put("status", cv.statusValue.value);
        values.put("memberCount", cv.memberTotal);
        values.put("ext", Utils.toJson(cv.mExtension));
        values.put("memberExt", Utils.toJson(cv.mPrivateExtension));
        values.put("createAt", cv.createTime);
        values.put("isNotification", (cv.notifyOn ? 1 : 0));
        values.put("atStatus", (cv.atMeUnread ? 1 : 0));
        values.put("desc", Utils.toJson(cv.mLocalExtras));
        values.put("top", cv.topValue);
        values.put("lastModify", cv.mLastModify);
        values.put("notificationSound", cv.soundName);
        values.put("authority", cv.ownerOnlyFlag);
        values.put("memberLimit", cv.memberCap);
        values.put("category", cv.groupTier);
        return values;
    }

    /**
     * convert the member list to json.
     *
     * @param members the conversation members
     *
     */
    private static String membersToJson(List<ConversationMember> members) {
        // A null list gives null, but an empty list or a list of only null entries gives "[]",
        // which parseMembers reads back as an empty list rather than null.
        if (members == null) {
            return null;
        }
        JSONArray users = new JSONArray();
        for (ConversationMember member : members) {
            if (member == null) {
                continue;
            }
            try {
                JSONObject u = new JSONObject();
                u.put("openId", member.mOpenId);
                u.put("role", member.mRole);
                users.put(u);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return users.toString();
    }

    /**
     * query conversation by conversation id.
     *
     * @param cid the conversation id
     *
     */
    protected ConversationImpl getConversation(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        String convDb = getReadDbName();
        if (convDb == null) {
            return null;
        }
        // The limit "0, 1" means offset 0 and at most one row, so only the first match for the cid
        // is read.
        Cursor c = DBManager.getInstance().query(
                convDb, ConversationRow.class, "tbconversation",
                DatabaseUtils.getColumnNames(ConversationRow.class),
                "cid=?", new String[] {
                    cid
                },
                null, "0, 1");
        if (c != null) {
            try {
                if (c.moveToNext()) {
                    ConversationImpl cv = readConversation(c);
                    // The last message is not in the conversation row, so a second query against
                    // tblastmsg fills it in.
                    cv.lastMessage = getLastMessage(cv.convId, cv);
                    return cv;
                }
            } finally {
                c.close();
            }
        }
        return null;
    }

    /**
     * delete conversation by conversation id.
     *
     * @param cid the conversation id
     *
     */
    protected int deleteConversation(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return 0;
        }
        String convDb = getReadDbName();
        if (convDb == null) {
            return 0;
        }
        int count = DBManager.getInstance().delete(
                convDb, ConversationRow.class, "tbconversation",
                "cid=?", new String[] {
                    cid
                });
        // The related cleanup runs only when a conversation row was actually removed; a cid that
        // matched nothing leaves tblastmsg untouched.
        if (count > 0) {
            deleteLastMessages(cid);
            clearMembers(cid);
        }
        return count;
    }

    /**
     * delete the last message of the conversation.
     *
     * @param cid the conversation id
     *
     */
    public long deleteLastMessages(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return 0;
        }
        String convDb = getReadDbName();
        if (convDb == null) {
            return 0;
        }
        // The return value is the number of tblastmsg rows removed for the cid, or 0 for an empty
        // cid or when no database is open.
        return DBManager.getInstance().delete(
                convDb, LastMessageRow.class, "tblastmsg",
                "cid=?", new String[] {
                    cid
                });
    }

    /**
     * clear the conversation members.
     *
     * @param cid the conversation id
     *
     */
    protected int clearMembers(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return 0;
        }
        String convDb = getReadDbName();
        if (convDb == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        // An empty string rather than NULL is written, and parseMembers treats it as no members.
        values.put("members", "");
        return DBManager.getInstance().update(
                convDb, ConversationRow.class, "tbconversation",
                values, "cid=?", new String[] {
                    cid
                });
    }

    /**
     * update all the conversations with specified values.
     *
     * @param values search values
     *
     */
    protected int updateAllConversations(ContentValues values) {
        String convDb = getWriteDbName();
        // An empty ContentValues is rejected, so nothing is updated.
        if (convDb == null || values == null || values.size() == 0) {
            return 0;
        }
        // With a null where clause, the values are applied to every conversation row.
        return DBManager.getInstance().update(convDb, ConversationRow.class, "tbconversation",
                values, null, null);
    }

    /**
     * update the information of the conversation.
     *
     * @param cid the conversation id
     *
     * @param values the values to set
     *
     */
    protected int updateConversation(String cid, ContentValues values) {
        String convDb = getWriteDbName();
        // Each argument is checked before any database work, and the method returns 0 without
        // touching the table.
        if (convDb == null || TextUtils.isEmpty(cid) || values == null || values.size() == 0) {
            return 0;
        }
        return DBManager.getInstance().update(convDb, ConversationRow.class, "tbconversation",
                values, "cid=?", new String[] {cid });
    }

    /**
     * update the information of the conversations.
     *
     * @param cids the conversation ids
     *
     * @param values the values to set
     *
     */
    protected int updateConversationsByIds(List<String> cids, ContentValues values) {
        String convDb = getWriteDbName();
        // The non-empty check on cids is what protects buildInClause's unconditional get(0).
        if (convDb == null || cids == null || cids.isEmpty() || values == null || values.size() == 0) {
            return 0;
        }
        StringBuilder where = new StringBuilder();
        String[] whereArgs = buildInClause(cids, where);
        return DBManager.getInstance().update(convDb, ConversationRow.class, "tbconversation", values, where.toString(), whereArgs);
    }

    /**
     * Adds a last-message row for the cid with a plain insert, unlike replaceLastMessage. The
     * fillLastMessages backfill relies on this method, and it returns the insert result or 0 when
     * the arguments are rejected.
     */
    public long insertLastMessage(String cid, Message message) {
        String convDb = getWriteDbName();
        if (convDb == null || TextUtils.isEmpty(cid) || message == null) {
            return 0;
        }
        // The message must be a MessageImpl, because it is cast without a check.
        ContentValues values = MessageDao.toContentValues(cid, (MessageImpl)message);
        if (values == null) {
            return 0;
        }
        long row = DBManager.getInstance().insert(
                convDb, LastMessageRow.class, "tblastmsg", values);
        return row;
    }

    /**
     * query the last message in the conversation.
     *
     * @param cid the conversation id
     *
     * @param conv the conversation instance
     *
     */
    protected MessageImpl getLastMessage(String cid, ConversationImpl conv) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        String convDb = getReadDbName();
        if (convDb == null) {
            return null;
        }
        // Like getConversation, only the first matching row is read. Later rows for the same cid
        // are ignored.
        Cursor c = DBManager.getInstance().query(
                convDb, LastMessageRow.class, "tblastmsg",
                DatabaseUtils.getColumnNames(LastMessageRow.class),
                "cid=?", new String[] {
                    cid
                },
                null, "0, 1");
        if (c != null) {
            try {
                if (c.moveToNext()) {
                    // Decoding is handed to MessageDao, which needs the owning conversation as
                    // well as the cursor.
                    return MessageDao.fromCursor(c, conv);
                }
            } finally {
                c.close();
            }
        }
        return null;
    }

    /**
     * list all the conversations.
     *
     */
    protected List<ConversationImpl> listConversations() {

        String convDb = getReadDbName();
        if (convDb == null) {
            return null;
        }

        Cursor cursor = DBManager.getInstance().query(
                convDb, ConversationRow.class, "tbconversation",
                DatabaseUtils.getColumnNames(ConversationRow.class), null, null, null, null);
        if (cursor != null) {
            // The cursor count presizes both the result list and the lookup map.
            int count = cursor.getCount();
            List<ConversationImpl> rt = new ArrayList<ConversationImpl>(count);
            Log.v("ConversationDB", "conv count " + count);

            try {
                // The map indexes conversations by id so that fillLastMessages can attach
                // messages. If two rows share a cid, both stay in the list but only the later one
                // is in the map and can receive a last message.
                Map<String, ConversationImpl> convList = new HashMap<String, ConversationImpl>(count);
                while (cursor.moveToNext()) {
                    ConversationImpl conv = readConversation(cursor);
                    if (conv == null) {
                        continue;
                    }
                    rt.add(conv);
                    convList.put(conv.conversationId(), conv);
                }
                // This runs before the cursor is closed, but it works only on the map, whose
                // removals do not affect the returned list.
                fillLastMessages(convDb, convList);
            } finally {
                cursor.close();
            }
            // No rows gives an empty list, while a missing database name or a null cursor gives
            // null.
            return rt;
        }
        return null;
    }

    /**
     * update the members of the conversation.
     *
     * @param cid the conversation id
     *
     * @param members the members in the conversation
     *
     */
    protected int updateMembers(String cid, List<ConversationMember> members) {

        String convDb = getWriteDbName();
        // An empty member list is rejected, so members can only be emptied through clearMembers.
        if (convDb == null || TextUtils.isEmpty(cid) || members == null || members.isEmpty()) {
            return 0;
        }

        ContentValues values = new ContentValues();
        // The whole member list is rewritten as one JSON array; there is no per-member merge.
        values.put("members", membersToJson(members));

        int row = DBManager.getInstance().updateWithOnConflict(
                convDb, ConversationRow.class, "tbconversation",
                values, "cid=?", new String[] {
                    cid
                }, 4);
        return row;
    }

    /**
     * Same as insertLastMessage but with replace, so an existing last-message row for the cid can
     * be overwritten rather than added next to.
     */
    public long replaceLastMessage(String cid, Message message) {
        String convDb = getWriteDbName();
        if (convDb == null || TextUtils.isEmpty(cid) || message == null) {
            return 0;
        }
        ContentValues values = MessageDao.toContentValues(cid, (MessageImpl)message);
        if (values == null) {
            return 0;
        }
        long row = DBManager.getInstance().replace(
                convDb, LastMessageRow.class, "tblastmsg", values);
        return row;
    }

    /**
     * insert a new conversation.
     *
     * @param cv the conversation to insert
     *
     */
    protected long insertConversation(ConversationImpl cv) {
        // Inserts the full row from toConversationValues, so the members column is not set by this
        // call.
        String convDb = getWriteDbName();
        if (convDb == null || cv == null) {
            return 0;
        }
        ContentValues values = toConversationValues(cv);
        if (values == null) {
            return 0;
        }
        long row = DBManager.getInstance().insertWithOnConflict(
                convDb, ConversationRow.class, "tbconversation", values,
                4);
        return row;
    }

    /**
     * update the information of the conversation.
     *
     * @param cv the conversation to update
     *
     */
    protected int updateConversationFull(ConversationImpl cv) {
        String convDb = getWriteDbName();
        if (convDb == null || cv == null) {
            return 0;
        }
        // All mapped columns except members are overwritten, and the result is the number of rows
        // matched by cid.
        ContentValues values = toConversationValues(cv);
        if (values == null) {
            return 0;
        }
        int row = DBManager.getInstance().updateWithOnConflict(
                convDb, ConversationRow.class, "tbconversation",
                values, "cid=?", new String[] {
                    cv.convId
                }, 4);
        return row;
    }

    /**
     * insert or update the conversations in bulk.
     *
     * @param cvArr the conversations to update
     *
     */
    protected int bulkMergeConversations(List<ConversationImpl> cvArr) {

        String convDb = getWriteDbName();
        if (convDb == null || cvArr == null || cvArr.isEmpty()) {
            return 0;
        }

        int updatedConvs = 0;
        SQLiteStatement stmt = null;
        try {
            // Everything from here to setTransactionSuccessful runs in one transaction, including
            // the nested updateConversationFull calls on the same database.
            DBManager.getInstance().beginTransaction(convDb);
            // An existing cid is updated without its members; only a new cid reaches the replace
            // statement, which inserts it.
            String sql = DatabaseUtils.getReplaceStatement(ConversationRow.class,
                    "tbconversation");

            // One compiled statement and one reusable ConversationRow serve the whole list, which
            // avoids rebuilding SQL per conversation.
            stmt = DBManager.getInstance().compileStatement(convDb, ConversationRow.class, sql);

            ConversationRow row = new ConversationRow();

            for (ConversationImpl cv : cvArr) {
                if (cv == null) {
                    continue;
                }
                // Existing conversations are counted and skipped once the update matches a row.
                if (updateConversationFull(cv) > 0) {
                    updatedConvs++;
                    continue;
                }
                fillConversationRow(cv, row);

                row.bindArgs(stmt);
                stmt.execute();
                // Bindings and row fields are cleared after each execute, so values from one
                // conversation cannot leak into the next.
                stmt.clearBindings();
                row.clear();
                updatedConvs++;
            }
            DBManager.getInstance().setTransactionSuccessful(convDb);
        } catch(Exception e) {
            // Any failure reports 0 merged conversations, and because setTransactionSuccessful was
            // skipped, the transaction is ended without being marked successful.
            updatedConvs = 0;
            Log.e("ConversationDB", "bulkMerge error " + e.getMessage());
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            // The statement is closed before the transaction is ended, and endTransaction runs on
            // both success and failure.
            DBManager.getInstance().endTransaction(convDb);
        }
        return updatedConvs;
    }

    /**
     * insert or update the last messages.
     *
     * @param cvArr the conversations last message to update
     *
     */
    protected int replaceLastMessages(List<ConversationImpl> cvArr) {
        String convDb = getWriteDbName();
        if (convDb == null || cvArr == null || cvArr.isEmpty()) {
            return 0;
        }

        try {
            DBManager.getInstance().beginTransaction(convDb);
            // One ContentValues is reused and cleared for each conversation, so no stale column
            // carries over.
            ContentValues values = new ContentValues();
            int count = 0;
            for (Conversation cv : cvArr) {
                if (cv == null) {
                    continue;
                }
                String cid = cv.conversationId();
                Message message = cv.latestMessage();
                // Conversations without an id or a latest message are skipped and not counted.
                if (TextUtils.isEmpty(cid) || message == null) {
                    continue;
                }
                values.clear();
                MessageDao.fillContentValues(cid, (MessageImpl)message, values);
                long row = DBManager.getInstance().replace(
                        convDb, LastMessageRow.class, "tblastmsg", values);
                // Only replaces that return a positive row id are counted, so the result can be
                // lower than the number of conversations passed in.
                if (row > 0) {
                    count ++;
                }
            }
            DBManager.getInstance().setTransactionSuccessful(convDb);
            // There is no catch here, so an exception skips setTransactionSuccessful and still
            // reaches endTransaction before it propagates to the caller.
            return count;
        } finally {
            DBManager.getInstance().endTransaction(convDb);
        }
    }

}
