/*
 * Every overload delegates to one private log method, which takes a priority and writes through
 * Log.println. Overloads without a tag use "UnlockSDK". Overloads with a trace flag append the
 * caller's class, method and line when the flag is true. logInfo, logWarn and logError give the
 * same output as info, warn and error with a tag.
 */
package com.belvilio.sdk.util;

import android.util.Log;

/**
 * SDK日志：短名（d/i/w/e）和长名（debug/info/warn/error/verbose/alert）写到同一个 android.util.Log。
 * 带 boolean 的重载为 true 时另外打出调用位置（类名.方法名:行号）。
 */
public class Logger {

    private static final String TAG = "UnlockSDK";

    private static void log(int priority, String tag, String msg, boolean trace) {
        // String.valueOf turns a null message into the text "null" instead of passing null on to
        // Log.println.
        String text = String.valueOf(msg);
        if (trace) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // 0 getStackTrace, 1 log, 2 Logger 的公共方法, 3 调用者
            if (elements.length > 3) {
                StackTraceElement caller = elements[3];
                text = text + " (" + caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber() + ")";
            }
        }
        // A null tag falls back to UnlockSDK, so the tagged overloads accept null.
        Log.println(priority, tag == null ? TAG : tag, text);
    }

    // ---------- 短名 ----------

    public static void d(String msg) {
        log(Log.DEBUG, TAG, msg, false);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, false);
    }

    public static void i(String msg) {
        log(Log.INFO, TAG, msg, false);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, false);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, false);
    }

    public static void e(String msg) {
        log(Log.ERROR, TAG, msg, false);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, false);
    }

    // ---------- 长名 ----------

    public static void verbose(String msg) {
        log(Log.VERBOSE, TAG, msg, false);
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, false);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, TAG, msg, false);
    }

    public static void debug(String msg, boolean trace) {
        log(Log.DEBUG, TAG, msg, trace);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, false);
    }

    public static void debug(String tag, String msg, boolean trace) {
        log(Log.DEBUG, tag, msg, trace);
    }

    public static void info(String msg) {
        log(Log.INFO, TAG, msg, false);
    }

    public static void info(String msg, boolean trace) {
        log(Log.INFO, TAG, msg, trace);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, false);
    }

    public static void info(String tag, String msg, boolean trace) {
        log(Log.INFO, tag, msg, trace);
    }

    public static void warn(String msg) {
        log(Log.WARN, TAG, msg, false);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg, false);
    }

    public static void warn(String tag, String msg, boolean trace) {
        log(Log.WARN, tag, msg, trace);
    }

    public static void error(String msg) {
        log(Log.ERROR, TAG, msg, false);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, false);
    }

    public static void error(String tag, String msg, boolean trace) {
        log(Log.ERROR, tag, msg, trace);
    }

    public static void alert(String tag, String msg, boolean trace) {
        // alert has one overload, with trace, and writes at ERROR priority, so its output matches
        // error(tag, msg, trace).
        log(Log.ERROR, tag, msg, trace);
    }

    // ---------- 第三方封装使用 ----------

    public static void logInfo(String tag, String msg) {
        log(Log.INFO, tag, msg, false);
    }

    public static void logWarn(String tag, String msg) {
        log(Log.WARN, tag, msg, false);
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg, false);
    }
}
