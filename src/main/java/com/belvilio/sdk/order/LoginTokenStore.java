/*
 * Persists the login token under one key in two stores: the encoded private app file via
 * FileStorage and an OrderStore value. getToken prefers the app file, falls back to OrderStore and
 * copies a hit back into the app file, while saveToken writes both. Nothing is generated when both
 * stores are empty.
 */
package com.belvilio.sdk.order;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.sdk.util.Logger;

/**
 * 登录token的读取与保存
 */
public class LoginTokenStore {

    /**
     * 获得login token，先从app文件再从内置卡文件中读取
     */
    public static String getToken(Context act) {
        Logger.debug("getToken() called");
        String token = "";
        try {
            token = readTokenFromAppFile(act);
            if (TextUtils.isEmpty(token)) {
                Logger.debug("cannot find login token in the app file");
                token = readTokenFromSdcard(act);
                if (TextUtils.isEmpty(token)) {
                    Logger.debug("cannot find login token in the built-in sdcard file");
                } else {
                    Logger.debug("find login token in the built-in sdcard file");
                    // Back-fills the app file so the next read is served from there.
                    saveTokenToAppFile(act, token);
                }
            } else {
                Logger.debug("find login token in the app file");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Read failures are reported as an empty token rather than thrown.
            token = "";
        }

        // Returns "" when neither store holds a token, so callers must treat an empty result as no
        // token.
        return token;
    }

    /**
     * 保存login token到app文件中和内置卡文件中
     */
    public static void saveToken(Context act, String token) {
        Logger.debug("saveOrUpdateToken() called");
        // Empty tokens are ignored, so saveToken cannot be used to clear a stored token.
        if (!TextUtils.isEmpty(token)) {
            if (saveTokenToAppFile(act, token)) {
                Logger.debug("login token is saved in the app file");
            }

            if (saveTokenToSdcard(act, token)) {
                Logger.debug("login token is saved in the built-in sdcard file");
            }
        }
    }


    private static boolean saveTokenToSdcard(Context act, String token) {
        if (!TextUtils.isEmpty(token)) {
            return OrderStore.putValue(act, "unlock_sdk_login_token", token);
        }

        return false;
    }

    private static String readTokenFromSdcard(Context act) {
        return OrderStore.getValue(act, "unlock_sdk_login_token");
    }

    private static boolean saveTokenToAppFile(Context act, String token) {
        if (!TextUtils.isEmpty(token)) {
            return FileStorage.writeSecureFile(act, "unlock_sdk_login_token", token);
        }

        return false;
    }

    private static String readTokenFromAppFile(Context act) {
        return FileStorage.readSecureFile(act, "unlock_sdk_login_token");
    }
}
