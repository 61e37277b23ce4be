/*
 * Holds process-wide SDK settings in public static fields: defaults are set here, other classes
 * overwrite them from server replies, and readers see whatever value was last assigned.
 */
package com.belvilio.sdk.config;

import android.os.Environment;

import java.io.File;

/**
 * SDK运行时配置：服务器下发的登录方式开关、翻译接口信息、Adjust事件token，以及SDK目录
 */
public class SdkConfig {

    // 登录方式开关（LoginControl 按服务器的登录类型设置，登录界面按此显示按钮）
    public static boolean facebookLogin = false;
    public static boolean googleLogin = false;
    public static boolean twitterLogin = false;
    public static boolean guestLogin = false;
    public static boolean wechatLogin = false;
    public static boolean amazonLogin = false;

    // 翻译接口（TranslateControl 从服务器获取）
    public static String translateApiUrl = "";
    public static String translateSubscriptionKey = "";

    // SDK目录模板，SdkInitializer 把 "com.belvilio.sdk" 换成游戏包名后存入 SDCARD_GAME_DIRECTORY
    public static final String SDCARD_DIR_TEMPLATE = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Android" + File.separator + "data" + File.separator + "com.belvilio.sdk" + File.separator + "unlock";
    /**
     * Starts equal to the template, so any code reading it before the replacement uses the
     * com.belvilio.sdk path.
     */
    public static String SDCARD_GAME_DIRECTORY = SDCARD_DIR_TEMPLATE;

    // Adjust 事件token（AdjustEventHelper 从服务器获取）
    public static String EVENT_TOKEN_REGISTER_GAME_ACCOUNT = "";
    public static String EVENT_TOKEN_COMPLETE_NEWBIE_TASK = "";
    public static String EVENT_TOKEN_LOGIN_AFTER_7_DAYS = "";
    public static String EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS = "";
    public static String EVENT_TOKEN_FIVE_LOGINS_IN_DAY = "";
    public static String EVENT_TOKEN_ONLINE_OVER_90_MINUTES = "";
}
