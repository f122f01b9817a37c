/*
 * Reads and writes user profiles in the "tbuser" table through DBManager. UserRecord is the row
 * mapping and UserInfo2 the in-memory form. Each method first asks the base class for the read or
 * write database name and returns 0 or null when that name is null. copyToRecord is the one place
 * that maps profile fields to columns, and both replaceUser and bulkMerge use it. The two lookups
 * read at most one row and convert it back with UserInfo2.fromUserRecord.
 */
package com.alibaba.wukong.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseConversationDb supplies the read and write database names that every method here checks
 * first.
 */
public class UserDao extends BaseConversationDb {

    /**
     * Updates only the columns present in v, on rows whose openId matches. It returns the count
     * DBManager reports, or 0 when there is no write database or v is null or empty.
     */
    protected int updateUser(long openId, ContentValues v) {

        String wdb = getWriteDbName();

        if (wdb == null || v == null || v.size() == 0) {
            return 0;
        }

        return DBManager.getInstance().update(
                wdb,
                UserRecord.class,
                "tbuser",
                v,
                "openId=?",
                new String[] {Long.toString(openId)});
    }


    /**
     * The active flag is stored as 1 or 0, and both extension maps are serialised to JSON through
     * Utils.toJson. Fields not assigned here keep whatever the record held, which is why bulkMerge
     * clears its reused record after each user.
     */
    protected void copyToRecord(UserRecord record, UserInfo2 user) {
        if (user == null || record == null) {
            return;
        }

        record.mOpenId = user.mOpenId;
        record.mTag = user.mTag;
        record.mNickname = user.mNickname;
        record.mNicknamePinyin = user.mNicknamePinyin;
        record.mGender = user.mGender;
        record.mAvatar = user.mAvatar;
        record.mRemark = user.mRemark;
        record.mBirthday = user.mBirthday;
        record.mCity = user.mCity;
        record.mCountryCode = user.mCountryCode;
        record.mMobile = user.mMobile;
        record.mIsActive = user.mActive ? 1 : 0;
        record.mExtension = Utils.toJson(user.mExtension);
        record.mAlias=user.mAlias;
        record.mAliasPinyin=user.mAliasPinyin;
        record.mRemarkSound=user.mRemarkSound;
        record.mRemarkExtension=Utils.toJson(user.remarkExtension());
    }

    /**
     * The limit "0, 1" asks for at most one row, and the loop returns on the first one. The
     * finally block closes the cursor even on that early return. Null means no match or no read
     * database.
     */
    public UserInfo2 findByMobile(String mobile) {

        String rdb = getReadDbName();

        if (rdb == null) {
            return null;
        }

        Cursor c = DBManager.getInstance().query(
                rdb,
                UserRecord.class,
                "tbuser", DatabaseUtils.getColumnNames(UserRecord.class),
                "mobile=?",
                new String[]{ mobile }, null,
                "0, 1");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    UserRecord record = new UserRecord();
                    record.fillWithCursor(c);
                    return UserInfo2.fromUserRecord(record);
                }
            } finally {
                c.close();
            }
        }

        return null;
    }

    /**
     * Writes one user with the replace statement generated for UserRecord. It returns 1 once the
     * statement executes, and 0 on a missing database, a null user or any exception. The statement
     * is closed in every case.
     */
    public int replaceUser(UserInfo2 user) {
        String wdb = getWriteDbName();

        if (wdb == null || user == null) {
            return 0;
        }

        SQLiteStatement stmt = null;
        try {
            String sql = DatabaseUtils.getReplaceStatement(UserRecord.class, "tbuser");
            stmt = DBManager.getInstance().compileStatement(wdb, UserRecord.class, sql);

            UserRecord record = new UserRecord();
            copyToRecord(record, user);
            record.bindArgs(stmt);
            stmt.execute();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }

        return 0;
    }
    /**
     * One transaction and one compiled statement serve all users. On an exception the transaction
     * is ended without being marked successful, and 0 is returned.
     */
    public int bulkMerge(List<UserInfo2> users) {
        final String wdb = getWriteDbName();
        int cnt = 0;

        if (wdb == null || users == null || users.isEmpty()) {
            return 0;
        }

        SQLiteStatement stmt = null;
        try {
            // The transaction starts before the statement is compiled, so a compile failure still
            // ends the transaction in the finally block.
            DBManager.getInstance().beginTransaction(wdb);

            String sql = DatabaseUtils.getReplaceStatement(UserRecord.class, "tbuser");
            stmt = DBManager.getInstance().compileStatement(wdb, UserRecord.class, sql);

            // One record is reused for every user. Clearing both the bindings and the record after
            // each execute keeps one user's values from leaking into the next.
            UserRecord record = new UserRecord();

            for (UserInfo2 user : users) {
                if (user == null) {
                    continue;
                }
                copyToRecord(record, user);
                record.bindArgs(stmt);
                stmt.execute();
                stmt.clearBindings();
                record.clear();
                // Null users are skipped, so cnt counts only the rows actually written.
                ++cnt;
            }

            DBManager.getInstance().setTransactionSuccessful(wdb);

        } catch (Exception e) {
            Log.e("UserDB", "bulkMerge error " + e.getMessage());
            cnt = 0;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            // Runs on every path, and commits only if setTransactionSuccessful was reached.
            DBManager.getInstance().endTransaction(wdb);
        }

        return cnt;
    }

    /**
     * Same single-row lookup as findByMobile, keyed by open id.
     */
    public UserInfo2 findByOpenId(long openId) {

        String rdb = getReadDbName();

        if (rdb == null) {
            return null;
        }

        Cursor c = DBManager.getInstance().query(
                rdb,
                UserRecord.class,
                "tbuser", DatabaseUtils.getColumnNames(UserRecord.class),
                "openId=?",
                new String[]{Long.toString(openId)}, null,
                "0, 1");
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    UserRecord record = new UserRecord();
                    record.fillWithCursor(c);
                    return UserInfo2.fromUserRecord(record);
                }
            } finally {
                c.close();
            }
        }

        return null;
    }

    /**
     * Returns up to cnt rows with no filter and no ordering, so which rows come back is up to the
     * database. It returns null for cnt of 0 or less, or when there is no read database, and an
     * empty list when the table is empty.
     */
    public List<UserInfo2> listUsers(int cnt) {
        String rdb = getReadDbName();

        if (rdb == null || cnt <= 0) {
            return null;
        }

        Cursor c = DBManager.getInstance().query(
                rdb,
                UserRecord.class,
                "tbuser", DatabaseUtils.getColumnNames(UserRecord.class),
                null, null, null,
                cnt + "");
        if (c != null) {
            try {
                List<UserInfo2> users = new ArrayList<UserInfo2>();
                Log.v("UserDB", "get users cnt=" + c.getCount());
                // One record is reused across rows and cleared after each conversion, so that
                // values from one row cannot carry into the next.
                UserRecord record = new UserRecord();
                while (c.moveToNext()) {
                    record.fillWithCursor(c);
                    users.add(UserInfo2.fromUserRecord(record));
                    record.clear();
                }
                return users;
            } finally {
                c.close();
            }
        }

        return null;
    }
}
