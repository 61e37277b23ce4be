/*
 * Collects device identifiers and environment values for reporting. Most getters catch their own
 * failures or null results and return "", so callers can put the result straight into request
 * parameters. getUuid is the only value with stored state: it is generated once and then read back
 * from PrefUtil under "DeviceUuid". getGoogleAdId blocks on the ads library, so it belongs on a
 * worker thread.
 */
package com.belvilio.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息，随每个请求上报。取不到的值返回 ""。
 */
public class DeviceInfo {

    /**
     * 本机的设备uuid：第一次生成后保存在 PrefUtil 中
     */
    public static String getUuid(Context context) {
        String uuid = PrefUtil.getString(context, "DeviceUuid", "");
        // An empty stored value, as on first run, triggers generation. If PrefUtil has no Context
        // to work with, it returns "" and drops the save, so each such call produces a new uuid.
        if (uuid.length() == 0) {
            uuid = UuidGenerator.generate();
            PrefUtil.putString(context, "DeviceUuid", uuid);
        }
        return uuid;
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 权限或系统不再提供
            return "";
        }
    }

    /**
     * Google 广告id；不能在主线程调用时返回 ""
     */
    public static String getGoogleAdId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String id = info == null ? null : info.getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            // Any failure of the ads library call ends here as "", not only the main-thread case.
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is used. If that interface reports no hardware
                // address, the method returns "" at once and checks no other interface.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two uppercase hex digits, and the bytes are joined by
                    // colons: bytes 0x0A and 0xFF give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 网络类型："WIFI"、"MOBILE"等，无网络时 ""
     */
    public static String getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null ? "" : info.getTypeName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
