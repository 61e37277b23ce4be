/*
 * Wraps the Adjust SDK in a lazily created singleton. init builds an AdjustConfig from the app
 * token, the secret and a sandbox marker file, and registers session callback parameters.
 * onCreate, onPause, onResume, sendEvent and updatePushToken then forward to Adjust. Every public
 * method first hands a frame of the current thread's stack trace to isClassRun and does nothing
 * when it returns false. init has to succeed before onCreate, because onCreate passes Adjust the
 * config that init stores.
 */
package com.belvilio.sdk.thirdparty.adjust;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.util.DeviceInfo;
import com.belvilio.sdk.util.Logger;

import java.io.File;

public class AdjustApi
        extends ClassRunChecker {

    private static final String TAG = AdjustApi.class.getSimpleName();

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AdjustApi instance = null;

    /**
     * Built by init and handed to Adjust.onCreate; it stays null until init gets past the
     * isClassRun gate.
     */
    private AdjustConfig config;

    private AdjustApi() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test keeps two threads that both saw null from each building one.
     */
    public static AdjustApi getInstance() {
        if (instance == null) {
            synchronized (AdjustApi.class) {
                if (instance == null) {
                    instance = new AdjustApi();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The frame at index 2 of the current thread's trace is what isClassRun judges. The same
        // guard opens every public method below, and a false result turns the call into a silent
        // no-op.
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            // AppToken
            String appToken = AppConfig.getAppToken(context);
            Logger.logInfo(TAG, "initAdjust appToken = " + appToken);
            // 密匙
            String appSecret = AppConfig.getAppSecret(context);
            // The raw value is printed only when it is null or empty; any real secret is logged as
            // six asterisks.
            Logger.logInfo(TAG, "initAdjust appSecret = " + (TextUtils.isEmpty(appSecret) ? appSecret : "******"));
            // If this marker file exists in the SDK's storage directory, Adjust runs in the
            // sandbox environment instead of production.
            File adjustDebug = new File(SdkConfig.SDCARD_GAME_DIRECTORY, "adjust99e67bbbbbce194eccae609158");
            String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            if (adjustDebug.exists()) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX;
            }
            Logger.logInfo(TAG, "initAdjust environment = " + environment);
            // The config is assigned before the secret is checked. If either check below throws,
            // config stays set without a secret and the session parameters are never added.
            config = new AdjustConfig(
                    context,
                    appToken,
                    environment);

            if (TextUtils.isEmpty(appSecret)) {
                throw new IllegalArgumentException("UNLOCK_ADJUST_APPSECRET NULL OR EMPTY");
            }
            // The secret must be five dash-separated numbers, e.g. "12-34-56-78-90" gives 12, 34,
            // 56, 78, 90. "1-2-3" fails with count 3, and "1-2-3-4-" fails with 4 because split
            // drops trailing empty strings.
            String[] secretParts = appSecret.split("-");
            if (secretParts.length != 5) {
                throw new IllegalArgumentException("UNLOCK_ADJUST_APPSECRET NULL OR ERROR : " + secretParts.length);
            }
            // Each part goes through Long.parseLong, so a non-numeric part throws
            // NumberFormatException.
            config.setAppSecret(Long.parseLong(secretParts[0]),
                    Long.parseLong(secretParts[1]),
                    Long.parseLong(secretParts[2]),
                    Long.parseLong(secretParts[3]),
                    Long.parseLong(secretParts[4]));
            config.setLogLevel(LogLevel.VERBOSE);
            // params
            String game_id = AppConfig.getGameId(context);
            String imei = DeviceInfo.getImei(context);
            String androidId = DeviceInfo.getAndroidId(context);
            // These are set through static Adjust calls rather than on the config, under the keys
            // in SessionParams.
            Adjust.addSessionCallbackParameter(SessionParams.GAME_ID_KEY, game_id);
            Adjust.addSessionCallbackParameter(SessionParams.IMEI_KEY, imei);
            Adjust.addSessionCallbackParameter(SessionParams.ANDROID_ID_KEY, androidId);
            Logger.logInfo(TAG, "[ unlock_game_id = " + game_id
                    + " , unlock_imei = " + imei
                    + " , unlock_androidid = " + androidId + " ]");
        }
    }

    @Override
    public boolean isClassRun(StackTraceElement stackTraceElement, String... classNames) {
        // The classNames argument is ignored; the gate always checks against these two
        // receiver-related class names.
        return super.isClassRun(
                stackTraceElement,
                "com.adjust.sdk.AdjustReferrerReceiver",
                "com.android.installreferrer.commons.InstallReferrerCommons");
    }

    public void onCreate() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            // Passes the config stored by init, so init must have run first.
            Adjust.onCreate(config);
            Logger.logInfo(TAG, "Adjust.onCreate(config)");
        }
    }

    public void onPause() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Adjust.onPause();
            Logger.logInfo(TAG, "Adjust.onPause()");
        }
    }

    public void onResume() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Adjust.onResume();
            Logger.logInfo(TAG, "Adjust.onResume()");
        }
    }

    public void sendEvent(String event_token) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (TextUtils.isEmpty(event_token)) {
                Logger.logWarn(TAG, "Adjust.sendEvent(event_token) —> Empty : " + event_token);
            } else {
                String tag = "UnknownEvent";

                // The tag only labels the log line. Matching uses the raw token against the
                // current SdkConfig values, which fetchEventTokens may have replaced, while
                // trackEvent gets the trimmed token. An unmatched token is still tracked, logged
                // as UnknownEvent.
                if (SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT.equals(event_token)) {
                    tag = "RegisterGameAccount";
                } else if (SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK.equals(event_token)) {
                    tag = "CompleteNewbieTask";
                } else if (SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS.equals(event_token)) {
                    tag = "LoginAfter7DaysFromActivation";
                } else if (SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS.equals(event_token)) {
                    tag = "LoginTwiceWithin5DaysFromActivation";
                } else if (SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY.equals(event_token)) {
                    tag = "FiveLoginsInDay";
                } else if (SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES.equals(event_token)) {
                    tag = "OnlineOver90MinutesInDay";
                }
                Logger.logInfo(TAG, "Adjust.sendEvent(event_token) —> " + event_token + " (" + tag + ")");
                Adjust.trackEvent(new AdjustEvent(event_token.trim()));
            }
        }
    }

    public void updatePushToken(String pushToken) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (TextUtils.isEmpty(pushToken)) {
                Logger.logWarn(TAG, "Adjust.updatePushToken(pushToken) —> Empty : " + pushToken);
            } else {
                Logger.logInfo(TAG, "Adjust.updatePushToken(pushToken) —> " + pushToken);
                // Uses the context overload when the inherited superContext is set, otherwise the
                // context-free overload.
                if (superContext != null) {
                    Adjust.setPushToken(pushToken, superContext);
                } else {
                    Adjust.setPushToken(pushToken);
                }
            }
        }
    }

    /**
     * Key names for the session callback parameters added in init.
     */
    private interface SessionParams {
        String GAME_ID_KEY = "unlock_game_id";
        String IMEI_KEY = "unlock_imei";
        String ANDROID_ID_KEY = "unlock_androidid";
    }

}
