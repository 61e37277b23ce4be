/*
 * Singleton wrapper for Firebase that reads the push id and the FCM token, and initializes
 * FirebaseApp either from ConfigHelper values or from resources. Each public method first passes a
 * stack frame to isClassRun, which this class overrides with a fixed list of Firebase class names.
 * When that check returns false, the getters return an empty string and the init methods return
 * without doing anything. Library exceptions are caught in every method, so callers get an empty
 * string or a log line instead of a throw.
 */
package com.belvilio.sdk.thirdparty.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.helper.ConfigHelper;
import com.belvilio.sdk.util.Logger;

public class FirebaseApi extends ClassRunChecker {
    private static final String TAG = FirebaseApi.class.getSimpleName();
    private static FirebaseApi instance;


    private FirebaseApi() {
    }

    public static FirebaseApi getInstance() {
        if (instance == null) {
            synchronized (FirebaseApi.class) {
                if (instance == null) {
                    instance = new FirebaseApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 Firebase PushId
     */
    public String getPushId() {
        // A frame of the current stack goes to isClassRun, together with the Firebase class names
        // from the override below. If the check returns false, an empty id is returned without
        // touching Firebase.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return "";
        }
        String push_id = "";
        // Any exception while reading the id is swallowed, and the empty string is returned.
        try {
            push_id = FirebaseInstanceId.getInstance().getId();
        } catch (Exception e) {
        }
        Logger.debug(TAG, "Firebase Push_Id = " + push_id);
        return push_id;
    }

    /**
     * 获取 Firebase FCM Token
     */
    public String getPushToken() {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return "";
        }
        String push_token = "";
        try {
            // As in getPushId, an exception here leaves the result as the empty string.
            push_token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
        }
        Logger.debug(TAG, "Firebase Push_Token = " + push_token);
        return push_token;
    }

    /**
     * 初始化 FireBase
     */
    @Override
    public void init(Context context) {
        // super.init runs before the isClassRun check, so it happens even when the Firebase setup
        // is skipped.
        super.init(context);
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }
        try {
            // 未初始化时用配置的 Firebase Options 初始化，否则打印当前 Options
            if (FirebaseApp.getApps(context).isEmpty()) {
                Logger.info(TAG, "getApps Empty");
                FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
                builder.setApiKey(ConfigHelper.getApiKey(context));
                builder.setApplicationId(ConfigHelper.getApplicationId(context));
                builder.setDatabaseUrl(ConfigHelper.getDatabaseUrl(context));
                builder.setGcmSenderId(ConfigHelper.getGcmSenderId(context));
                builder.setProjectId(ConfigHelper.getProjectId(context));
                builder.setStorageBucket(ConfigHelper.getStorageBucket(context));
                // Values come from ConfigHelper as they are. Any failure here is logged and
                // leaves Firebase uninitialized.
                FirebaseApp.initializeApp(context, builder.build());
            } else {
                // FirebaseApp.getInstance returns the default app; its options are only logged
                // here and not changed.
                FirebaseOptions options = FirebaseApp.getInstance().getOptions();
                Logger.info(TAG, "ApiKey -> " + options.getApiKey());
                Logger.info(TAG, "ApplicationId -> " + options.getApplicationId());
                Logger.info(TAG, "DatabaseUrl -> " + options.getDatabaseUrl());
                Logger.info(TAG, "GcmSenderId -> " + options.getGcmSenderId());
                Logger.info(TAG, "ProjectId -> " + options.getProjectId());
                Logger.info(TAG, "StorageBucket -> " + options.getStorageBucket());
            }
        } catch (Exception e) {
            Logger.error(TAG, "init failed -> " + e);
        }
    }

    /**
     * 从资源文件中解析出 FirebaseOptions 并初始化。
     */
    public void initFromRes(Context context) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }
        try {
            // Initializes only when no app exists yet. An app that is already initialized is left
            // as it is, and nothing is logged.
            if (FirebaseApp.getApps(context).isEmpty()) {
                // The options come from the app's resources through FirebaseOptions.fromResource,
                // not from ConfigHelper as in init.
                FirebaseApp.initializeApp(context, FirebaseOptions.fromResource(context));
            }
        } catch (Exception e) {
            Logger.error(TAG, "initFromRes failed -> " + e);
        }
    }

    @Override
    public boolean isClassRun(StackTraceElement stackTraceElement, String... sdkClasses) {
        return super.isClassRun(stackTraceElement,
                "com.google.firebase.FirebaseApp", // Core / Common
                "com.google.firebase.analytics.FirebaseAnalytics", // Analytics
                "com.google.firebase.iid.FirebaseInstanceIdReceiver", "com.google.firebase.iid" +
                        ".FirebaseInstanceIdService", "com.google.firebase.iid.internal" +
                        ".FirebaseInstanceIdInternal", // MessageId
                "com.google.firebase.messaging.FirebaseMessaging", "com.google.firebase" +
                        ".messaging.FirebaseMessagingService", // Push
                "com.google.android.gms.measurement.AppMeasurementReceiver");
    }
}
