/*
 * Opens or creates the local SQLite database of accounts that have logged in, creating the users
 * table on first use.
 */
package com.belvilio.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 登录过的帐号记录数据库：表 users（id, account, pwd, time），UserAccountDao 按列序号读取
 */
public class UserAccountDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "unlock_user_account.db";
    private static final int DB_VERSION = 1;

    public UserAccountDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Readers use column positions, so the order must stay id 0, account 1, pwd 2, time 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS users (id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, pwd TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
