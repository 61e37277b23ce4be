/*
 * Reads the Firebase settings from manifest meta-data through AppConfig.getMetaData, one key per
 * getter; each returns an empty string when the key is absent or no context is available, and
 * numeric values come back as text.
 */
package com.belvilio.sdk.helper;

import android.content.Context;

import com.belvilio.sdk.order.AppConfig;

/**
 * Firebase 配置，读自 AndroidManifest.xml 中 <application> 下的 <meta-data>
 */
public class ConfigHelper {

    public static String getApiKey(Context context) {
        return AppConfig.getMetaData(context, "unlock_firebase_api_key");
    }

    public static String getApplicationId(Context context) {
        return AppConfig.getMetaData(context, "unlock_firebase_application_id");
    }

    public static String getDatabaseUrl(Context context) {
        return AppConfig.getMetaData(context, "unlock_firebase_database_url");
    }

    public static String getGcmSenderId(Context context) {
        return AppConfig.getMetaData(context, "unlock_firebase_gcm_sender_id");
    }

    public static String getProjectId(Context context) {
        return AppConfig.getMetaData(context, "unlock_firebase_project_id");
    }

    public static String getStorageBucket(Context context) {
        return AppConfig.getMetaData(context, "unlock_firebase_storage_bucket");
    }
}
