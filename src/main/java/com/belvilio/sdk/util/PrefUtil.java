/*
 * Wraps one private SharedPreferences file, "unlock_sdk_pref", behind static getters and setters
 * that each resolve a Context first. Until any non-null Context arrives, reads return the given
 * default and writes are dropped after a log line. Writes use apply, so they are saved
 * asynchronously.
 */
package com.belvilio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的 SharedPreferences 读写。Context 可以为 null：此时使用第一次传入的非空 Context 的 ApplicationContext。
 */
public class PrefUtil {

    private static final String PREF_NAME = "unlock_sdk_pref";

    private static Context appContext;

    private static SharedPreferences getPrefs(Context context) {
        // Only the first non-null Context is cached. Later ones are used for their own call but
        // never replace it. Caching the application context rather than an Activity keeps the
        // static field from holding an Activity alive.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            Logger.e("PrefUtil", "no context yet, preference not available");
            return null;
        }
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = getPrefs(context);
        // With no context available, contains reports false, the same as for a missing key.
        return sp != null && sp.contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getPrefs(context);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getPrefs(context);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) sp.edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = getPrefs(context);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) sp.edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = getPrefs(context);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getPrefs(context);
        if (sp != null) sp.edit().putString(key, value).apply();
    }
}
