package com.calrizo.taltatra.context.room.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;

/**
 * The local 人脉圈 cache (the circle database's renmaiquan tables), for the current user.
 */
public class RenMaiQuanManager {
    private Context context;

    public RenMaiQuanManager(Context context) {
        this.context = context;
    }

    /** Stores a board's read count; returns the rows changed (0 for an empty objectId or any exception). */
    public int updateReadNum(String objectId, int readNum) {
        int result = 0;
        SQLiteDatabase db = SQLiteStore.getInstance(context).getTaltatraHelper().getWritableDatabase();
        try {
            if (!TextUtils.isEmpty(objectId)) {
                ContentValues values = new ContentValues();
                values.put("readNum", readNum);
                result = db.update("renmaiquan_content_v2", values, "objectId=? and sid=?",
                        new String[]{objectId, TaltatraApplication.getInstance().getUserInfo().getSid()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
