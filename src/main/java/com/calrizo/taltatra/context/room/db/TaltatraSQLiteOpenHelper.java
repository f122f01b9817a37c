/*
 * Defines the local SQLite schema: a main table renmaiquan, side tables keyed by objectId for
 * content, mentions, likes, pictures, replies, avatar updates, shares, recommendations and tags, a
 * renmaiquan_time table, and a vcard table. SQLiteOpenHelper calls onCreate when the database file
 * is new, which builds the full version 8 schema in one pass. It calls onUpgrade when the stored
 * version is below 8, which appends the missing columns and tables starting from the stored
 * version. Both paths must end at the same tables and columns, so a schema change has to be made
 * in both methods.
 */
package com.calrizo.taltatra.context.room.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaltatraSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Package-private, so only code in this package, such as SQLiteStore, constructs it. The null
     * argument selects the default cursor factory. The version 8 here and the last case in
     * onUpgrade must move together: raising it without a new case leaves upgraded databases
     * without the new columns.
     */
    TaltatraSQLiteOpenHelper(Context context) {
        super(context, "hl_circle_db_V2", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate only runs for a database that does not exist yet, so each table here must
        // already have every column that onUpgrade appends. For example, subject, url,
        // friendState, isEnterpriseCertification and isShield close this table because cases 1 to
        // 5 add them. Under SQLite's affinity rules TINYINT(1) maps to INTEGER and LONG maps to
        // NUMERIC, so both still store whole numbers as integers.
        db.execSQL("create table if not exists renmaiquan"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER,"
                + "senderSid TEXT,"
                + "name TEXT,"
                + "userface TEXT,"
                + "title TEXT,"
                + "company TEXT,"
                + "industry TEXT,"
                + "location TEXT,"
                + "accountType INTEGER,"
                + "isRealName TINYINT(1),"
                + "objectId TEXT,"
                + "content TEXT,"
                + "createDate LONG,"
                + "source INTEGER,"
                + "score LONG,"
                + "sid TEXT,"
                + "subject TEXT,"
                + "url TEXT,"
                + "friendState INTEGER,"
                + "isEnterpriseCertification TINYINT(1),"
                + "isShield TINYINT(1) DEFAULT 0"
                + ")");
        // readNum, address and the block from ad_type to source match the columns that cases 4, 6
        // and 7 of onUpgrade add to this table.
        db.execSQL("create table if not exists "
                + "renmaiquan_content_v2"
                + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER,"
                + "objectId TEXT,"
                + "Id INTEGER,"
                + "replyNum INTEGER,"
                + "likedNumber INTEGER,"
                + "liked TINYINT(1),"
                + "ForwardMessageBoardInfo_isForwardTaltatra TINYINT(1),"
                + "ForwardMessageBoardInfo_ObjectId TEXT,"
                + "ForwardMessageBoardInfo_Name TEXT,"
                + "ForwardMessageBoardInfo_Sid TEXT,"
                + "ForwardMessageBoardInfo_Content TEXT,"
                + "ForwardMessageBoardInfo_Type INTEGER,"
                + "sid TEXT,"
                + "readNum INTEGER,"
                + "address TEXT,"
                + "ad_type INTEGER,"
                + "app_id TEXT,"
                + "xcx_id TEXT,"
                + "xcx_path TEXT,"
                + "edition INTEGER,"
                + "title TEXT,"
                + "imageUrl TEXT,"
                + "source TEXT"
                + ")");
        // Links an objectId to a member sid and name, with forward_ columns for the same pair on
        // the forwarded item.
        db.execSQL("create table if not exists "
                + "renmaiquan_at_member" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "memberSid TEXT,"
                + "memberName TEXT,"
                + "forward_memberSid TEXT,"
                + "forward_memberName TEXT,"
                + "sid TEXT" + ")");
        db.execSQL("create table if not exists "
                + "renmaiquan_liked_list" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "likeSid TEXT,"
                + "name TEXT,"
                + "userface TEXT,"
                + "sid TEXT" + ")");
        // Width and height are stored only for the bmiddle URLs, once for the item itself and once
        // under the forward_ prefix.
        db.execSQL("create table if not exists "
                + "renmaiquan_pic_list" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "thumbnailPicUrl TEXT,"
                + "bmiddlePicUrl TEXT,"
                + "forward_thumbnailPicUrl TEXT,"
                + "forward_bmiddlePicUrl TEXT,"
                + "bmiddlePicWidth INTEGER,"
                + "bmiddlePicHeight INTEGER,"
                + "forward_bmiddlePicWidth INTEGER,"
                + "forward_bmiddlePicHeight INTEGER,"
                + "sid TEXT" + ")");
        db.execSQL("create table if not exists "
                + "renmaiquan_reply_list" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "senderSid TEXT,"
                + "senderName TEXT,"
                + "reSenderSid TEXT,"
                + "reSenderMemberName TEXT,"
                + "replyId INTEGER,"
                + "replyObjectId TEXT,"
                + "content TEXT,"
                + "sid TEXT" + ")");
        db.execSQL("create table if not exists "
                + "renmaiquan_update_userface" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "userfaceUrl TEXT,"
                + "sid TEXT" + ")");
        // Nothing here makes sid unique, so the table itself does not stop several rows from
        // sharing one sid.
        db.execSQL("create table if not exists "
                + "renmaiquan_time" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "maxCreatedDate LONG,"
                + "minCreatedDate LONG,"
                + "maxLastUpdatedDate LONG,"
                + "sid TEXT" + ")");
        // This is the only table with neither objectId nor sid. Its dates are INTEGER, unlike the
        // LONG date columns in the other tables.
        db.execSQL("create table if not exists " + "vcard" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_id INTEGER,"
                + "user_id TEXT,"
                + "image_big TEXT,"
                + "image_small TEXT,"
                + "vcard_content TEXT,"
                + "isrenhenmember TINYINT(1),"
                + "rehemembersid TEXT,"
                + "isself TINYINT(1),"
                + "isfriend TINYINT(1),"
                + "isinvite TINYINT(1),"
                + "status INTEGER,"
                + "recognition INTEGER,"
                + "date_created INTEGER,"
                + "date_modified INTEGER" + ")");
        // title, answerNum and visitLogNum are the columns that cases 3 and 7 of onUpgrade add to
        // this table.
        db.execSQL("create table if not exists "
                + "renmaiquan_share" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "type INTEGER,"
                + "id INTEGER,"
                + "url TEXT,"
                + "content TEXT,"
                + "picUrl TEXT,"
                + "profileSid TEXT,"
                + "name TEXT,"
                + "job TEXT,"
                + "company TEXT,"
                + "note TEXT,"
                + "sid TEXT,"
                + "title TEXT,"
                + "answerNum INTEGER,"
                + "visitLogNum INTEGER"
                + ")");
        // memberIsRealName is declared NUMERIC DEFAULT 0, whereas renmaiquan.isRealName uses
        // TINYINT(1). Both end up storing integer flags.
        db.execSQL("create table if not exists "
                + "renmaiquan_recommend_friend" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "memberSid TEXT,"
                + "memberName TEXT,"
                + "memberUserface TEXT,"
                + "memberTitle TEXT,"
                + "memberCompany TEXT,"
                + "memberIndustry TEXT,"
                + "memberLocation TEXT,"
                + "memberAccountType INTEGER,"
                + "memberIsRealName NUMERIC DEFAULT 0,"
                + "sid TEXT" + ")");
        // This statement is identical to the one in case 6 of onUpgrade. The two must stay in
        // step, or fresh and upgraded databases will differ.
        db.execSQL("create table if not exists " + "renmaiquan_tags" + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "objectId TEXT,"
                + "tag TEXT,"
                + "sid TEXT" + ")");
    }

    /**
     * Each case N holds the changes from version N to N+1, so the entry point picked by oldVersion
     * applies only the steps that database is missing. Example: oldVersion 5 runs cases 5, 6 and
     * 7, adding isShield, then address and the tags table, then the share and content columns. An
     * oldVersion that matches no case runs nothing, and newVersion is not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // cases fall through so that every step from the old version onwards is applied
            switch (oldVersion){
                case 1:
                    // SQLite's ADD COLUMN fails when the column already exists, so each statement
                    // may run at most once per database. Starting at the stored version is what
                    // keeps it that way.
                    db.execSQL("ALTER TABLE renmaiquan ADD COLUMN subject TEXT");
                    db.execSQL("ALTER TABLE renmaiquan ADD COLUMN url TEXT");
                case 2:
                    db.execSQL("ALTER TABLE renmaiquan ADD COLUMN friendState INTEGER");
                case 3:
                    db.execSQL("ALTER TABLE renmaiquan_share ADD COLUMN title TEXT");
                case 4:
                    db.execSQL("ALTER TABLE renmaiquan ADD COLUMN isEnterpriseCertification TINYINT(1)");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN readNum INTEGER");
                case 5:
                    // DEFAULT 0 fills the new column with 0 in rows already in the table, matching
                    // the onCreate definition.
                    db.execSQL("ALTER TABLE renmaiquan ADD COLUMN isShield TINYINT(1) DEFAULT 0");
                case 6:
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN address TEXT");
                    // Uses if not exists, so the statement does not fail when the table is already
                    // there.
                    db.execSQL("create table if not exists " + "renmaiquan_tags" + " ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "objectId TEXT,"
                            + "tag TEXT,"
                            + "sid TEXT" + ")");
                // This is the last step. A change for a version 9 would go in a new case 8 after
                // this one, together with raising the version in the constructor.
                case 7:
                    db.execSQL("ALTER TABLE renmaiquan_share ADD COLUMN answerNum INTEGER");
                    db.execSQL("ALTER TABLE renmaiquan_share ADD COLUMN visitLogNum INTEGER");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN ad_type INTEGER");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN app_id TEXT");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN xcx_id TEXT");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN xcx_path TEXT");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN edition INTEGER");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN title TEXT");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN imageUrl TEXT");
                    db.execSQL("ALTER TABLE renmaiquan_content_v2 ADD COLUMN source TEXT");
            }
    }
}
