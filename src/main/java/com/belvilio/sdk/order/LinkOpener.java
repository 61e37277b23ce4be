/*
 * Opens URLs in another app through ACTION_VIEW intents. Each public method funnels into view,
 * which rejects a null activity or empty URL and turns a missing handler into false, so callers
 * get a boolean instead of an exception. The Facebook and Play Store openers try an app-specific
 * scheme first and fall back to a web URL.
 */
package com.belvilio.sdk.order;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belvilio.sdk.util.InstallMarker;
import com.belvilio.sdk.util.Logger;

/**
 * 打开外部链接：Facebook 主页、Google Play 商店、更多游戏、普通链接。成功打开返回 true。
 */
public class LinkOpener {

    private static final String TAG = "LinkOpener";

    private static boolean view(Activity act, String url) {
        if (act == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed when the context is not an Activity task; here it starts the target app in
            // its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "no activity for " + url);
            return false;
        }
    }

    /**
     * 装有 Facebook 应用时用 fb:// 打开主页，否则用浏览器打开
     */
    public static boolean openFacebookPage(Activity act, String fbPageUrl) {
        if (act != null && !TextUtils.isEmpty(fbPageUrl) && InstallMarker.isInstalled(act, "com.facebook.katana")
                && view(act, "fb://facewebmodal/f?href=" + fbPageUrl)) {
            return true;
        }
        return view(act, fbPageUrl);
    }

    /**
     * 在 Google Play 打开本游戏的详情页，没有商店应用时用网页
     */
    public static boolean openGooglePlayStore(Activity act) {
        if (act == null) {
            return false;
        }
        String pkg = act.getPackageName();
        // || short-circuits, so the web address is tried only when no app handles the market: URI.
        return view(act, "market://details?id=" + pkg)
                || view(act, "https://play.google.com/store/apps/details?id=" + pkg);
    }

    public static boolean openLink(Activity act, String url) {
        return view(act, url);
    }

    /**
     * 更多游戏：打开 meta-data unlock_more_game_url 的链接
     */
    public static boolean openMoreGame(Activity act) {
        // An empty meta-data value makes view return false without starting anything.
        return view(act, AppConfig.getMetaData(act, "unlock_more_game_url"));
    }
}
