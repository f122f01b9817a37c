/*
 * Deletes rows by post id from the local new-message database, but only rows whose sid matches the
 * current user's sid, and closes the shared helper.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;

public class AddNewMsgManager {
    private Context context;

    public AddNewMsgManager(Context context) {
        this.context = context;
    }

    public int deleteByObjectId(String tableName, String objectId) {
        int result = 0;
        SQLiteDatabase db = AddNewMsgSQLiteStore.getInstance(context).getOpenHelper().getWritableDatabase();
        try {
            // A null or empty objectId skips the delete and returns 0, and a caught exception also
            // leaves the result at 0.
            if (!TextUtils.isEmpty(objectId))
                result = db.delete(tableName, "objectId=? and sid=?",
                        new String[]{String.valueOf(objectId), TaltatraApplication.getInstance().getUserInfo().getSid()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Closes the helper owned by the singleton store, which affects every caller that shares it.
     */
    public void close() {
        if (AddNewMsgSQLiteStore.getInstance(context).getOpenHelper() != null)
            AddNewMsgSQLiteStore.getInstance(context).getOpenHelper().close();
    }
}
