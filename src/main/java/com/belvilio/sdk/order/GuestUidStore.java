/*
 * Provides a persistent guest id kept in two places under the same key: the private app file
 * through FileStorage, and an OrderStore value. getUid reads the app file first, falls back to
 * OrderStore and copies a hit back into the app file. When both are empty it generates a new id,
 * and generateUid saves it to both stores. A value surviving in either store is therefore reused,
 * and the id changes only when both are lost.
 */
package com.belvilio.sdk.order;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.UuidGenerator;

import java.util.Random;

/**
 * 管理游客uid的读取与保存
 */

public class GuestUidStore {

    /**
     * 获取游客的uid，先从App文件再从内置卡文件读取，都为空时生成新的uid
     */
    public static String getUid(Context act) {
        Logger.debug("getUid() called");
        String uid = "";
        try {
            uid = readFromAppFile(act);  //优先从App文件获取uid
            Logger.debug("getUidFromAppFile->uid=" + uid);
            if (TextUtils.isEmpty(uid)) {
                Logger.debug("cannot find guest uid in the app file");
                uid = readFromSdcard(act);
                Logger.debug("getUidFromExSdCard->uid=" + uid);
                if (TextUtils.isEmpty(uid)) {
                    Logger.debug("cannot find guest uid in the built-in sdcard file");
                } else {
                    Logger.debug("find guest uid in the built-in sdcard file");
                    // Back-fills the app file so the next call finds the id there directly.
                    saveToAppFile(act, uid);
                }
            } else {
                Logger.debug("find guest uid in the app file");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception in either read discards the value, so a new id is generated below.
            uid = "";
        }

        if (TextUtils.isEmpty(uid)) {
            uid = generateUid(act);
            Logger.info("generateUid->uid=" + uid);
        }

        return uid;
    }


    /**
     * 保存uid到App文件和内置卡文件中
     */
    private static void saveUid(Context act, String uid) {
        Logger.debug("saveOrUpdateUid() called");
        if (!TextUtils.isEmpty(uid)) {
            // The two writes are independent: a failure of one does not stop the other, and
            // neither result is returned.
            if (saveToAppFile(act, uid)) {
                Logger.debug("guest uid is saved in the app file");
            }

            if (saveToSdcard(act, uid)) {
                Logger.debug("guest uid is saved in the built-in sdcard file");
            }
        }
    }

    /**
     * 生成guest的UID，Google_AdID + 随机6个小写字母组成游客ID
     */
    private static String generateUid(Context act) {
        String uid = "";
        try {
            // Blocking call into Google Play services. Called on the main thread it throws, which
            // lands in the catch and leads to the UUID fallback.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(act);
            String advertisingId = adInfo.getId();

            //获取6位的随机小写字符
            Random r = new Random();
            uid = advertisingId + "_";
            for (int i = 0; i < 6; i++) {
                // nextInt(26) + 97 maps 0..25 to 'a'..'z'; e.g. draws 0, 25, 2, 23, 24, 16 give
                // "azcxyq", appended after the ad id and underscore.
                uid += (char) (r.nextInt(26) + 97);
            }
            Logger.info("Google ad id + _ + 6位随机小写字母 = " + uid);
        } catch (Exception ex) {
            ex.printStackTrace();
            uid = "";
        }

        if (TextUtils.isEmpty(uid)) {
            //无法获取广告ID时生成UUID作为游客ID
            uid = UuidGenerator.generate();
        }

        // Every generated id is persisted before it is returned, whichever branch produced it.
        saveUid(act, uid);
        return uid;
    }


    private static boolean saveToSdcard(Context act, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return OrderStore.putValue(act, "unlock_sdk_guest_openid", uid);
        }
        return false;
    }

    private static String readFromSdcard(Context act) {
        return OrderStore.getValue(act, "unlock_sdk_guest_openid");
    }

    private static boolean saveToAppFile(Context act, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return FileStorage.writeSecureFile(act, "unlock_sdk_guest_openid", uid);
        }

        return false;
    }

    private static String readFromAppFile(Context act) {
        return FileStorage.readSecureFile(act, "unlock_sdk_guest_openid");
    }
}
