/*
 * Opens the app's local SQLite file and creates the login-user table on first use. Each row holds
 * one user's login details and profile fields.
 */
package com.calrizo.taltatra.database.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: the remembered login user (RHLOGINUSER_HL_V1).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "taltatra.db";
    /**
     * Changing this number triggers onUpgrade on an existing install instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; IF NOT EXISTS also keeps a repeated
        // call harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS RHLOGINUSER_HL_V1 (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " USERID INTEGER, NAME TEXT, PASSWORD TEXT, EMAIL TEXT, LOGINTIME TEXT, REMEMBER INTEGER,"
                + " USERFACE TEXT, LOGINACCOUNT TEXT, SID TEXT, ADSID TEXT, MOBILE TEXT, TITLE TEXT, COMPANY TEXT,"
                + " LOCATION TEXT, IMVALID INTEGER, IMOPENID INTEGER, IMTOKEN TEXT, PRO INTEGER, CITY INTEGER,"
                + " INDUSTRY TEXT, ACCOUNT_TYPE INTEGER, REALNAME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
