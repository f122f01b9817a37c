/*
 * Keeps one logged-in user's profile in a single table and maps it to and from UserInfo.
 * replaceUser clears the table before inserting, so afterwards the table holds at most that one
 * row. toContentValues and readUserInfo translate between fields and column names. The update
 * methods change single columns on rows whose SID matches.
 */
package com.calrizo.taltatra.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.calrizo.taltatra.dto.UserInfo;

public class UserDBHelper extends BaseDBHelper {

    public UserDBHelper(Context context, String tableName) {
        super(context, tableName);
    }

    public void readUserInfo(Cursor cursor, UserInfo userInfo) {
        ContentValues cv = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, cv);
        userInfo.setId(cv.getAsLong("USERID"));
        userInfo.setName(cv.getAsString("NAME"));
        userInfo.setPwd(cv.getAsString("PASSWORD"));
        userInfo.setEmail(cv.getAsString("EMAIL"));
        userInfo.setLogintime(cv.getAsString("LOGINTIME"));
        userInfo.setRemember(cv.getAsBoolean("REMEMBER"));
        userInfo.setUserface(cv.getAsString("USERFACE"));
        userInfo.setLoginAccountType(cv.getAsString("LOGINACCOUNT"));
        userInfo.setSid(cv.getAsString("SID"));
        userInfo.setAdSId(cv.getAsString("ADSID"));
        userInfo.setMobile(cv.getAsString("MOBILE"));
        userInfo.setTitle(cv.getAsString("TITLE"));
        userInfo.setCompany(cv.getAsString("COMPANY"));
        userInfo.setLocation(cv.getAsString("LOCATION"));

