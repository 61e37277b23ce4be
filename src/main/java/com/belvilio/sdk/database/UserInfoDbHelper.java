/*
 * Records login events and online time per user in the local SQLite file UserInfo.db and answers
 * counts and sums over time ranges. insertLogin adds one user_login row per login, and
 * getLoginNumber counts those rows. refreshOnlineTime measures the gap since the user's latest
 * user_online row and passes it to insertOnlineTime; getOnlineTime sums those durations. The
 * insert and query methods open a handle only for a non-empty user id and close it through
 * DbUtil.close before returning. The game id written with each row comes from AppConfig via the
 * static appContext, which each constructor overwrites, and no query filters on it.
 */
package com.belvilio.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.db.DbUtil;

import java.util.Date;

/**
 * 用户登录日志表(user_login): 该表查看用户登录的次数
 * 用户在线时间表(user_online): 该表记录用户的在线时长
 */

public class UserInfoDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "UserInfoDbHelper";

    public static final String DB_NAME = "UserInfo.db";

    /**
     * SQLiteOpenHelper compares this version with the stored one to choose between onCreate and
     * onUpgrade.
     */
    public static final int DB_VERSION = 2;

    public static Context appContext;


    public UserInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        appContext = context;
    }

    /**
     * onCreate() is only called when Database Created
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.verbose(TAG, "onCreate() called");

        // IF NOT EXISTS leaves an existing table untouched. The id auto-increments, login_time
        // holds the caller's value and create_time holds the insert's own clock time.
        String sqlCreateTableUserLogin = "CREATE TABLE IF NOT EXISTS " + UserLoginTable.TABLE_NAME + " ("
                + UserLoginTable.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + UserLoginTable.COLUMN_GAME_ID + " TEXT , "
                + UserLoginTable.COLUMN_USER_ID + " TEXT , "
                + UserLoginTable.COLUMN_LOGIN_TIME + " INTEGER , "
                + UserLoginTable.COLUMN_CREATE_TIME + " INTEGER "
                + ")";

        Logger.info(TAG, "Create Table " + UserLoginTable.TABLE_NAME + " SQL -> " + sqlCreateTableUserLogin);

        db.execSQL(sqlCreateTableUserLogin);

        // Each user_online row stores the time of one refresh and the gap credited to it, so a
        // user's total online time is the sum of that column.
        String sqlCreateTableUserOnline = "CREATE TABLE IF NOT EXISTS " + UserOnlineTable.TABLE_NAME + " ("
                + UserOnlineTable.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
                + UserOnlineTable.COLUMN_GAME_ID + " TEXT , "
                + UserOnlineTable.COLUMN_USER_ID + " TEXT , "
                + UserOnlineTable.COLUMN_UPDATE_TIME + " INTEGER , "
                + UserOnlineTable.COLUMN_ONLINE_DURATION + " INTEGER "
                + ")";

        Logger.info(TAG, "Create Table " + UserOnlineTable.TABLE_NAME + " SQL -> " + sqlCreateTableUserOnline);

        db.execSQL(sqlCreateTableUserOnline);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Nothing beyond logging happens on upgrade, so a database created at an older version
        // keeps its existing tables and columns.
        Logger.verbose(TAG, "onUpgrade() called");


    }


    public void insertLogin(String userId, long loginTime) {
        Logger.verbose(TAG, "SqlUserLoginDoInsertUserLoginInfo called");

        // A null or empty user id is ignored without opening the database.
        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null) {
                String sql = "INSERT INTO " + UserLoginTable.TABLE_NAME + " ( "
                        + UserLoginTable.COLUMN_GAME_ID + ", "
                        + UserLoginTable.COLUMN_USER_ID + ", "
                        + UserLoginTable.COLUMN_LOGIN_TIME + ", "
                        + UserLoginTable.COLUMN_CREATE_TIME
                        + " ) "
                        + "VALUES ( ?, ?, ?, ? )";

                Logger.info(TAG, "Table " + UserLoginTable.TABLE_NAME + " Do Insert User Login Info SQL -> " + sql);

                // create_time is the device clock in milliseconds at insert time, while login_time
                // is whatever the caller passes.
                db.execSQL(sql, new Object[]{
                        AppConfig.getGameId(appContext),
                        userId,
                        loginTime,
                        new Date().getTime()
                });

                DbUtil.close(db);
            }
        }
    }

    /**
     * Counts the user's login rows whose login_time lies between startTime and endTime, with both
     * ends included; for example, rows at 1000, 1500 and 2000 with the range 1000 to 2000 give 3.
     */
    public int getLoginNumber(String userId, long startTime, long endTime) {
        Logger.verbose(TAG, "SqlUserLoginDoGetLoginNumberDuringPeriod called");

        int result = 0;

        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db != null) {
                String sql = "SELECT "
                        + UserLoginTable.COLUMN_USER_ID + ", "
                        + " COUNT" + "( " + UserLoginTable.COLUMN_USER_ID + " ) AS login_num "
                        + " FROM " + UserLoginTable.TABLE_NAME
                        + " WHERE " + UserLoginTable.COLUMN_USER_ID + " = ? "
                        + " AND ? <= " + UserLoginTable.COLUMN_LOGIN_TIME
                        + " AND " + UserLoginTable.COLUMN_LOGIN_TIME + " <= ?";

                Logger.info(TAG, "Table " + UserLoginTable.TABLE_NAME + " Do Get Login Number During Period SQL -> " + sql);

                // The bounds are bound as text, and SQLite compares them as numbers against the
                // INTEGER login_time column.
                Cursor cursor = db.rawQuery(sql,
                        new String[]{
                                userId,
                                startTime + "",
                                endTime + ""
                        });

                if (cursor == null) {
                    DbUtil.close(db);
                    return result;
                }

                // An aggregate without GROUP BY yields one row. When nothing matches, its user_id
                // is NULL and COUNT is 0, so the equals check fails and the result stays 0.
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(UserLoginTable.COLUMN_USER_ID));
                    if (userId.equals(data)) {
                        result = cursor.getInt(cursor.getColumnIndex("login_num"));
                        break;
                    }
                }
                cursor.close();

                DbUtil.close(db);
            }
        }

        return result;
    }


    /**
     * Credits the user with the time since their latest user_online row and appends a new row,
     * which becomes the base for the next call. For example, with a latest update_time of
     * 1,000,000, an updateTime of 1,120,000 records 120,000. An updateTime of 1,400,000 gives
     * 400,000, which exceeds 300,000, so 0 is recorded.
     */
    public void refreshOnlineTime(String userId, long updateTime) {
        Logger.verbose(TAG, "SqlUserOnlineDoRefreshUpdateTime called");

        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db != null) {
                long difference = 0;

                String sql = "SELECT "
                        + UserOnlineTable.COLUMN_USER_ID + ", "
                        + " MAX" + "( " + UserOnlineTable.COLUMN_UPDATE_TIME + ") AS max_update_time "
                        + " FROM " + UserOnlineTable.TABLE_NAME
                        + " WHERE " + UserOnlineTable.COLUMN_USER_ID + " = ? ";

                Logger.info(TAG, "Table " + UserOnlineTable.TABLE_NAME + " Do Refresh Update Time SQL -> " + sql);

                Cursor cursor = db.rawQuery(sql,
                        new String[]{userId});

                if (cursor != null) {
                    // only the first row is used
                    if (cursor.moveToNext()) {
                        String data = cursor.getString(cursor.getColumnIndex(UserOnlineTable.COLUMN_USER_ID));

                        // Matching ids mean the user already has rows. A first-time user gets NULL
                        // here from the aggregate, falls into the else branch and is stored with
                        // duration 0, which starts the chain of gaps for later calls.
                        if (userId.equals(data)) {
                            int index_max_update_time = cursor.getColumnIndex("max_update_time");
                            long max_update_time_value = cursor.getLong(index_max_update_time);

                            Logger.debug(TAG, "SqlUserOnlineDoRefreshUpdateTime called index_max_update_time -> " + index_max_update_time
                                    + " max_update_time_value -> " + max_update_time_value + " updateTime -> " + updateTime);

                            difference = updateTime - max_update_time_value;


                            // gaps that are negative or longer than 5 minutes count as no online time
                            if (difference < 0 || difference > 5 * 60 * 1000) {
                                difference = 0;
                            }

                            Logger.debug(TAG, "SqlUserOnlineDoRefreshUpdateTime called user_id_value -> " + data + " difference -> " + difference);
                        } else {
                            difference = 0;
                            Logger.error(TAG, "SqlUserOnlineDoRefreshUpdateTime called user_id_value -> " + data);
                        }

                        // The read handle is closed before insertOnlineTime opens a writable one.
                        DbUtil.close(db);

                        insertOnlineTime(userId, updateTime, difference);
                    }
                    cursor.close();
                }

                DbUtil.close(db);
            }
        }
    }


    /**
     * Appends one row exactly as given; unlike refreshOnlineTime it does no gap check, so any
     * duration passed here is summed as it is.
     */
    public void insertOnlineTime(String userId, long updateTime, long onlineDuration) {
        Logger.verbose(TAG, "SqlUserOnlineDoInsertUpdateTime called");

        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null) {
                String sql = "INSERT INTO " + UserOnlineTable.TABLE_NAME + " ( "
                        + UserOnlineTable.COLUMN_GAME_ID + ", "
                        + UserOnlineTable.COLUMN_USER_ID
                        + ", " + UserOnlineTable.COLUMN_UPDATE_TIME
                        + ", " + UserOnlineTable.COLUMN_ONLINE_DURATION
                        + " ) "
                        + "VALUES ( ?, ?, ?, ? ) ";

                Logger.info(TAG, "Table " + UserOnlineTable.TABLE_NAME + " Do Insert Update Time SQL -> " + sql);

                db.execSQL(sql, new Object[]{
                        AppConfig.getGameId(appContext),
                        userId,
                        updateTime,
                        onlineDuration
                });

                DbUtil.close(db);
            }
        }
    }

    /**
     * Sums online_duration for rows whose update_time lies in the inclusive range, so each gap
     * counts at the refresh that ended it. Rows at 1000 (0), 61000 (60000) and 121000 (60000) over
     * the range 0 to 100000 give 60000. With no matching rows, the sum and user_id are NULL and
     * the result stays 0.
     */
    public long getOnlineTime(String userId, long startTime, long endTime) {
        Logger.verbose(TAG, "SqlUserOnlineDoGetOnlintTimeDuringPeriod called");

        long result = 0;

        if (!TextUtils.isEmpty(userId)) {
            SQLiteDatabase db = this.getReadableDatabase();
            if (db != null) {
                String sql = "SELECT "
                        + UserOnlineTable.COLUMN_USER_ID + ", "
                        + " SUM" + "( " + UserOnlineTable.COLUMN_ONLINE_DURATION + ") AS online_time "
                        + " FROM " + UserOnlineTable.TABLE_NAME
                        + " WHERE " + UserOnlineTable.COLUMN_USER_ID + " = ? "
                        + " AND ? <= "+ UserOnlineTable.COLUMN_UPDATE_TIME
                        + " AND " + UserOnlineTable.COLUMN_UPDATE_TIME + " <= ? ";

                Logger.info(TAG, "Table " + UserOnlineTable.TABLE_NAME + " Do Get Onlint Time During Period SQL -> " + sql);

                Cursor cursor = db.rawQuery(sql,
                        new String[]{
                                userId,
                                startTime + "",
                                endTime + ""
                        });

                if (cursor == null) {
                    DbUtil.close(db);
                    return result;
                }

                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(UserOnlineTable.COLUMN_USER_ID));
                    if (userId.equals(data)) {
                        int index_online_time = cursor.getColumnIndex("online_time");
                        result = cursor.getLong(index_online_time);
                        break;
                    }
                }
                cursor.close();

                DbUtil.close(db);
            }
        }

        return result;
    }


    /**
     * 用户登录日志表(user_login)
     */
    public interface UserLoginTable {

        // 表名
        String TABLE_NAME = "user_login";

        // 列名

        String COLUMN_ID = "id";

        String COLUMN_GAME_ID = "game_id";

        String COLUMN_USER_ID = "user_id";

        String COLUMN_LOGIN_TIME = "login_time";

        String COLUMN_CREATE_TIME = "create_time";

    }

    /**
     * 用户在线时间表(user_online)
     */
    public interface UserOnlineTable {

        // 表名
        String TABLE_NAME = "user_online";

        // 列名

        String COLUMN_ID = "id";

        String COLUMN_GAME_ID = "game_id";

        String COLUMN_USER_ID = "user_id";

        String COLUMN_UPDATE_TIME = "update_time";

        String COLUMN_ONLINE_DURATION = "online_duration";

    }
}
