/*
 * Persists small key-value data in Java properties files under the SDK directory, falling back to
 * the app's files directory when that directory cannot be made. Updates read the whole file with
 * load, change one entry and write it back with save, so nothing is cached between calls. load,
 * save and the updating methods are synchronized on the class, so concurrent updates in this
 * process do not lose entries. A failed read gives an empty Properties; a failed write is logged
 * and reported only by putValue's return value.
 */
package com.belvilio.sdk.order;

import android.content.Context;

import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.db.DbUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * 内置卡文件存储：SDK目录（SdkConfig.SDCARD_GAME_DIRECTORY）下的 properties 文件，目录不可用时放在 app 的 files 目录。
 * 三个文件：键值（unlock_sdk_values）、登录记录（unlock_sdk_logins）、订单日志（unlock_sdk_orders）。
 */
public class OrderStore {

    private static final String TAG = "OrderStore";

    private static final String VALUES_FILE = "unlock_sdk_values.properties";
    private static final String LOGINS_FILE = "unlock_sdk_logins.properties";
    private static final String ORDERS_FILE = "unlock_sdk_orders.properties";

    private static File getFile(Context ctx, String name) {
        File dir = new File(SdkConfig.SDCARD_GAME_DIRECTORY);
        // The directory is checked on every call, so the location can switch between external
        // storage and getFilesDir from one call to the next.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = ctx.getFilesDir();
        }
        return new File(dir, name);
    }

    private static synchronized Properties load(Context ctx, String name) {
        Properties props = new Properties();
        File file = getFile(ctx, name);
        // A missing file is not an error: the caller gets an empty Properties, e.g. getValue then
        // returns an empty string.
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                props.load(in);
            } catch (Exception e) {
                Logger.error(TAG, "read " + file + " failed: " + e);
            } finally {
                DbUtil.close(in);
            }
        }
        return props;
    }

    private static synchronized boolean save(Context ctx, String name, Properties props) {
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so the Properties passed in must hold every
            // entry, which is why updates load first.
            out = new FileOutputStream(getFile(ctx, name));
            props.store(out, null);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "write " + name + " failed: " + e);
            return false;
        } finally {
            DbUtil.close(out);
        }
    }

    public static synchronized boolean putValue(Context ctx, String key, String value) {
        Properties props = load(ctx, VALUES_FILE);
        props.setProperty(key, value);
        return save(ctx, VALUES_FILE, props);
    }

    public static String getValue(Context ctx, String key) {
        return load(ctx, VALUES_FILE).getProperty(key, "");
    }

    /**
     * 保存一条登录记录：帐号 -> 密码和时间
     */
    public static synchronized void saveLoginRecord(Context ctx, String account, String pwd, String time) {
        Properties props = load(ctx, LOGINS_FILE);
        // Stored with the time first, then a comma and the password; logging in again with the
        // same account replaces the earlier record.
        props.setProperty(account, time + "," + pwd);
        save(ctx, LOGINS_FILE, props);
    }

    /**
     * 登录记录文件不存在时建立，content（properties 文本）为初始内容
     */
    public static synchronized void initLoginRecords(Context ctx, String content) {
        // Only seeds a missing file; an existing login file is left as is even if content differs,
        // and unparseable content is logged while whatever was loaded is still saved.
        if (!getFile(ctx, LOGINS_FILE).exists()) {
            Properties props = new Properties();
            try {
                props.load(new StringReader(content == null ? "" : content));
            } catch (Exception e) {
                Logger.error(TAG, "bad login records: " + e);
            }
            save(ctx, LOGINS_FILE, props);
        }
    }

    public static boolean hasLoginRecord(Context ctx, String account) {
        return load(ctx, LOGINS_FILE).containsKey(account);
    }

    /**
     * 给订单追加一行日志
     */
    public static synchronized void logOrderInfo(Context ctx, String orderId, String log) {
        Properties props = load(ctx, ORDERS_FILE);
        String old = props.getProperty(orderId, "");
        // Entries accumulate as newline-separated lines, e.g. logging "a" then "b" stores "a\nb";
        // Properties escapes the newline on store so it reads back intact.
        props.setProperty(orderId, old.length() == 0 ? log : old + "\n" + log);
        save(ctx, ORDERS_FILE, props);
    }

    /**
     * 所有订单：订单号 -> 日志
     */
    public static HashMap<String, String> getOrders(Context ctx) {
        Properties props = load(ctx, ORDERS_FILE);
        HashMap<String, String> orders = new HashMap<String, String>();
        // Copies into a plain HashMap, so callers can change the result without touching the file.
        for (String id : props.stringPropertyNames()) {
            orders.put(id, props.getProperty(id));
        }
        return orders;
    }
}
