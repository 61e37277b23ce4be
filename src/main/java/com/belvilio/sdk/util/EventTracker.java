/*
 * Logs named events with their parameter list under the tag EventTracker. It checks usernames and
 * passwords with whole-string regex matches, and null fails either check.
 */
package com.belvilio.sdk.util;

import java.util.List;

/**
 * 接口调用事件的记录（写入日志），以及用户名、密码的格式检查
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void track(String event, List<String> params) {
        Logger.info(TAG, "event = " + event + " params = " + params);
    }

    /**
     * 用户名：6~20位字母、数字或下划线
     */
    public static boolean checkUsername(String username) {
        return username != null && username.matches("[A-Za-z0-9_]{6,20}");
    }

    /**
     * 密码：6~20位可见字符（不含空格）
     */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[\\x21-\\x7E]{6,20}");
    }
}
