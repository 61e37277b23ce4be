/*
 * Runs SDK start-up work. initSdk reports a first install, resets the auto-login flag, logs locale
 * details, records the SDK version, derives the game directory from the package name, and
 * refreshes the login type and Adjust event tokens. activate sends a one-time activation report.
 * Both reports run on a new background thread and clear their preference flag (FirstGame or
 * FirstLogin) only when the server replies with success, so a failed report is retried on the next
 * call.
 */
package com.belvilio.sdk.order;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.rely.RelyUtil;
import com.belvilio.rely.util.SharedPreUtil;
import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.control.LoginControl;
import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;
import com.belvilio.sdk.thirdparty.facebook.keyhash.KeyHashes;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.PrefUtil;

import java.util.Locale;

/**
 * SDK初始化与激活
 */

public class SdkInitializer {

    /**
     * 首次安装时上报安装信息，保存当前SDK版本，同时初始化游戏目录
     */
    public static void initSdk(final Context act) {
        // Defaults to true, so a fresh install with no stored preference sends the install report.
        boolean theFirstInstall = PrefUtil.getBoolean(act, "FirstGame", true);
        Requests.InstallRequest installRequest = new Requests.InstallRequest(act);
        if (theFirstInstall) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("init the device is called");
                    // HttpUtil.request returns the reply synchronously, which is why the call is
                    // made off the calling thread.
                    String json = HttpUtil.request(installRequest);
                    Requests.PlainResponse response = new Requests.PlainResponse(json);
                    if (response.isSuccess()) {
                        PrefUtil.putBoolean(act, "FirstGame", false);
                    }
                }
            }).start();
        }

        //重置自动登录完成标记
        PrefUtil.putBoolean(act, "AutoLoginComplete", false);

        String language = Locale.getDefault().getLanguage();
        String script = RelyUtil.getLocaleScript();
        // Language plus an optional script, e.g. zh with script Hant gives zh-Hant, and with no
        // script just zh.
        String languageCode = language + (TextUtils.isEmpty(script) ? "" : "-" + script);
        Logger.info("Locale", "getLanguage = " + language);
        Logger.info("Locale", "getScript = " + script);
        Logger.info("Locale", "LanguageCode = " + languageCode);
        Logger.info("Locale", "LanguageDefault = " + Locale.getDefault());

        saveSdkVersion(act);


        //获取本地包名，初始化SdkConfig.SDCARD_GAME_DIRECTORY
        if (!TextUtils.isEmpty(act.getPackageName())) {
            // Puts the package name in place of the literal placeholder in the template; with an
            // empty package name the field is left unchanged.
            SdkConfig.SDCARD_GAME_DIRECTORY = SdkConfig.SDCARD_DIR_TEMPLATE.replace("com.belvilio.sdk", act.getPackageName());
        }
        Logger.info("SDCARD_GAME_DIRECTORY = " + SdkConfig.SDCARD_GAME_DIRECTORY);

        Logger.info("KeyHashes = " + KeyHashes.getKeyHashes(act));

        LoginControl.refreshLoginType(act);

        AdjustEventHelper.fetchEventTokens(act);
    }


    /**
     * 增加Active接口调用（激活接口）
     */
    public static void activate(final Context act) {
        if (act == null) {
            return;
        }

        // Defaults to true, so activation is attempted until a success has been recorded.
        boolean isTheFirstActive = PrefUtil.getBoolean(act, "FirstLogin", true);
        if (isTheFirstActive) {
            Logger.debug("active the device is called");

            final Requests.ActiveRequest activeRequest = new Requests.ActiveRequest(act);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String json = HttpUtil.request(activeRequest);
                    Requests.PlainResponse response = new Requests.PlainResponse(json);
                    if (response.isSuccess()) {
                        PrefUtil.putBoolean(act, "FirstLogin", false);

                        //激活成功后记录激活时间
                        PrefUtil.putLong(act, "ActiveTime", AdjustEventHelper.getTodayStartMillis());

                    }
                }
            }).start();

        } else {
            Logger.info("非应用安装后首次拉起登录窗口，不调用 Active接口");
        }
    }

    /**
     * 保存SDK版本
     */
    private static void saveSdkVersion(final Context act) {
        // Writes the same 6000 that BaseRequest sends as sdk_ver; the log line appears only if the
        // put reports success.
        if (SharedPreUtil.putInt(act, "NewestSdkVersion", 6000)) {
            Logger.info("SdkVersion put success -> 6000");
        }
    }
}
