/*
 * Saves a feed of notices (FoundMessageBoards) into a group of SQLite tables and builds it back
 * from them. insert flattens each notice into one main row, and for types 1 and 3 also into rows
 * in the content, at-member, reply, liked and picture tables, all linked by the post's objectId.
 * getMessageBoardsFromCursor walks the main table and rebuilds the object graph by looking up each
 * objectId in those tables, reading columns by position. The update methods patch counts, like
 * state and lists for one objectId, and updateTime keeps paging and cache data in the last row of
 * a time table that getPage and the loader read. Every method fetches the database from
 * FindSQLiteStore on each call, so methods share data only through the tables.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calrizo.taltatra.dto.FoundMessageBoards;
import com.calrizo.taltatra.dto.MessageBoards;

import java.util.ArrayList;
import java.util.List;

public class FindManager {

    /**
     * Used only to reach the FindSQLiteStore and SQLiteStore instances; the class keeps no other
     * state between calls.
     */
    private Context context;

    public FindManager(Context context) {
        this.context = context;
    }

    /**
     * 执行插入到数据库
     *
     * @param foundMessageBoards
     */
    public void insert(FoundMessageBoards foundMessageBoards) {
        // Writes nothing when the notice array is null or empty. Each non-null notice gets one row
        // in renmaiquanfind, and only types 1 and 3 get content and child rows. No existing rows
        // are checked or replaced. Inserting the same notice twice gives two main rows and a
        // second set of child rows for its objectId, so the loader returns it twice, each time
        // with doubled lists.
        MessageBoards.NewNoticeList[] newNoticeLists = foundMessageBoards
                .getNewNoticeList();
        if (newNoticeLists == null || newNoticeLists.length <= 0) return;
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        for (MessageBoards.NewNoticeList newNoticeList : newNoticeLists) {
            ContentValues values = new ContentValues();
            // A null entry in the array is skipped, so the other notices are still written.
            if (newNoticeList == null) continue;
            // 写入主表
            values.put("type", newNoticeList.getType());
            // Sender and content columns are filled only when those objects are present.
            // isRealName is stored from a boolean, and the loader reads it back as an int at index
            // 10, where nonzero means true.
            if (newNoticeList.getSenderInfo() != null) {
                MessageBoards.SenderInfo senderInfo = newNoticeList
                        .getSenderInfo();
                values.put("sid", senderInfo.getSid());
                values.put("name", senderInfo.getName());
                values.put("userface", senderInfo.getUserface());
                values.put("title", senderInfo.getTitle());
                values.put("company", senderInfo.getCompany());
                values.put("industry", senderInfo.getIndustry());
                values.put("location", senderInfo.getLocation());
                values.put("accountType", senderInfo.getAccountType());
                values.put("isRealName", senderInfo.isRealname());
            }
            if (newNoticeList.getContentInfo() != null) {
                MessageBoards.ContentInfo contentInfo = newNoticeList
                        .getContentInfo();
                values.put("objectId", contentInfo.getObjectId());
                values.put("content", contentInfo.getContent());
            }
            // The loader reads createDate at index 13, so the main table's column order must keep
            // these fields where the loader expects them.
            values.put("createDate", newNoticeList.getCreatedDate());
            // The result of insert is not checked. A row that fails to insert does not stop the
            // loop, and the child rows below are still written.
            db.insert("renmaiquanfind", null, values);
            // 写入内容表
            if (newNoticeList.getType() == 1 || newNoticeList.getType() == 3) {
                // This content row is written even when contentInfo is null. It then holds only
                // type and has no objectId, so the loader's objectId lookup never matches it.
                ContentValues values1 = new ContentValues();
                values1.put("type", newNoticeList.getType());
                if (newNoticeList.getContentInfo() != null) {
                    MessageBoards.ContentInfo contentInfo = newNoticeList
                            .getContentInfo();
                    values1.put("objectId", contentInfo.getObjectId());
                    values1.put("Id", contentInfo.getId());
                    values1.put("replyNum", contentInfo.getReplyNum());
                    values1.put("likedNumber", contentInfo.getLikedNum());
                    values1.put("liked", contentInfo.isLiked());
                    // Forward data shares the content row in ForwardMessageBoardInfo_ columns. The
                    // isForwardTaltatra boolean is read back at index 7 as an int, where nonzero
                    // means true.
                    if (contentInfo.getForwardMessageBoardInfo() != null) {
                        MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = contentInfo
                                .getForwardMessageBoardInfo();
                        values1.put("ForwardMessageBoardInfo_isForwardTaltatra",
                                forwardMessageBoardInfo.isForwardTaltatra());
                        values1.put("ForwardMessageBoardInfo_ObjectId",
                                forwardMessageBoardInfo.getObjectId());
                        values1.put("ForwardMessageBoardInfo_Name",
                                forwardMessageBoardInfo.getName());
                        values1.put("ForwardMessageBoardInfo_Sid",
                                forwardMessageBoardInfo.getSid());
                        values1.put("ForwardMessageBoardInfo_Content",
                                forwardMessageBoardInfo.getContent());
                    }
                }
                db.insert("renmaiquan_contentfind", null, values1);
                // 写入艾特人名表
                if (newNoticeList.getContentInfo() != null) {
                    MessageBoards.ContentInfo contentInfo = newNoticeList
                            .getContentInfo();
                    MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = contentInfo
                            .getForwardMessageBoardInfo();
                    // 解析动态中艾特人名的表和转播中艾特人名的表
                    boolean isContentAtMemberEmpty = true;
                    boolean isForwardAtMemberEmpty = true;
                    if (contentInfo.getAtMembers() != null
                            && contentInfo.getAtMembers().length > 0) {
                        isContentAtMemberEmpty = false;
                    }
                    if (forwardMessageBoardInfo != null) {
                        if (forwardMessageBoardInfo.getAtMembers() != null
                                && forwardMessageBoardInfo.getAtMembers().length > 0) {
                            isForwardAtMemberEmpty = false;
                        }
                    }
                    // When both member lists are null or empty, no at-member rows are written.
                    if (isContentAtMemberEmpty && isForwardAtMemberEmpty) {

                    } else {
                        if (!isContentAtMemberEmpty && !isForwardAtMemberEmpty) {
                            // 动态中的艾特人
                            for (MessageBoards.AtMemmber atMemmber : contentInfo.getAtMembers()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId", contentInfo.getObjectId());
                                values2.put("memberSid", atMemmber.getMemberSid());
                                values2.put("memberName", atMemmber.getMemberName());
                                db.insert("renmaiquan_at_memberfind", null, values2);
                            }
                            // 转播中的艾特人
                            for (MessageBoards.AtMemmber atMemmber : forwardMessageBoardInfo.getAtMembers()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId", contentInfo.getObjectId());
                                values2.put("forward_memberSid", atMemmber.getMemberSid());
                                values2.put("forward_memberName", atMemmber.getMemberName());
                                db.insert("renmaiquan_at_memberfind", null, values2);
                            }
                        } else if (!isContentAtMemberEmpty
                                && isForwardAtMemberEmpty) {
                            for (MessageBoards.AtMemmber atMemmber : contentInfo
                                    .getAtMembers()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId",
                                        contentInfo.getObjectId());
                                values2.put("memberSid",
                                        atMemmber.getMemberSid());
                                values2.put("memberName",
                                        atMemmber.getMemberName());
                                db.insert("renmaiquan_at_memberfind", null,
                                        values2);
                            }
                        } else if (isContentAtMemberEmpty
                                && !isForwardAtMemberEmpty) {
                            for (MessageBoards.AtMemmber atMemmber : forwardMessageBoardInfo
                                    .getAtMembers()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId",
                                        contentInfo.getObjectId());
                                values2.put("forward_memberSid",
                                        atMemmber.getMemberSid());
                                values2.put("forward_memberName",
                                        atMemmber.getMemberName());
                                db.insert("renmaiquan_at_memberfind", null,
                                        values2);
                            }
                        }
                    }

                    // 写入评论list
                    if (contentInfo.getReplyList() != null && contentInfo.getReplyList().length > 0) {
                        for (MessageBoards.ReplyList replyList : contentInfo.getReplyList()) {
                            ContentValues values2 = new ContentValues();
                            values2.put("objectId", contentInfo.getObjectId());
                            values2.put("senderSid",
                                    replyList.getSenderSid());
                            values2.put("senderName",
                                    replyList.getSenderName());
                            values2.put("reSenderSid",
                                    replyList.getReSenderSid());
                            values2.put("reSenderMemberName",
                                    replyList.getReSenderMemberName());
                            values2.put("replyId", replyList.getId());
                            values2.put("replyObjectId",
                                    replyList.getObjectId());
                            values2.put("content", replyList.getContent());
                            db.insert("renmaiquan_reply_listfind", null,
                                    values2);
                        }
                    }

                    // 写入点赞list
                    if (contentInfo.getLikedList() != null && contentInfo.getLikedList().length > 0) {
                        for (MessageBoards.LikedList likedList : contentInfo
                                .getLikedList()) {
                            ContentValues values2 = new ContentValues();
                            values2.put("objectId", contentInfo.getObjectId());
                            values2.put("sid", likedList.getSid());
                            values2.put("name", likedList.getName());
                            db.insert("renmaiquan_liked_listfind", null,
                                    values2);
                        }
                    }

                    // Pictures are split the same way as at-members. Each picture is one row keyed
                    // by the post's objectId. Content pictures fill the unprefixed URL and size
                    // columns, and forward pictures fill the forward_ ones. The loader keeps a
                    // picture only when both its thumbnail and middle URL are non-empty, so a
                    // picture stored with an empty URL is dropped on read.
                    boolean isContentPicListEmpty = true;
                    boolean isForwardPicListEmpty = true;
                    if (contentInfo.getPicList() != null
                            && contentInfo.getPicList().length > 0) {
                        isContentPicListEmpty = false;
                    }
                    if (forwardMessageBoardInfo != null) {
                        if (forwardMessageBoardInfo.getPicLists() != null
                                && forwardMessageBoardInfo.getPicLists().length > 0) {
                            isForwardPicListEmpty = false;
                        }
                    }

                    if (isContentPicListEmpty && isForwardPicListEmpty) {

                    } else {
                        if (!isContentPicListEmpty && !isForwardPicListEmpty) {
                            // 写入pic list
                            for (MessageBoards.PicList picList : contentInfo
                                    .getPicList()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId",
                                        contentInfo.getObjectId());
                                values2.put("thumbnailPicUrl",
                                        picList.getThumbnailPicUrl());
                                values2.put("bmiddlePicUrl",
                                        picList.getBmiddlePicUrl());
                                values2.put("bmiddlePicWidth",
                                        picList.getBmiddlePicWidth());
                                values2.put("bmiddlePicHeight",
                                        picList.getBmiddlePicHeight());
                                db.insert("renmaiquan_pic_listfind", null,
                                        values2);
                            }
                            // 转播中的
                            for (MessageBoards.PicList picList : forwardMessageBoardInfo
                                    .getPicLists()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId",
                                        contentInfo.getObjectId());
                                values2.put("forward_thumbnailPicUrl",
                                        picList.getThumbnailPicUrl());
                                values2.put("forward_bmiddlePicUrl",
                                        picList.getBmiddlePicUrl());
                                values2.put("forward_bmiddlePicWidth",
                                        picList.getBmiddlePicWidth());
                                values2.put("forward_bmiddlePicHeight",
                                        picList.getBmiddlePicHeight());
                                db.insert("renmaiquan_pic_listfind", null,
                                        values2);
                            }
                        } else if (!isContentPicListEmpty
                                && isForwardPicListEmpty) {
                            for (MessageBoards.PicList picList : contentInfo
                                    .getPicList()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId",
                                        contentInfo.getObjectId());
                                values2.put("thumbnailPicUrl",
                                        picList.getThumbnailPicUrl());
                                values2.put("bmiddlePicUrl",
                                        picList.getBmiddlePicUrl());
                                values2.put("bmiddlePicWidth",
                                        picList.getBmiddlePicWidth());
                                values2.put("bmiddlePicHeight",
                                        picList.getBmiddlePicHeight());
                                db.insert("renmaiquan_pic_listfind", null,
                                        values2);
                            }
                        } else if (isContentPicListEmpty
                                && !isForwardPicListEmpty) {
                            for (MessageBoards.PicList picList : forwardMessageBoardInfo
                                    .getPicLists()) {
                                ContentValues values2 = new ContentValues();
                                values2.put("objectId",
                                        contentInfo.getObjectId());
                                values2.put("forward_thumbnailPicUrl",
                                        picList.getThumbnailPicUrl());
                                values2.put("forward_bmiddlePicUrl",
                                        picList.getBmiddlePicUrl());
                                values2.put("forward_bmiddlePicWidth",
                                        picList.getBmiddlePicWidth());
                                values2.put("forward_bmiddlePicHeight",
                                        picList.getBmiddlePicHeight());
                                db.insert("renmaiquan_pic_listfind", null,
                                        values2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据objectId删除某条数据
     *
     * @param boardType
     * @param objectId
     * @return
     */
    public int delete(String boardType, String objectId) {
        // boardType is used as the table name and must name a table with an objectId column.
        // Deletes every row with that objectId and returns the count. Any exception, such as an
        // unknown table, is printed and 0 is returned, so a failure and a missed match look the
        // same to callers.
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        int count = 0;
        try {
            // String.valueOf turns a null objectId into the text "null". The match is then against
            // that text, not against SQL NULL.
            count = db.delete(boardType, "objectId=?", new String[]{String.valueOf(objectId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 根据replyObjectId删除数据
     *
     * @param boardType
     * @param replyObjectId
     * @return
     */
    public int deleteReplyList(String boardType, String replyObjectId) {
        // Matches replyObjectId, which insert and updateReplyList fill with each reply's own
        // objectId. It removes single replies rather than all replies of a post, so boardType must
        // name a table with that column. Failures are printed and give 0.
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        int count = 0;
        try {
            count = db.delete(boardType, "replyObjectId=?", new String[]{String.valueOf(replyObjectId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 清空发现相关的所有表
     */
    public void deleteFind() {
        // All the deletes share one try block. If one table throws, the tables after it in this
        // order are left untouched.
        try {
            SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                    .getWritableDatabase();

            // An empty where clause makes Android's SQLiteDatabase.delete leave out WHERE, so
            // every row of each table is removed. The time table is cleared as well, so getPage
            // falls back to 1 afterwards.
            db.delete("renmaiquanfind", "", null);
            db.delete("renmaiquan_at_memberfind", "", null);
            db.delete("renmaiquan_contentfind", "", null);
            db.delete("renmaiquan_liked_listfind", "", null);
            db.delete("renmaiquan_pic_listfind", "", null);
            db.delete("renmaiquan_reply_listfind", "", null);
            db.delete("renmaiquan_time_newfind", "", null);
            db.delete("renmaiquan_update_userfacefind", "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新点赞列表信息
     */
    public void updateLikedList(String objectId, MessageBoards.LikedList[] likedLists) {
        // A null or empty array returns before anything is deleted, so this cannot clear a post's
        // like list down to nothing. Otherwise all liked rows for objectId are replaced by the
        // given ones.
        if (likedLists == null || likedLists.length <= 0) return;
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        String delSql = "delete from renmaiquan_liked_listfind where objectId=?";
        // Deleting first makes the inserts below replace the list rather than add to it. Without
        // this step every update would pile duplicate likers onto the old rows.
        db.execSQL(delSql, new Object[]{String.valueOf(objectId)});
        ContentValues values2 = new ContentValues();
        for (MessageBoards.LikedList likedList : likedLists) {
            values2 = new ContentValues();
            values2.put("objectId", objectId);
            values2.put("sid", likedList.getSid());
            values2.put("name", likedList.getName());
            db.insert("renmaiquan_liked_listfind", null, values2);
        }

    }

    /**
     * 更新评论列表
     */
    public void updateReplyList(String objectId, MessageBoards.ReplyList[] replyLists) {
        // Like updateLikedList, a null or empty array leaves the stored replies alone. Otherwise
        // all reply rows whose objectId matches are removed, then rewritten with objectId set from
        // the argument and each reply's own objectId in replyObjectId.
        if (replyLists == null || replyLists.length <= 0) return;
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        String delSql = "delete from renmaiquan_reply_listfind where objectId=?";
        db.execSQL(delSql, new Object[]{String.valueOf(objectId)});
        ContentValues values2 = new ContentValues();
        for (MessageBoards.ReplyList replyList : replyLists) {
            values2 = new ContentValues();
            values2.put("objectId", objectId);
            values2.put("senderSid", replyList.getSenderSid());
            values2.put("senderName", replyList.getSenderName());
            values2.put("reSenderSid", replyList.getReSenderSid());
            values2.put("reSenderMemberName",
                    replyList.getReSenderMemberName());
            values2.put("replyId", replyList.getId());
            values2.put("replyObjectId", replyList.getObjectId());
            values2.put("content", replyList.getContent());
            db.insert("renmaiquan_reply_listfind", null, values2);
        }
    }

    /**
     * 更新评论数
     *
     * @param objectId objectId
     * @param replyNum 评论数
     */
    public void updateReplyNum(String objectId, int replyNum) {
        // Sets replyNum on every content row with this objectId. Putting objectId into the values
        // rewrites the same value, so the row's link is unchanged. Exceptions are printed and not
        // passed on, and the number of rows updated is not returned.
        SQLiteDatabase db = null;
        try {
            db = FindSQLiteStore.getInstance(context).getHelper().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("objectId", objectId);
            values.put("replyNum", replyNum);
            db.update("renmaiquan_contentfind", values, "objectId=?", new String[]{String.valueOf(objectId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新点赞数和点赞状态
     *
     * @param objectId objectId
     */
    public void updateLikedNum(String objectId, int likeNum, boolean isLiked) {
        // Sets the like count and the liked flag together on the content row. The flag is stored
        // as 1 or 0, which the loader reads at index 6. Unlike updateReplyNum, exceptions from the
        // database reach the caller.
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("objectId", objectId);
        values.put("likedNumber", likeNum);
        if (isLiked) {
            values.put("liked", 1);
        } else {
            values.put("liked", 0);
        }
        db.update("renmaiquan_contentfind", values, "objectId=?", new String[]{String.valueOf(objectId)});
    }

    /**
     * 点赞后，将点赞按钮置为true，取消点赞后置为false
     *
     * @param objectId
     */
    public void updateLikedState(String objectId, boolean isLiked) {
        // Changes only the liked flag, stored as 1 or 0. likedNumber stays as it was, so callers
        // that also need the count should use updateLikedNum.
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("objectId", objectId);
        if (isLiked) {
            values.put("liked", 1);
        } else {
            values.put("liked", 0);
        }
        db.update("renmaiquan_contentfind", values, "objectId=?", new String[]{String.valueOf(objectId)});
    }

    /**
     * 更新时间
     *
     * @param boardType
     * @param maxLastUpdatedDate
     * @param page
     * @param cacheTime
     */
    public void updateTime(String boardType, long maxLastUpdatedDate, int page,
                           int cacheTime) {
        // Keeps paging data in the last row of renmaiquan_time_newfind. It updates that row when
        // one exists and inserts a row otherwise. boardType must not be null, because equals is
        // called on it.
        SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                .getWritableDatabase();
        ContentValues values = new ContentValues();
        // 判断表中是否有数据
        Cursor timeCursor = getTimeBoardsCursor("renmaiquan_time_newfind");
        if (timeCursor == null)
            return;

        // The last row is the one updated, found by its _id in column 0. The loader and getPage
        // also read the last row, so all three work on the same record.
        if (timeCursor.moveToLast()) {
            // 存在数据则更新
            if (boardType.equals("new")) {
                values.put("maxLastUpdatedDate", maxLastUpdatedDate);
                values.put("cacheTime", cacheTime);
                if (page > 0) {
                    values.put("page", page);
                }
            } else if (boardType.equals("more")) {
                values.put("maxLastUpdatedDate", maxLastUpdatedDate);
                if (page > 0 && page <= 4) {
                    values.put("page", page);
                }
            }
            // The _id is read before the cursor is closed, because the cursor cannot be read after
            // close.
            int id = timeCursor.getInt(0);
            timeCursor.close();
            db.update("renmaiquan_time_newfind", values, "_id=?", new String[]{String.valueOf(id)});
        } else {
            timeCursor.close();
            // 不存在数据则插入
            values.put("maxLastUpdatedDate", maxLastUpdatedDate);
            values.put("cacheTime", cacheTime);
            // The first row clamps page from above only after lifting negatives. For example, -2
            // becomes 1, 7 becomes 4, and 0 stays 0 because only values below 0 are raised.
            page = page < 0 ? 1 : page;
            page = page > 4 ? 4 : page;
            values.put("page", page);
            db.insert("renmaiquan_time_newfind", null, values);
        }
    }


    /**
     * Returns every row of the table named by boardType, which is joined straight into the SQL.
     * Returns null when the query throws. The caller owns the cursor and must close it.
     */
    public Cursor getMainBoardsCursor(String boardType) {
        Cursor mainCursor = null;
        try {
            SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                    .getReadableDatabase();
            String selectSql = "select * from " + boardType;
            mainCursor = db.rawQuery(selectSql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainCursor;
    }

    /**
     * Same query as getMainBoardsCursor, aimed at the time table. Callers use only its last row,
     * matching the row updateTime writes.
     */
    public Cursor getTimeBoardsCursor(String timeBoardsTable) {
        Cursor timeCursor = null;
        try {
            SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                    .getReadableDatabase();
            String selectSql = "select * from " + timeBoardsTable;
            timeCursor = db.rawQuery(selectSql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeCursor;
    }

    /**
     * 根据objectId在指定表中查询数据
     *
     * @param typeTableName typeTableName
     * @param objectId
     * @return
     */
    public Cursor getBoardsCursor(String typeTableName, String objectId) {
        // Returns the rows of typeTableName whose objectId equals the argument, with objectId
        // bound as a parameter. Returns null on failure, and the caller must close the cursor.
        Cursor cursor = null;
        try {
            SQLiteDatabase db = FindSQLiteStore.getInstance(context).getHelper()
                    .getReadableDatabase();
            cursor = db.rawQuery("select * from " + typeTableName
                            + " where objectId=?",
                    new String[]{String.valueOf(objectId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * 执行查询返回MessageBoards
     *
     * @return
     */
    public FoundMessageBoards getMessageBoardsFromCursor() {
        // Returns an empty FoundMessageBoards when the main table cannot be queried or has no
        // rows. Returns a filled one when it has rows, and null when any exception occurs during
        // the rebuild. Callers therefore have to handle both null and an object without a notice
        // list.
        FoundMessageBoards messageBoards = null;
        Cursor mainCursor = null;
        Cursor contentCursor = null;
        Cursor atmemberCursor = null;
        Cursor picCursor = null;
        Cursor replyCursor = null;
        Cursor likedCursor = null;
        Cursor timeCursor = null;
        try {
            messageBoards = new FoundMessageBoards();
            // 查找newNoticeList
            mainCursor = getMainBoardsCursor("renmaiquanfind");
            if (mainCursor == null)
                return messageBoards;
            // 处理主表
            List<MessageBoards.NewNoticeList> newNoticeLists = new ArrayList<MessageBoards.NewNoticeList>();
            // Every read below is by column index, so the indexes must keep matching the column
            // order of each table. Moving a column breaks the mapping silently or throws, which
            // turns the whole result into null.
            while (mainCursor.moveToNext()) {
                MessageBoards.NewNoticeList newNoticeList = new MessageBoards.NewNoticeList();
                MessageBoards.ContentInfo contentInfo = new MessageBoards.ContentInfo();
                MessageBoards.ForwardMessageBoardInfo forwardMessageBoardInfo = new MessageBoards.ForwardMessageBoardInfo();
                // Main table positions: 1 type, 2 to 8 sender strings, 9 accountType, 10 real-name
                // flag, 11 objectId, 12 content, 13 createDate.
                int type = mainCursor.getInt(1);
                newNoticeList.setType(type);
                MessageBoards.SenderInfo senderInfo = new MessageBoards.SenderInfo();
                senderInfo.setSid(mainCursor.getString(2));
                senderInfo.setName(mainCursor.getString(3));
                senderInfo.setUserface(mainCursor.getString(4));
                senderInfo.setTitle(mainCursor.getString(5));
                senderInfo.setCompany(mainCursor.getString(6));
                senderInfo.setIndustry(mainCursor.getString(7));
                senderInfo.setLocation(mainCursor.getString(8));
                senderInfo.setAccountType(mainCursor.getInt(9));
                // The real-name flag is an int, and any nonzero value means true. This matches the
                // boolean stored by insert.
                if (mainCursor.getInt(10) == 0) {
                    senderInfo.setRealname(false);
                } else {
                    senderInfo.setRealname(true);
                }
                newNoticeList.setSenderInfo(senderInfo);
                String objectId = mainCursor.getString(11);
                contentInfo.setObjectId(objectId);
                contentInfo.setContent(mainCursor.getString(12));
                newNoticeList.setCreatedDate(mainCursor.getLong(13));
                // type为1或3时查询附属表
                if (type == 1 || type == 3) {
                    // 查询contentCursor
                    contentCursor = getBoardsCursor("renmaiquan_contentfind",
                            objectId);
                    // Only the first matching content row is used. If none exists, the id, count,
                    // like and forward fields keep the values of a newly built object.
                    if (contentCursor != null && contentCursor.moveToNext()) {
                        contentInfo.setId(contentCursor.getInt(3));
                        contentInfo.setReplyNum(contentCursor.getInt(4));
                        contentInfo.setLikedNum(contentCursor.getInt(5));
                        if (contentCursor.getInt(6) == 0) {
                            contentInfo.setLiked(false);
                        } else {
                            contentInfo.setLiked(true);
                        }
                        if (contentCursor.getInt(7) == 0) {
                            forwardMessageBoardInfo.setForwardTaltatra(false);
                        } else {
                            forwardMessageBoardInfo.setForwardTaltatra(true);
                        }
                        forwardMessageBoardInfo.setObjectId(contentCursor
                                .getString(8));
                        forwardMessageBoardInfo.setName(contentCursor
                                .getString(9));
                        forwardMessageBoardInfo
                                .setSid(contentCursor.getString(10));
                        forwardMessageBoardInfo.setContent(contentCursor
                                .getString(11));
                    }
                    contentCursor.close();
                    // 查询atmemberCursor
                    atmemberCursor = getBoardsCursor(
                            "renmaiquan_at_memberfind", objectId);
                    if (atmemberCursor != null) {
                        List<MessageBoards.AtMemmber> contentAtMemmbers = new ArrayList<MessageBoards.AtMemmber>();
                        List<MessageBoards.AtMemmber> forwardAtMemmbers = new ArrayList<MessageBoards.AtMemmber>();
                        // A row goes into the content list when columns 2 and 3 are both
                        // non-empty, and into the forward list when columns 4 and 5 are. Rows
                        // written by insert fill one pair, so each lands in one list.
                        while (atmemberCursor.moveToNext()) {
                            if (!TextUtils.isEmpty(atmemberCursor.getString(2))
                                    && !TextUtils.isEmpty(atmemberCursor
                                    .getString(3))) {
                                MessageBoards.AtMemmber atMemmber = new MessageBoards.AtMemmber();
                                atMemmber
                                        .setMemberSid(atmemberCursor.getString(2));
                                atMemmber
                                        .setMemberName(atmemberCursor.getString(3));
                                contentAtMemmbers.add(atMemmber);
                            }
                            if (!TextUtils.isEmpty(atmemberCursor.getString(4))
                                    && !TextUtils.isEmpty(atmemberCursor
                                    .getString(5))) {
                                MessageBoards.AtMemmber atMemmber = new MessageBoards.AtMemmber();
                                atMemmber.setMemberSid(atmemberCursor
                                        .getString(4));
                                atMemmber.setMemberName(atmemberCursor
                                        .getString(5));
                                forwardAtMemmbers.add(atMemmber);
                            }
                        }
                        // The arrays are set only when a list has entries, so an empty list leaves
                        // that field as the new object had it rather than an empty array.
                        if (contentAtMemmbers.size() > 0) {
                            MessageBoards.AtMemmber[] atMemmbers = new MessageBoards.AtMemmber[contentAtMemmbers
                                    .size()];
                            for (int i = 0; i < contentAtMemmbers.size(); i++) {
                                atMemmbers[i] = contentAtMemmbers.get(i);
                            }
                            contentInfo.setAtMembers(atMemmbers);
                        }
                        if (forwardAtMemmbers.size() > 0) {
                            MessageBoards.AtMemmber[] atMemmbers = new MessageBoards.AtMemmber[forwardAtMemmbers
                                    .size()];
                            for (int i = 0; i < forwardAtMemmbers.size(); i++) {
                                atMemmbers[i] = forwardAtMemmbers.get(i);
                            }
                            forwardMessageBoardInfo.setAtMembers(atMemmbers);
                        }
                    }
                    atmemberCursor.close();
                    // 查询picCursor
                    picCursor = getBoardsCursor("renmaiquan_pic_listfind",
                            objectId);
                    if (picCursor != null) {
                        List<MessageBoards.PicList> contentPicList = new ArrayList<MessageBoards.PicList>();
                        List<MessageBoards.PicList> forwardPicList = new ArrayList<MessageBoards.PicList>();
                        // Picture positions: 2 and 3 content URLs with 6 and 7 width and height, 4
                        // and 5 forward URLs with 8 and 9 width and height.
                        while (picCursor.moveToNext()) {
                            if (!TextUtils.isEmpty(picCursor.getString(2))
                                    && !TextUtils.isEmpty(picCursor.getString(3))) {
                                MessageBoards.PicList picList = new MessageBoards.PicList();
                                picList.setThumbnailPicUrl(picCursor
                                        .getString(2));
                                picList.setBmiddlePicUrl(picCursor.getString(3));
                                picList.setBmiddlePicWidth(picCursor.getInt(6));
                                picList.setBmiddlePicHeight(picCursor.getInt(7));
                                contentPicList.add(picList);
                            }
                            if (!TextUtils.isEmpty(picCursor.getString(4))
                                    && !TextUtils.isEmpty(picCursor.getString(5))) {
                                MessageBoards.PicList picList = new MessageBoards.PicList();
                                picList.setThumbnailPicUrl(picCursor
                                        .getString(4));
                                picList.setBmiddlePicUrl(picCursor.getString(5));
                                picList.setBmiddlePicWidth(picCursor.getInt(8));
                                picList.setBmiddlePicHeight(picCursor.getInt(9));
                                forwardPicList.add(picList);
                            }
                        }
                        if (contentPicList.size() > 0) {
                            MessageBoards.PicList[] picLists = new MessageBoards.PicList[contentPicList
                                    .size()];
                            for (int i = 0; i < contentPicList.size(); i++) {
                                picLists[i] = contentPicList.get(i);
                            }
                            contentInfo.setPicList(picLists);
                        }
                        if (forwardPicList.size() > 0) {
                            MessageBoards.PicList[] picLists = new MessageBoards.PicList[forwardPicList
                                    .size()];
                            for (int i = 0; i < forwardPicList.size(); i++) {
                                picLists[i] = forwardPicList.get(i);
                            }
                            forwardMessageBoardInfo.setPicLists(picLists);
                        }
                    }
                    picCursor.close();
                    // 组装forwardMessageBoardInfo
                    contentInfo.setForwardMessageBoardInfo(forwardMessageBoardInfo);
                    // 查询replycursor
                    replyCursor = getBoardsCursor("renmaiquan_reply_listfind",
                            objectId);
                    if (replyCursor != null) {
                        List<MessageBoards.ReplyList> replyLists = new ArrayList<MessageBoards.ReplyList>();
                        // Reply positions: 2 to 5 sender and re-sender fields, 6 reply id, 7 the
                        // reply's own objectId, 8 content.
                        while (replyCursor.moveToNext()) {
                            MessageBoards.ReplyList replyList = new MessageBoards.ReplyList();
                            replyList.setId(replyCursor.getInt(6));
                            replyList.setObjectId(replyCursor.getString(7));
                            replyList.setSenderSid(replyCursor.getString(2));
                            replyList.setSenderName(replyCursor.getString(3));
                            replyList.setReSenderSid(replyCursor.getString(4));
                            replyList.setReSenderMemberName(replyCursor
                                    .getString(5));
                            replyList.setContent(replyCursor.getString(8));
                            replyLists.add(replyList);
                        }
                        if (replyLists.size() > 0) {
                            MessageBoards.ReplyList[] reLists = new MessageBoards.ReplyList[replyLists
                                    .size()];
                            for (int i = 0; i < reLists.length; i++) {
                                reLists[i] = replyLists.get(i);
                            }
                            contentInfo.setReplyList(reLists);

                        }
                    }
                    replyCursor.close();
                    // 查询likedCursor
                    likedCursor = getBoardsCursor(
                            "renmaiquan_liked_listfind", objectId);
                    if (likedCursor != null) {
                        List<MessageBoards.LikedList> likedLists = new ArrayList<MessageBoards.LikedList>();
                        // Liked positions: 2 sid, 3 name.
                        while (likedCursor.moveToNext()) {
                            MessageBoards.LikedList likedList = new MessageBoards.LikedList();
                            likedList.setSid(likedCursor.getString(2));
                            likedList.setName(likedCursor.getString(3));
                            likedLists.add(likedList);
                        }
                        if (likedLists.size() > 0) {
                            MessageBoards.LikedList[] reLists = new MessageBoards.LikedList[likedLists
                                    .size()];
                            for (int i = 0; i < reLists.length; i++) {
                                reLists[i] = likedLists.get(i);
                            }
                            contentInfo.setLikedList(reLists);
                        }
                    }
                    likedCursor.close();
                }
                // Notices of other types get a contentInfo holding only objectId and content, and
                // have no forward object.
                newNoticeList.setContentInfo(contentInfo);
                newNoticeLists.add(newNoticeList);
            }
            // When the main table has no rows, the method returns before the time table is read,
            // so the result carries neither maxLastUpdatedDate nor cacheTime.
            if (newNoticeLists.size() <= 0) return messageBoards;
            MessageBoards.NewNoticeList[] notiElists = new MessageBoards.NewNoticeList[newNoticeLists
                    .size()];
            for (int i = 0; i < newNoticeLists.size(); i++) {
                notiElists[i] = newNoticeLists.get(i);
            }
            messageBoards.setNewNoticeList(notiElists);
            timeCursor = getTimeBoardsCursor("renmaiquan_time_newfind");
            // Time positions: 2 maxLastUpdatedDate, 3 cacheTime. Page is at 1 and is read by
            // getPage.
            if (timeCursor != null && timeCursor.moveToLast()) {
                // 读取时间数据
                long maxLastUpdatedDate = timeCursor.getLong(2);
                int cacheTime = timeCursor.getInt(3);
                messageBoards.setMaxLastUpdatedDate(maxLastUpdatedDate);
                messageBoards.setCacheTime(cacheTime);
            }
            timeCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception replaces the partly built result with null, so callers never receive
            // half-filled notices.
            messageBoards = null;
        } finally {
            // Each cursor variable holds only the last cursor of its kind. Cursors from earlier
            // loop passes were closed inside the loop, and this block closes whatever is still
            // referenced, including after an early return.
            if (mainCursor != null) {
                mainCursor.close();
            }
            if (contentCursor != null) {
                contentCursor.close();
            }
            if (atmemberCursor != null) {
                atmemberCursor.close();
            }
            if (picCursor != null) {
                picCursor.close();
            }
            if (replyCursor != null) {
                replyCursor.close();
            }
            if (likedCursor != null) {
                likedCursor.close();
            }
            if (timeCursor != null) {
                timeCursor.close();
            }
        }
        return messageBoards;
    }

    /**
     * Returns the page in column 1 of the time table's last row. It returns 1 when the table has
     * no rows, the cursor is null, or the read throws.
     */
    public int getPage() {
        int page = 1;
        Cursor timeCursor = null;
        try {
            timeCursor = getTimeBoardsCursor("renmaiquan_time_newfind");
            if (timeCursor == null || !timeCursor.moveToLast())
                return page;
            page = timeCursor.getInt(1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (timeCursor != null) {
                timeCursor.close();
            }
        }
        return page;
    }

    /**
     * 关闭数据库连接
     */
    public void deleteDatabase() {
        // Closes the open helpers of both SQLiteStore and FindSQLiteStore, skipping a helper that
        // is null. Despite its name, it removes no rows or files.
        if (SQLiteStore.getInstance(context).getHelper() != null)
            SQLiteStore.getInstance(context).getHelper().close();
        if (FindSQLiteStore.getInstance(context).getHelper() != null)
            FindSQLiteStore.getInstance(context).getHelper().close();
    }
}
