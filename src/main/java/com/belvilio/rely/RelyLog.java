/*
 * Thin static wrappers over android.util.Log for the loading layer: the one-argument forms log
 * under the fixed tag "UnlockRely", the two-argument forms under the caller's tag. Warnings exist
 * only in the tagged form.
 */
package com.belvilio.rely;

import android.util.Log;

/**
 * 插件加载层日志
 */
public class RelyLog {
    private static final String TAG = "UnlockRely";

    public static void showLogD(String msg) {
        Log.d(TAG, msg);
    }

    public static void showLogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showLogI(String msg) {
        Log.i(TAG, msg);
    }

    public static void showLogI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void showLogW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void showLogE(String msg) {
        Log.e(TAG, msg);
    }

    public static void showLogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
