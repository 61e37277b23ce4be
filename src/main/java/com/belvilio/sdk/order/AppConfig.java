/*
 * Reads game configuration from the app's manifest meta-data. getMetaData is the lookup behind the
 * key getters: it caches the application context of the first non-null Context so later calls may
 * pass null, fetches ApplicationInfo with GET_META_DATA on each call and converts the value to
 * text. getServerUrl lets a system property override the manifest, while getAppVersion reads
 * versionName from PackageInfo instead.
 */
package com.belvilio.sdk.order;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 游戏的SDK配置，读自 AndroidManifest.xml 中 <application> 下的 <meta-data>。
 * Context 可以为 null：此时使用第一次传入的非空 Context 的 ApplicationContext。
 */
public class AppConfig {

    /**
     * Set by the first call with a non-null Context and never replaced afterwards.
     */
    private static Context appContext;

    public static String getMetaData(Context context, String key) {
        if (context != null && appContext == null) {
            // Prefers the application context so a passed Activity is not kept; falls back to the
            // given context when getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // A non-null argument always wins over the cache; with both null the lookup stops and
        // returns an empty string.
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return "";
        }
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // 数字写法的值（如 1001）被解析成 Integer，统一转为字符串
            Object value = metaData == null ? null : metaData.get(key);
            // A missing key or a missing meta-data bundle gives an empty string, never null; a
            // boolean value such as true comes back as "true".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * SDK服务器地址：Java 系统属性 unlock.server.url，没有时用 meta-data unlock_server_url
     */
    public static String getServerUrl(Context context) {
        // The property wins when non-empty; if neither source is set the result is an empty
        // string, not null.
        String url = System.getProperty("unlock.server.url");
        if (TextUtils.isEmpty(url)) {
            url = getMetaData(context, "unlock_server_url");
        }
        return url;
    }

    public static String getGameId(Context context) {
        return getMetaData(context, "unlock_game_id");
    }

    public static String getAppId(Context context) {
        return getMetaData(context, "unlock_app_id");
    }

    public static String getAppToken(Context context) {
        return getMetaData(context, "unlock_app_token");
    }

    /**
     * 应用密钥，五个用 "-" 连接的长整数，如 "1-2-3-4-5"（Adjust 的 app secret，也用于请求签名）
     */
    public static String getAppSecret(Context context) {
        return getMetaData(context, "unlock_app_secret");
    }

    /**
     * 游戏版本（versionName）
     */
    public static String getAppVersion(Context context) {
        try {
            // Unlike the meta-data getters this uses the argument directly with no cached
            // fallback, so it needs a non-null Context.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAdmobAppId(Context context) {
        return getMetaData(context, "unlock_admob_app_id");
    }

    public static String getAmazonKey(Context context) {
        return getMetaData(context, "unlock_amazon_key");
    }

    public static String getTwitterKey(Context context) {
        return getMetaData(context, "unlock_twitter_key");
    }

    public static String getTwitterSecret(Context context) {
        return getMetaData(context, "unlock_twitter_secret");
    }

    public static String getUnityGameId(Context context) {
        return getMetaData(context, "unlock_unity_game_id");
    }

    public static String getVungleAppId(Context context) {
        return getMetaData(context, "unlock_vungle_app_id");
    }

    public static String getWechatAppId(Context context) {
        return getMetaData(context, "unlock_wechat_app_id");
    }
}
