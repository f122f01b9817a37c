/*
 * Defines the on-device SQLite database anonymous_db at version 1 and creates its three tables:
 * per-user timeline bounds, posts, and pictures linked to posts by dynamicId and sid.
 * AnonymousDBManager reads columns by position, so column order here must stay in step with it.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnonymousSQLiteOpenHelper extends SQLiteOpenHelper {

    AnonymousSQLiteOpenHelper(Context context) {
        super(context, "anonymous_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists anonymous_timeline (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "maxCreatedDate LONG,"
                + "minCreatedDate LONG,"
                + "sid TEXT"
                + ")");

        // self, like and unRelease default to 0, so a row inserted without them counts as
        // released, not own and not liked.
        db.execSQL("create table if not exists anonymous_dynamic (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sid TEXT,"
                + "dynamicId TEXT,"
                + "content TEXT,"
                + "name TEXT,"
                + "avatarName TEXT,"
                + "avatarColor INTEGER,"
                + "createdDate LONG,"
                + "viewCount INTEGER,"
                + "commentCount INTEGER,"
                + "likeCount INTEGER,"
                + "self TINYINT(1) DEFAULT 0,"
                + "like TINYINT(1) DEFAULT 0,"
                + "unRelease TINYINT(1) DEFAULT 0"
                + ")");

        db.execSQL("create table if not exists anonymous_dynamic_pic (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "sid TEXT,"
                    + "dynamicId TEXT,"
                    + "thumbnailPicUrl TEXT,"
                    + "bmiddlePicUrl TEXT,"
                    + "bmiddlePicWidth INTEGER,"
                    + "bmiddlePicHeight INTEGER"
                    + ")");
    }

    /**
     * Does nothing, so raising the version in the constructor without adding code here leaves
     * existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
