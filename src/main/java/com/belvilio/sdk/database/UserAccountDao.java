/*
 * Keeps saved accounts, each with a password and a time string, in the users table, and offers
 * add, update, delete and lookup calls on it. One shared instance is created on first use. Every
 * public call opens the helper and database through openDatabase, runs one statement and then
 * closes both, so no handle is kept between calls. When the database cannot be opened, the calls
 * return their defaults: 0, -1, null, "", false or "0".
 */
package com.belvilio.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAccountDao {
    /**
     * The database opened here stays open until the first public call, whose closeDatabase
     * releases it.
     */
    private UserAccountDao(Context context) {
        openDatabase();
    }

    private static UserAccountDao instance = null;

    // 线程安全单例模式
    public static UserAccountDao getInstance(Context context) {
        if (appContext == null) {
            appContext = context;
        }

        if (instance == null) {
            synchronized (UserAccountDao.class) {
                if (instance == null) {
                    instance = new UserAccountDao(context);
                }
            }
        }

        return instance;
    }

    /**
     * Creates the helper lazily from appContext and reopens the database when it is missing or
     * closed. It returns true only if an open handle exists afterwards, and every public method
     * needs that before it uses database.
     */
    private boolean openDatabase() {
        if (appContext != null && dbHelper == null) {
            dbHelper = new UserAccountDbHelper(appContext);
        }

        if (dbHelper != null && (database == null || !database.isOpen())) {
            database = dbHelper.getReadableDatabase();
        }

        return (database != null && database.isOpen());
    }

    /**
     * Drops both references, so the next openDatabase builds a fresh helper and a fresh handle.
     */
    private void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }

        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }


    // 删除一行
    public int deleteAccount(String account) {
        int result = 0;
        if (openDatabase()) {
            result = database.delete(
                    TABLE_USERS, COLUMN_ACCOUNT + " = ?",
                    new String[]{account});
            closeDatabase();
        }
        return result;
    }

    //增加一行
    public long insertAccount(String account, String pwd, String time) {
        long result = -1;
        if (openDatabase()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ACCOUNT, account);
            values.put(COLUMN_PWD, pwd);
            values.put(COLUMN_TIME, time);
            // SQLiteDatabase.insert returns the new row id, or -1 on error, which is the same
            // value returned when the database cannot be opened.
            result = database.insert(TABLE_USERS, null, values);
            closeDatabase();
        }
        return result;
    }


    /**
     * Returns null, not an empty list, when the database cannot be opened. An empty table gives an
     * empty list, because moveToFirst on an empty cursor leaves it after the last row.
     */
    public List<Map<String, String>> listAccounts() {


        List<Map<String, String>> list = null;
        if (openDatabase()) {
            list = new ArrayList<Map<String, String>>();
            Cursor cursor = database.query(TABLE_USERS, null, null, null, null, null, COLUMN_TIME + " DESC");
            cursor.moveToFirst();

            // Column 1 is read by position from a query of all columns, so it depends on the
            // table's column order. The loop also stops at the first row whose column 1 is null
            // and skips any rows after it.
            while (!cursor.isAfterLast() && cursor.getString(1) != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("account", cursor.getString(1));
                list.add(map);
                cursor.moveToNext();
            }
            cursor.close();
            closeDatabase();
        }
        return list;
    }


    // 查询一行
    public String getPassword(String account) {
        String password = "";
        if (openDatabase()) {
            Cursor cursor = database.query(TABLE_USERS, null,
                    COLUMN_ACCOUNT + " = ? ", new String[]{account}, null, null, null);

            if (cursor.moveToFirst()) {
                // Position 2 of the full row is taken as the password; when several rows match,
                // only the first is read.
                password = cursor.getString(2);
            }
            cursor.close();
            closeDatabase();
        }
        return password;
    }


    public boolean updateAccount(String account, String pwd, String time) {
        boolean result = false;
        if (openDatabase()) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ACCOUNT, account);
            values.put(COLUMN_PWD, pwd);
            values.put(COLUMN_TIME, time);
            // The account column is rewritten with the same value it is matched on; the result is
            // true when at least one row changed.
            result = database.update(
                    TABLE_USERS, values,
                    COLUMN_ACCOUNT + " = ? ", new String[]{account}) > 0;
            closeDatabase();
        }
        return result;

    }

    public String getTime(String account) {
        String time = "0";
        if (openDatabase()) {
            Cursor cursor = database.query(TABLE_USERS, null,
                    COLUMN_ACCOUNT + " = ? ", new String[]{account}, null, null, null);

            if (cursor.moveToFirst()) {
                // Position 3 is read as the time; "0" is returned when the account is absent.
                time = cursor.getString(3);
            }
            cursor.close();
            closeDatabase();
        }
        return time;
    }


    public boolean hasAccount(String account) {
        boolean result = false;
        if (openDatabase()) {
            Cursor cursor = database.query(TABLE_USERS, null,
                    COLUMN_ACCOUNT + " = ? ", new String[]{account}, null, null, null);
            // an empty cursor reports isAfterLast() before any move
            result = !cursor.isAfterLast();
            cursor.close();
            closeDatabase();
        }
        return result;
    }

    // ---  数据库表相关操作  ---

    // users table name
    private static final String TABLE_USERS = "users";

    // column names
    private static final String COLUMN_ACCOUNT = "account";
    private static final String COLUMN_PWD = "pwd";
    private static final String COLUMN_TIME = "time";

    // ---  数据库打开、关闭处理  ---

    // 声明Context
    private static Context appContext;

    // 声明DBHelper
    private UserAccountDbHelper dbHelper;

    // 声明SQLiteDatabase
    private SQLiteDatabase database;

}
