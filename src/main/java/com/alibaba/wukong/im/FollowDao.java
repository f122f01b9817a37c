/*
 * Stores and reads follow relations in the "tbfollow" table of the database named by the base
 * class. Reads open a cursor through DBManager, turn each row into a FollowImpl with readFollow,
 * and close the cursor before returning. Writes go through bulkMerge, which copies each follow
 * into one reused FollowRow and runs a compiled replace statement for it, all inside a single
 * transaction. When no database name is available, reads return null and writes return 0.
 */
package com.alibaba.wukong.im;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class FollowDao extends BaseConversationDb {

    private static final String TAG = "et";

    /**
     * Builds an SQL "offset, count" limit, and any count of 0 or less falls back to 50. For
     * example, offset 20 with count 0 gives "20, 50", which skips 20 rows and returns up to 50.
     */
    private List<FollowImpl> queryFollows(long offset, int count, long status) {
        String path = getReadableDbName();
        if (path == null) {
            return null;
        }

        String limitString;
        if (count > 0) {
            limitString = offset + ", " + count;
        } else {
            limitString = offset + ", " + 50;
        }

        // Rows whose status is BOTHWAY_FOLLOW always match as well, and rows come newest first by
        // lastModify.
        Cursor cursor = DBManager.getInstance().query(path,
                FollowRow.class,
                "tbfollow",
                DatabaseUtils.getColumnNames(FollowRow.class),
                "status=? or status=?",
                new String[]{Long.toString(status), Long.toString(Follow.FollowStatus.BOTHWAY_FOLLOW.getStatus())},
                "lastModify DESC",
                limitString);
        // A null cursor gives null, while a query with no rows gives an empty list.
        if (cursor != null) {
            List<FollowImpl> follows = new ArrayList<FollowImpl>();
            try {
                while (cursor.moveToNext()) {
                    FollowImpl follow = readFollow(cursor);
                    if (follow == null) {
                        continue;
                    }
                    follows.add(follow);
                }
            } finally {
                cursor.close();
            }
            return follows;
        }
        return null;
    }

    /**
     * Copy the follow into a row object
     *
     * @param follow Follow object
     * @param row    FollowRow object
     */
    private void copyToRow(FollowImpl follow, FollowRow row) {
        if (follow == null) {
            return;
        }
        row.openId = follow.mOpenId;
        // A follow with a null status throws here, and bulkMerge's catch then turns that into a
        // return of 0.
        row.status = follow.status.getStatus();
        row.tag = follow.mTag;
        row.lastModify = follow.mLastModify;
    }

    /**
     * Reads columns 1 to 4 by position and never reads column 0, so the column order from
     * DatabaseUtils.getColumnNames must stay openId, status, tag, lastModify at those indexes.
     */
    public static FollowImpl readFollow(Cursor cursor) {
        FollowImpl follow = new FollowImpl();
        follow.mOpenId = cursor.getLong(1);
        follow.status = Follow.FollowStatus.fromValue(cursor.getLong(2));
        follow.mTag = cursor.getLong(3);
        follow.mLastModify = cursor.getLong(4);
        return follow;
    }

    protected List<FollowImpl> listFollowings(int offset, int count) {
        return queryFollows(offset, count, Follow.FollowStatus.FOLLOWING.getStatus());
    }

    protected List<FollowImpl> listFollowers(int offset, int count) {
        return queryFollows(offset, count, Follow.FollowStatus.FOLLOWER.getStatus());
    }

    /**
     * Both status arguments are BOTHWAY_FOLLOW here, so only two-way rows come back.
     */
    protected List<FollowImpl> listBothway(int offset, int count) {
        return queryFollows(offset, count, Follow.FollowStatus.BOTHWAY_FOLLOW.getStatus());
    }

    /**
     * The "0,1" limit with no ordering returns the first matching row, or null when none matches.
     */
    protected FollowImpl queryByOpenId(long openId) {
        String path = getReadableDbName();
        if (path == null) {
            return null;
        }
        Cursor cursor = DBManager.getInstance().query(path,
                FollowRow.class,
                "tbfollow",
                DatabaseUtils.getColumnNames(FollowRow.class),
                "openId=?",
                new String[]{Long.toString(openId)}, null, "0,1");
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return readFollow(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Bulk merge, add new follows or replace existing ones
     *
     * @param follows follow list
     * @return number of follows written
     */
    public int bulkMerge(List<FollowImpl> follows) {
        String path = getWritableDbName();
        if (path == null || follows == null || follows.isEmpty()) {
            return 0;
        }
        int rowNum = 0;
        SQLiteStatement sqLiteStatement = null;
        try {
            DBManager.getInstance().beginTransaction(path);

            sqLiteStatement = DBManager.getInstance().compileStatement(path,
                    FollowRow.class,
                    DatabaseUtils.getReplaceStatement(FollowRow.class, "tbfollow"));

            // One row object and one statement serve every follow, so clearing the bindings and
            // the row after each execute stops values leaking into the next follow.
            FollowRow row = new FollowRow();
            for (FollowImpl follow : follows) {
                if (follow == null) {
                    continue;
                }

                copyToRow(follow, row);
                row.bindArgs(sqLiteStatement);
                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();
                row.clear();
                // Counts executed statements; reset to zero when an exception rolls them back.
                rowNum++;
            }

            // Reached only when every follow has executed; under the usual SQLite rules,
            // endTransaction in the finally block commits then and rolls back otherwise.
            DBManager.getInstance().setTransactionSuccessful(path);
        } catch (Exception e) {
            Log.e(TAG, "bulkMerge error " + e.getMessage());
            rowNum = 0;
        } finally {
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
            DBManager.getInstance().endTransaction(path);
        }
        return rowNum;
    }
}
