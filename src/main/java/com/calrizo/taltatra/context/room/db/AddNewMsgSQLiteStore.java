/*
 * Keeps one process-wide SQLite helper for the database hl_add_msg_db, which creates four tables
 * when the database is first made. getInstance builds the store once, under the class lock, from
 * the first Context it receives, and later calls ignore their argument. The tables hold post rows,
 * per-post counters and forwarded-post fields, mentioned members, and picture lists. Each table
 * has an objectId column for the post and a sid column for the owner.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AddNewMsgSQLiteStore {
    private static AddNewMsgSQLiteStore instance;
    private AddNewMsgTaltatraSQLiteOpenHelper openHelper;

    private AddNewMsgSQLiteStore(Context context) {
        openHelper = new AddNewMsgTaltatraSQLiteOpenHelper(context);
    }

    public static synchronized AddNewMsgSQLiteStore getInstance(Context context) {
        if (instance == null)
            instance = new AddNewMsgSQLiteStore(context);
        return instance;
    }

    public AddNewMsgTaltatraSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public static class AddNewMsgTaltatraSQLiteOpenHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = "hl_add_msg_db";

        AddNewMsgTaltatraSQLiteOpenHelper(Context context) {
            // Schema version 1 with the default cursor factory. onUpgrade is empty, so raising
            // this number alone leaves existing tables unchanged.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // With "if not exists", each statement does nothing when the table is already there.
            // TINYINT(1) gets integer affinity and LONG gets numeric affinity in SQLite, and both
            // store whole numbers as integers.
            String sql = "create table if not exists renmaiquan (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",type INTEGER,senderSid TEXT,name TEXT,userface TEXT,title TEXT,company TEXT,industry TEXT,location TEXT,accountType INTEGER"
                    + ",isRealName TINYINT(1),objectId TEXT,content TEXT,createDate LONG,source INTEGER,score LONG,"
                    + "sid TEXT,subject TEXT,url TEXT,messageboardPublicationId INTEGER)";
            db.execSQL(sql);
            // The ForwardMessageBoardInfo_ columns hold the forwarded post's id, name, sid,
            // content and type next to this post's counters.
            sql = "create table if not exists renmaiquan_content (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",type INTEGER,objectId TEXT,Id INTEGER,replyNum INTEGER,likedNumber INTEGER,liked TINYINT(1),ForwardMessageBoardInfo_isForwardTaltatra TINYINT(1),ForwardMessageBoardInfo_ObjectId TEXT,"
                    + "ForwardMessageBoardInfo_Name TEXT,ForwardMessageBoardInfo_Sid TEXT,ForwardMessageBoardInfo_Content TEXT,ForwardMessageBoardInfo_Type INTEGER,sid TEXT)";
            db.execSQL(sql);

            sql = "create table if not exists renmaiquan_at_member (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",objectId TEXT,memberSid TEXT,memberName TEXT,forward_memberSid TEXT,forward_memberName TEXT,sid TEXT)";
            db.execSQL(sql);

            // Each picture row keeps thumbnail and middle-size URLs and sizes, plus forward_
            // copies for a forwarded post.
            sql = "create table if not exists renmaiquan_pic_list (_id INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ",objectId TEXT,thumbnailPicUrl TEXT,bmiddlePicUrl TEXT,forward_thumbnailPicUrl TEXT,forward_bmiddlePicUrl TEXT,bmiddlePicWidth INTEGER"
                    + ",bmiddlePicHeight INTEGER,forward_bmiddlePicWidth INTEGER,forward_bmiddlePicHeight INTEGER,sid TEXT,resourceId TEXT,uploadState INTEGER)";
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
