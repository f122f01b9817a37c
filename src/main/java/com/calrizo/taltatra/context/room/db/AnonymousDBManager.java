/*
 * Caches anonymous moments from the server in a local SQLite database and reads them back as
 * AnonymousBean lists. Every row and every query is tied to the logged-in user's sid. Each public
 * async method builds its own single-thread pool to run one task. handleIndexResponse applies a
 * server index response as stat updates, then deletions, then inserts, and finally queries a
 * createdDate range. loadDynamicsAsync only runs the query. Results go to the callback on that
 * worker thread, so setCallback must come first. readableDatabase and writableDatabase are opened
 * lazily from the shared SQLiteStore helper and reopened whenever they are found closed.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.taltatra.heliao.idl.anonymity.AnonymityMoment;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.AnonymousBean;
import com.calrizo.taltatra.dto.MessageBoards;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AnonymousDBManager {
    private Context context;
    /**
     * Obtained from the anonymous helper on first use and reopened whenever isOpen() is false, for
     * example after closeDatabase closed the helper.
     */
    private SQLiteDatabase readableDatabase;
    private SQLiteDatabase writableDatabase;
    /**
     * Invoked from the pool thread that ran the query, not from the thread that called the async
     * method.
     */
    private AnonymousDBCallback callback;

    public AnonymousDBManager(Context context) {
        this.context = context;
    }

    /**
     * Inserts only posts not yet cached for the current sid, so a repeated server response does
     * not duplicate rows. The pictures of each new post are written right after the post row.
     */
    private void insertDynamics(List<AnonymityMoment.MomentRpcVo> momentRpcVos) {
        if (momentRpcVos == null || momentRpcVos.size() == 0)
            return;
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getWritableDatabase();
        }
        for (AnonymityMoment.MomentRpcVo rpcVo : momentRpcVos) {
            // The existence check runs per item, so a duplicate id later in the same list is
            // skipped once its first copy has been inserted.
            if (rpcVo == null || hasDynamic(rpcVo.getMomentObjectId())) {
                continue;
            }
            ContentValues values = new ContentValues();
            // sid scopes the row to the current user. Every query, update and delete in this class
            // also filters on it.
            values.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
            values.put("dynamicId", rpcVo.getMomentObjectId());
            values.put("content", rpcVo.getContent());
            values.put("name", rpcVo.getAuthorName());
            values.put("avatarName", rpcVo.getAuthorShortName());
            values.put("avatarColor", rpcVo.getColorIndex());
            values.put("createdDate", rpcVo.getCreateDate());
            values.put("viewCount", rpcVo.getViews());
            values.put("commentCount", rpcVo.getCommentNum());
            values.put("likeCount", rpcVo.getLikeNum());
            // Booleans in ContentValues are stored by SQLite as 1 or 0, which is why readers test
            // getInt(...) == 1.
            values.put("self", rpcVo.getSelf());
            values.put("like", rpcVo.getLike());
            writableDatabase.insert("anonymous_dynamic", null, values);

            // insertPics has no duplicate check of its own. It is safe from duplicates here only
            // because this line runs just for posts that were not already present.
            insertPics(rpcVo.getMomentObjectId(), rpcVo.getMomentPhotoRpcVoList());
        }
    }

    /**
     * Counts the rows that match both dynamicId and the current sid. A failed query is logged and
     * reported as false, so an error reads as "not cached".
     */
    private boolean hasDynamic(String dynamicId) {
        if (readableDatabase == null || !readableDatabase.isOpen()) {
            readableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase();
        }
        Cursor c = null;
        try {
            String sql = "select count(*) from anonymous_dynamic where dynamicId=? and sid= ?";
            c = readableDatabase.rawQuery(sql, new String[]{dynamicId, TaltatraApplication.getInstance().getUserInfo().getSid()});
            // count(*) always yields exactly one row, so moveToFirst needs no check.
            c.moveToFirst();
            int count = c.getInt(0);
            // The finally block closes the cursor again, which covers the path where an exception
            // skips this line.
            c.close();
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        return false;
    }

    /**
     * Writes one picture row per non-null photo, linked to its post by the given dynamicId and the
     * current sid. A null or empty list writes nothing.
     */
    private void insertPics(String dynamicId, List<AnonymityMoment.MomentPhotoRpcVo> momentPhotoRpcVos) {
        if (momentPhotoRpcVos == null || momentPhotoRpcVos.size() == 0)
            return;
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getWritableDatabase();
        }
        for (AnonymityMoment.MomentPhotoRpcVo rpcVo : momentPhotoRpcVos) {
            if (rpcVo == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
            values.put("dynamicId", dynamicId);
            values.put("thumbnailPicUrl", rpcVo.getThumbnailPicUrl());
            values.put("bmiddlePicUrl", rpcVo.getBmiddlePicUrl());
            values.put("bmiddlePicWidth", rpcVo.getBmiddlePicWidth());
            values.put("bmiddlePicHeight", rpcVo.getBmiddlePicHeight());
            writableDatabase.insert("anonymous_dynamic_pic", null, values);
        }
    }

    public void setCallback(AnonymousDBCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores a post made on this device before it is released. Marking it unRelease = 1 hides it
     * from queryDynamicCursor, which requires unRelease = 0, and only queryUnreleasedBeans returns
     * it. name, avatar and count columns are left NULL, and getInt later reads them as 0.
     */
    private void insertLocalDynamic(String dynamicId, String content, long createTime, List<String> photoUrlList) {
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
        values.put("dynamicId", dynamicId);
        values.put("content", content);
        values.put("createdDate", createTime);
        values.put("self", true);
        values.put("unRelease", true);

        writableDatabase.insert("anonymous_dynamic", null, values);

        if (photoUrlList != null && photoUrlList.size() > 0) {
            for (String url : photoUrlList) {
                ContentValues valueForPic = new ContentValues();
                valueForPic.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
                valueForPic.put("dynamicId", dynamicId);
                // Only one URL is known locally, so it fills both the thumbnail and the middle
                // image. Width and height stay NULL and read back as 0.
                valueForPic.put("thumbnailPicUrl", url);
                valueForPic.put("bmiddlePicUrl", url);
                writableDatabase.insert("anonymous_dynamic_pic", null, valueForPic);
            }
        }
    }

    /**
     * Each call makes a new one-thread pool. Calling shutdown right after execute still lets the
     * queued task run, then lets the thread end instead of keeping it alive.
     */
    public void handleIndexResponseAsync(final int type, final long beforeCreateDate, final long afterCreateDate, final AnonymityMoment.MomentIndexResponse response) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("anonymous-pool-%d").build();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        // The lambda reorders the dates into handleIndexResponse's (after, before) order, so
        // afterCreateDate becomes the lower bound of the range.
        pool.execute(() -> handleIndexResponse(response, type, afterCreateDate, beforeCreateDate));

        pool.shutdown();
    }

    /**
     * Steps run in this order so that the list given to the callback reflects the whole response.
     * Stats updates touch only rows that already exist, deletions then drop posts, new posts are
     * inserted, and the range is read last. A null response returns without calling the callback.
     */
    private void handleIndexResponse(AnonymityMoment.MomentIndexResponse response, int type, long afterCreateDate, long beforeCreateDate) {
        if (response == null) return;

        List<AnonymityMoment.UpdateMomentMessage> updateMomentMessageList = response.getUpdateMomentMessageList();
        if (updateMomentMessageList != null && updateMomentMessageList.size() > 0) {
            for (AnonymityMoment.UpdateMomentMessage item : updateMomentMessageList) {
                updateDynamicStats(item.getMomentObjectId(), item.getCommentNum(), item.getLikeNum(), item.getLike());
            }
        }

        List<String> deleteMomentObjectIdList = response.getDeleteMomentObjectIdList();
        if (deleteMomentObjectIdList != null && deleteMomentObjectIdList.size() > 0) {
            for (String id : deleteMomentObjectIdList) {
                // Both tables are cleared so that no picture rows are left without their post.
                deleteByDynamicId("anonymous_dynamic", id);
                deleteByDynamicId("anonymous_dynamic_pic", id);
            }
        }

        List<AnonymityMoment.MomentRpcVo> momentRpcVoList = response.getMomentRpcVoList();
        if (momentRpcVoList != null && momentRpcVoList.size() > 0) {
            insertDynamics(momentRpcVoList);
        }

        // beans is null when the range matched no rows, and an empty list when the bounds were
        // rejected or the query failed.
        ArrayList<AnonymousBean> beans = queryDynamicBeans(type, afterCreateDate, beforeCreateDate);
        // For types 0 and 2, unreleased local posts are placed ahead of the server posts, newest
        // first. beans may be null here, so a list is created if needed.
        if (type == 2 || type == 0) {
            ArrayList<AnonymousBean> unReleases = queryUnreleasedBeans();
            if (unReleases != null && unReleases.size() > 0) {
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                beans.addAll(0, unReleases);
            }
        }
        // response.getEnd() is passed through unchanged. loadAndNotify always passes false
        // instead.
        callback.onResult(type, beans, response.getEnd());
    }

    /**
     * Never returns null. The column indexes follow the anonymous_dynamic layout: 2 dynamicId, 3
     * content, 4 name, 5 avatarName, 6 avatarColor, 7 createdDate, 8 to 10 the view, comment and
     * like counts, 11 self, 12 like, 13 unRelease.
     */
    private ArrayList<AnonymousBean> queryUnreleasedBeans() {
        ArrayList<AnonymousBean> beans = new ArrayList<>();
        Cursor cursor = queryUnreleasedCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AnonymousBean bean = new AnonymousBean();
                String dynamicId = cursor.getString(2);
                bean.setDynamicId(dynamicId);
                // EmojiParser.parseToUnicode turns emoji aliases such as :smile: in the stored
                // text into Unicode emoji.
                bean.setContent(EmojiParser.parseToUnicode(cursor.getString(3)));
                bean.setName(cursor.getString(4));
                bean.setAvatarName(cursor.getString(5));
                bean.setAvatarColor(cursor.getInt(6));
                bean.setCreateTime(cursor.getLong(7));
                bean.setViewCount(cursor.getInt(8));
                bean.setCommentCount(cursor.getInt(9));
                bean.setLikeCount(cursor.getInt(10));
                bean.setSelf(cursor.getInt(11) == 1);
                bean.setLike(cursor.getInt(12) == 1);
                bean.setUnRelease(cursor.getInt(13) == 1);

                bean.setAnonymousPicList(queryPicList(dynamicId));

                beans.add(bean);
            }
            cursor.close();
        }
        return beans;
    }

    /**
     * Returns null if the query throws. Rows come newest createdDate first.
     */
    private Cursor queryUnreleasedCursor() {
        if (readableDatabase == null || !readableDatabase.isOpen()) {
            readableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase();
        }

        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery("select * from anonymous_dynamic"
                    + " WHERE sid='" + TaltatraApplication.getInstance().getUserInfo().getSid()
                    + "' and unRelease = 1 ORDER BY createdDate DESC ", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * A negative count is left out of the update, so that column keeps its stored value. like is
     * always written. Example: commentNum -1, likeNum 5, like true writes likeCount = 5 and like =
     * 1 only. Ids with no cached row match nothing and change nothing.
     */
    private void updateDynamicStats(String dynamicId, int commentNum, int likeNum, boolean like) {
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getWritableDatabase();
        }

        ContentValues values = new ContentValues();
        // Writes the same id the WHERE clause matches on, so dynamicId itself is unchanged.
        values.put("dynamicId", dynamicId);
        if (commentNum >= 0) {
            values.put("commentCount", commentNum);
        }
        if (likeNum >= 0) {
            values.put("likeCount", likeNum);
        }
        values.put("like", like ? 1 : 0);
        writableDatabase.update("anonymous_dynamic", values, "dynamicId=? and sid=?", new String[]{String.valueOf(dynamicId), TaltatraApplication.getInstance().getUserInfo().getSid()});
    }

    /**
     * Reads only the local cache and writes nothing. Results reach the callback on the pool
     * thread.
     */
    public void loadDynamicsAsync(final int type, final long beforeCreateDate, final long afterCreateDate) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("anonymous-pool-%d").build();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        // Passes afterCreateDate then beforeCreateDate, so the lower bound reaches
        // queryDynamicBeans as offset.
        pool.execute(() -> loadAndNotify(type, afterCreateDate, beforeCreateDate));
        pool.shutdown();
    }

    /**
     * For type 1, unsent local posts go in front.
     */
    private void loadAndNotify(int type, long afterCreateDate, long beforeCreateDate) {
        ArrayList<AnonymousBean> beans = queryDynamicBeans(type, afterCreateDate, beforeCreateDate);

        if (type == 1) {
            ArrayList<AnonymousBean> unReleases = queryUnreleasedBeans();
            if (unReleases != null && unReleases.size() > 0) {
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                beans.addAll(0, unReleases);
            }
        }

        // No server response is involved here, so the end flag is always false.
        callback.onResult(type, beans, false);
    }

    /**
     * Reads the same columns 2 to 12 as queryUnreleasedBeans but leaves unRelease unset, since
     * queryDynamicCursor returns only unRelease = 0 rows. It returns null when the cursor has zero
     * rows, and an empty list when queryDynamicCursor returned null.
     */
    private ArrayList<AnonymousBean> queryDynamicBeans(int type, long offset, long cursor) {
        ArrayList<AnonymousBean> beans = new ArrayList<>();
        Cursor c = queryDynamicCursor(type, offset, cursor);
        if (c != null) {
            if (c.getCount() == 0) {
                c.close();
                return null;
            }
            while (c.moveToNext()) {
                AnonymousBean bean = new AnonymousBean();
                String dynamicId = c.getString(2);
                bean.setDynamicId(dynamicId);
                bean.setContent(EmojiParser.parseToUnicode(c.getString(3)));
                bean.setName(c.getString(4));
                bean.setAvatarName(c.getString(5));
                bean.setAvatarColor(c.getInt(6));
                bean.setCreateTime(c.getLong(7));
                bean.setViewCount(c.getInt(8));
                bean.setCommentCount(c.getInt(9));
                bean.setLikeCount(c.getInt(10));
                bean.setSelf(c.getInt(11) == 1);
                bean.setLike(c.getInt(12) == 1);

                bean.setAnonymousPicList(queryPicList(dynamicId));

                beans.add(bean);
            }
            c.close();
        }
        return beans;
    }

    /**
     * Returns null when the bounds are rejected or the query throws. Only released rows are
     * returned, newest first.
     */
    private Cursor queryDynamicCursor(int type, long offset, long cursor) {
        if (readableDatabase == null || !readableDatabase.isOpen()) {
            readableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase();
        }

        Cursor cur = null;
        try {
            // A range is queried only when cursor > 0 and offset <= cursor. Otherwise null is
            // returned. Example: offset 100, cursor 200 gives 100..200 inclusive, or 100 <=
            // createdDate < 200 for types 3 and 4.
            if (cursor > 0 && offset <= cursor) {
                // types 3 and 4 exclude the upper bound, all others include both bounds
                if (type != 3 && type != 4) {
                    cur = readableDatabase.rawQuery("select * from anonymous_dynamic"
                            + " WHERE sid='" + TaltatraApplication.getInstance().getUserInfo().getSid() + "' and createdDate BETWEEN "
                            + offset + " AND " + cursor + " and unRelease =0 ORDER BY createdDate DESC ", null);
                } else {
                    cur = readableDatabase.rawQuery("select * from anonymous_dynamic"
                            + " WHERE sid='" + TaltatraApplication.getInstance().getUserInfo().getSid() + "' and createdDate >= "
                            + offset + " AND createdDate < " + cursor + " and unRelease =0 ORDER BY createdDate DESC ", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cur;
    }

    /**
     * Returns null if the query throws. Rows have no ORDER BY, so they come in SQLite's scan
     * order.
     */
    private Cursor queryPicCursor(String dynamicId) {
        if (readableDatabase == null || !readableDatabase.isOpen()) {
            readableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase();
        }
        Cursor c = null;

        try {
            c = readableDatabase.rawQuery(String.format("select * from %s where dynamicId=? and sid=?", "anonymous_dynamic_pic"), new String[]{dynamicId, TaltatraApplication.getInstance().getUserInfo().getSid()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Returns null when the post has no picture rows or the query failed. Otherwise it builds one
     * PicList per row, reading pic-table columns 3 thumbnailPicUrl, 4 bmiddlePicUrl, 5 width and 6
     * height.
     */
    private MessageBoards.PicList[] queryPicList(String dynamicId) {
        Cursor c = queryPicCursor(dynamicId);
        if (c != null) {
            if (c.getCount() == 0) {
                c.close();
                return null;
            }
            List<MessageBoards.PicList> picLists = new ArrayList<>();
            while (c.moveToNext()) {
                MessageBoards.PicList picList = new MessageBoards.PicList();
                picList.setThumbnailPicUrl(c.getString(3));
                picList.setBmiddlePicUrl(c.getString(4));
                picList.setBmiddlePicWidth(c.getInt(5));
                picList.setBmiddlePicHeight(c.getInt(6));

                picLists.add(picList);
            }
            if (picLists.size() > 0) {
                c.close();
                return picLists.toArray(new MessageBoards.PicList[picLists.size()]);
            }
        }
        return null;
    }

    /**
     * A null or empty id is skipped. Errors are logged and swallowed, so a caller's second delete
     * on the other table still runs.
     */
    private void deleteByDynamicId(String table, String dynamicId) {
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getWritableDatabase();
        }
        try {
            if (!TextUtils.isEmpty(dynamicId)) {
                writableDatabase.delete(table, "dynamicId=? and sid=?", new String[]{String.valueOf(dynamicId), TaltatraApplication.getInstance().getUserInfo().getSid()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDynamicAsync(final String dynamicId) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("anonymous-pool-%d").build();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        // The post row and its pictures are removed on the pool thread. The caller gets no
        // completion signal.
        pool.execute(() -> deleteDynamic(dynamicId));
        pool.shutdown();
    }

    private void deleteDynamic(String dynamicId) {
        deleteByDynamicId("anonymous_dynamic", dynamicId);
        deleteByDynamicId("anonymous_dynamic_pic", dynamicId);
    }

    public void insertLocalDynamicAsync(final String dynamicId, final String content, final long createTime, final List<String> photoUrlList) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("anonymous-pool-%d").build();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        pool.execute(new Runnable() {
            @Override
            public void run() {
                // The class lock makes the existence check and the insert one step against any
                // other code holding the same lock. Each call has its own pool thread, so two
                // calls for one id could otherwise both pass hasDynamic.
                synchronized (AnonymousDBManager.class) {
                    if (hasDynamic(dynamicId)) return;

                    insertLocalDynamic(dynamicId, content, createTime, photoUrlList);
                }
            }
        });
        pool.shutdown();
    }

    /**
     * Closes the shared helper. Instances recover on their next call because every method reopens
     * its database when isOpen() is false.
     */
    public static void closeDatabase(Context context) {
        if (SQLiteStore.getInstance(context).getAnonymousHelper() != null)
            SQLiteStore.getInstance(context).getAnonymousHelper().close();
    }

    /**
     * Returns every row of the given table for the current sid, or null if the query throws. The
     * caller must close the cursor.
     */
    public Cursor queryTable(String table) {
        if (readableDatabase == null || !readableDatabase.isOpen()) {
            readableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase();
        }
        Cursor cursor = null;
        try {
            cursor = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase().rawQuery("select * from " + table + " WHERE sid='" + TaltatraApplication.getInstance().getUserInfo().getSid() + "'", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns {max, min} from the last timeline row of the current user, reading column 1 as
     * maxCreatedDate and column 2 as minCreatedDate. It returns {0, 0} when no row exists or the
     * query failed.
     */
    public long[] getTimelineRange() {
        long maxCreateDate = 0;
        long minCreateDate = 0;
        Cursor cursor = queryTable("anonymous_timeline");
        if (cursor != null) {
            if (cursor.moveToLast()) {
                maxCreateDate = cursor.getLong(1);
                minCreateDate = cursor.getLong(2);
            }
            cursor.close();
        }
        return new long[]{maxCreateDate, minCreateDate};
    }

    /**
     * Updates the user's last timeline row if there is one, otherwise inserts a new row carrying
     * sid. A negative argument is left out so that bound is kept. Example: saveTimeline(500, -1)
     * changes only maxCreatedDate. Nothing is saved if queryTable returned null.
     */
    public void saveTimeline(long maxCreateDate, long minCreateDate) {
        if (writableDatabase == null || !writableDatabase.isOpen()) {
            writableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getWritableDatabase();
        }

        ContentValues values = new ContentValues();
        Cursor cursor = queryTable("anonymous_timeline");
        if (cursor != null) {
            if (maxCreateDate >= 0) {
                values.put("maxCreatedDate", maxCreateDate);
            }
            if (minCreateDate >= 0) {
                values.put("minCreatedDate", minCreateDate);
            }
            if (cursor.moveToLast()) {
                int _id = cursor.getInt(0);
                writableDatabase.update("anonymous_timeline", values, "_id=? and sid=?", new String[]{String.valueOf(_id), TaltatraApplication.getInstance().getUserInfo().getSid()});
            } else {
                values.put("sid", TaltatraApplication.getInstance().getUserInfo().getSid());
                writableDatabase.insert("anonymous_timeline", null, values);
            }

            cursor.close();
        }
    }

    /**
     * Counts all cached rows for the current sid, including unreleased local posts. Returns false
     * if the query fails.
     */
    public boolean hasAnyDynamic() {
        if (readableDatabase == null || !readableDatabase.isOpen()) {
            readableDatabase = SQLiteStore.getInstance(context).getAnonymousHelper().getReadableDatabase();
        }
        Cursor c = null;
        try {
            String sql = "select count(*) from anonymous_dynamic where sid=?";
            c = readableDatabase.rawQuery(sql, new String[]{TaltatraApplication.getInstance().getUserInfo().getSid()});
            c.moveToFirst();
            int count = c.getInt(0);
            c.close();
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        return false;
    }
}
