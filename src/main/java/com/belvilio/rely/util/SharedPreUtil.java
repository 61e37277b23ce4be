/*
 * Saves and reads int values in the private SharedPreferences file "unlock_rely", fetching it by
 * name on each call.
 */
package com.belvilio.rely.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 插件加载层的 SharedPreferences
 */
public class SharedPreUtil {
    private static final String PREFS_NAME = "unlock_rely";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putInt(Context context, String key, int value) {
        // commit writes to disk before returning and reports whether the write succeeded.
        return getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }
}