        // IMVALID is stored as 1 or 0 (see toContentValues). It must not be NULL, because the
        // value is unboxed for the comparison.
        if (cv.getAsInteger("IMVALID") == 1) {
            userInfo.setImValid(true);
        } else {
            userInfo.setImValid(false);
        }
        // The id is copied only when present and positive, matching toContentValues, which writes
        // it only when it is above zero; otherwise the UserInfo keeps its current value.
        if (cv.getAsLong("IMOPENID") != null && cv.getAsLong("IMOPENID") > 0)
            userInfo.setImId(cv.getAsInteger("IMOPENID"));
        // A missing or empty token leaves the existing password field as it is.
        if (!TextUtils.isEmpty(cv.getAsString("IMTOKEN"))) {
            userInfo.setImPwd(cv.getAsString("IMTOKEN"));
        }
        userInfo.setProv(cv.getAsInteger("PRO"));
        userInfo.setCity(cv.getAsInteger("CITY"));
        userInfo.setIndustry(cv.getAsString("INDUSTRY"));
        userInfo.setAccountType(cv.getAsInteger("ACCOUNT_TYPE"));
        userInfo.setRealName(cv.getAsInteger("REALNAME") == 1 ? true : false);
    }

    public synchronized long replaceUser(UserInfo userInfo) {
        ContentValues cv = toContentValues(userInfo);
        // Returns the new row id from insert, or -1 if the insert fails; in that case the table is
        // left empty after the delete.
        delete(null, null);//只保存一份数据
        return insert(cv);
    }

    /**
     * EMAIL, NAME, PASSWORD and a few other text fields are skipped only when null, while SID,
     * ADSID, TITLE, COMPANY, IMTOKEN, LOCATION and INDUSTRY are also skipped when empty. REMEMBER,
     * IMVALID, PRO, CITY, ACCOUNT_TYPE and REALNAME are always written, with IMVALID and REALNAME
     * stored as 1 or 0.
     */
    public ContentValues toContentValues(UserInfo userInfo) {
        ContentValues cv = new ContentValues();
        if (userInfo.getEmail() != null)
            cv.put("EMAIL", userInfo.getEmail());
        if (userInfo.getId() != null)
            cv.put("USERID", userInfo.getId());
        if (userInfo.getName() != null)
            cv.put("NAME", userInfo.getName());
        if (userInfo.getPwd() != null)
            cv.put("PASSWORD", userInfo.getPwd());
        if (userInfo.getLogintime() != null)
            cv.put("LOGINTIME", userInfo.getLogintime());
        cv.put("REMEMBER", userInfo.isRemember());
        if (userInfo.getUserface() != null)
            cv.put("USERFACE", userInfo.getUserface());
        if (userInfo.getMobile() != null)
            cv.put("MOBILE", userInfo.getMobile());
        if (!TextUtils.isEmpty(userInfo.getSid()))
            cv.put("SID", userInfo.getSid());
        if (!TextUtils.isEmpty(userInfo.getAdSId()))
            cv.put("ADSID", userInfo.getAdSId());
        if (!TextUtils.isEmpty(userInfo.getTitle()))
            cv.put("TITLE", userInfo.getTitle());
        if (!TextUtils.isEmpty(userInfo.getCompany()))
            cv.put("COMPANY", userInfo.getCompany());
        if (userInfo.getLoginAccountType() != null)
            cv.put("LOGINACCOUNT", userInfo.getLoginAccountType());
        cv.put("IMVALID", userInfo.isImValid() ? 1 : 0);
        // An id of zero or less counts as unset and is left out.
        if (userInfo.getImId() > 0)
            cv.put("IMOPENID", userInfo.getImId());
        if (!TextUtils.isEmpty(userInfo.getImPwd()))
            cv.put("IMTOKEN", userInfo.getImPwd());
        if (!TextUtils.isEmpty(userInfo.getLocation())) {
            cv.put("LOCATION", userInfo.getLocation());
        }
        cv.put("PRO", userInfo.getProv());
        cv.put("CITY", userInfo.getCity());
        if (!TextUtils.isEmpty(userInfo.getIndustry())) {
            cv.put("INDUSTRY", userInfo.getIndustry());
        }
        cv.put("ACCOUNT_TYPE", userInfo.getAccountType());
        cv.put("REALNAME", userInfo.isRealName() ? 1 : 0);
        return cv;
    }

    /**
     * Field codes select a column: 1001 USERFACE, 1002 NAME, 1003 TITLE, 1004 COMPANY, 1005
     * LOCATION. For example, (1004, v, sid) sets COMPANY to v on rows whose SID equals sid and
     * returns the number of rows updated. Any other code writes nothing and returns 0.
     */
    public synchronized long updateUserField(int field, String fieldValue, String sid) {
        long result = 0;
        ContentValues cv = null;
        switch (field) {
            case 1002:
                cv = new ContentValues();
                cv.put("NAME", fieldValue);
                result = update(cv, "SID=?", new String[]{sid});
                break;
            case 1001:
                cv = new ContentValues();
                cv.put("USERFACE", fieldValue);
                result = update(cv, "SID=?", new String[]{sid});
                break;
            case 1004:
                cv = new ContentValues();
                cv.put("COMPANY", fieldValue);
                result = update(cv, "SID=?", new String[]{sid});
                break;
            case 1003:
                cv = new ContentValues();
                cv.put("TITLE", fieldValue);
                result = update(cv, "SID=?", new String[]{sid});
                break;
            case 1005:
                cv = new ContentValues();
                cv.put("LOCATION", fieldValue);
                result = update(cv, "SID=?", new String[]{sid});
                break;
        }
        return result;
    }

    /**
     * 更新IMOPENID
     */
    public synchronized long updateImId(int openId, String sid) {
        // Writes the id as given, even zero or negative; readUserInfo then ignores such values.
        ContentValues cv = new ContentValues();
        cv.put("IMOPENID", openId);
        return update(cv, "SID=?", new String[]{sid});
    }

    /**
     * Stores the flag as 1 or 0, the same encoding that readUserInfo compares against 1.
     */
    public synchronized long updateImValid(boolean valid, String sid) {
        ContentValues cv = new ContentValues();
        cv.put("IMVALID", (valid ? 1 : 0));
        return update(cv, "SID=?", new String[]{sid});
    }
}
