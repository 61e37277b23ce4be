/*
 * Keeps login history. Account records hold a Base64-encoded password and a millisecond timestamp
 * in SQLite via UserAccountDao and are mirrored to OrderStore, while the most recent login sits in
 * preferences through PrefUtil. Stored passwords count as expired 28 days after their recorded
 * time, and reading an expired one clears it and returns "". The login flag and nickname are kept
 * alongside the last-login values.
 */
package com.belvilio.sdk.order;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.database.UserAccountDao;
import com.belvilio.sdk.thirdparty.google.orders.util.Base64DecodeException;
import com.belvilio.sdk.thirdparty.google.orders.util.Base64Util;
import com.belvilio.sdk.util.PrefUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class LoginCache {

    /**
     * 保存帐号、Base64编码后的密码和时间到SQLite，同时写入OrderStore文件
     */
    public static void saveAccount(Context act, String account, String password) {
        // A null account is ignored. Otherwise an existing row is updated and a missing one
        // inserted, so this method never inserts the same account twice.
        if (account != null) {
            //SQLite数据库保存用户名和密码记录
            if (UserAccountDao.getInstance(act).hasAccount(account)) {
                UserAccountDao.getInstance(act).updateAccount(account, Base64Util.encode(password.getBytes()), new Date().getTime() + "");
            } else {
                UserAccountDao.getInstance(act).insertAccount(account, Base64Util.encode(password.getBytes()), new Date().getTime() + "");
            }
            //文件保存登录记录
            OrderStore.saveLoginRecord(act, account, password, new Date().getTime() + "");
        }
    }

    public static List<Map<String, String>> getLoginRecords(Context act) {
        OrderStore.initLoginRecords(act, "");

        //从SQLite中获取用户名历史记录
        List<Map<String, String>> list = UserAccountDao.getInstance(act).listAccounts();
        // An empty list is turned into null, so callers must handle null rather than an empty
        // list.
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    public static boolean deleteAccount(Context act, String account) {
        if (account != null) {
            // Starts at 1 so that an account missing from SQLite does not by itself fail the check
            // below.
            int deletedRows = 1;
            //先操作SQLite，再操作文件
            if (UserAccountDao.getInstance(act).hasAccount(account)) {
                deletedRows = UserAccountDao.getInstance(act).deleteAccount(account);
            }

            boolean inFile = OrderStore.hasLoginRecord(act, account);
            // True only when SQLite deleted exactly one row (or had no row) and OrderStore still
            // reports a login record for the account.
            return deletedRows == 1 && inFile;
        }
        return false;
    }

    public static String getPassword(Context act, String account) {
        //判断当前这条记录是否已过期
        String time = getRecordTime(act, account);
        // The window is 24*60*60*28 = 2,419,200 seconds (28 days); e.g. a record saved 10 days ago
        // is 864,000 seconds old and passes.
        if ((new Date().getTime() - Long.parseLong(time)) / 1000 < 24 * 60 * 60 * 28) {

            //从SQLite中获取该帐号对应的密码
            String pwd = UserAccountDao.getInstance(act).getPassword(account);

            //密码Base64解密
            try {
                return new String(Base64Util.decode(pwd));
            } catch (Base64DecodeException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            // Overwrites the stored password with an empty one and a fresh timestamp, so the
            // account stays listed with no usable password.
            saveAccount(act, account, "");
            return "";
        }
    }

    /**
     * 保存最近一次登录的帐号、密码和登录时间
     */
    public static void saveLastLogin(Context act, String account, String password) {
        PrefUtil.putString(act, "LastLoginAccount", account);
        PrefUtil.putString(act, "LastLoginPassword", password);
        PrefUtil.putString(act, "LastLoginTime", new Date().getTime() + "");
    }

    public static String getLastUsername(Context act) {
        return PrefUtil.getString(act, "LastLoginAccount", "");
    }

    public static String getLastPassword(Context act) {
        //判断这条记录是否已过期
        String time = getLastLoginTime(act);
        // Uses the same 28-day window as getPassword, measured from LastLoginTime.
        if ((new Date().getTime() - Long.parseLong(time)) / 1000 < 24 * 60 * 60 * 28) {
            return PrefUtil.getString(act, "LastLoginPassword", "");
        } else {
            // The expired password is cleared in preferences so it cannot be read later.
            PrefUtil.putString(act, "LastLoginPassword", "");
        }
        return "";
    }

    public static String getLastNickname(Context act) {
        return PrefUtil.getString(act, "LastLoginNickname", "");
    }

    public static String getLastLoginTime(Context act) {
        // Defaults to now, so when no time was ever saved the age is about zero and
        // getLastPassword treats the record as fresh.
        return PrefUtil.getString(act, "LastLoginTime", new Date().getTime() + "");
    }

    public static String getRecordTime(Context act, String account) {
        return UserAccountDao.getInstance(act).getTime(account);
    }

    /**
     * 保存登录成功标记和登录后的昵称
     */
    public static void saveLoginFlag(Context act, String flag, String nickName) {
        if (!TextUtils.isEmpty(flag)) {
            // flag must be numeric text: "1" stores 1, while a non-number makes Integer.parseInt
            // throw.
            PrefUtil.putInt(act, "LoginSuccessFlag", Integer.parseInt(flag));
            PrefUtil.putString(act, "LastLoginNickname", nickName);
        }
    }

    /**
     * 读取登录成功标记
     */
    public static int getLoginFlag(Context act) {
        return PrefUtil.getInt(act, "LoginSuccessFlag", 0);
    }
}
