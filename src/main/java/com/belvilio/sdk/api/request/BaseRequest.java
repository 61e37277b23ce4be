/*
 * Base for every API request. Subclasses supply the URL and extend buildParams by calling super
 * and adding their own keys. The base map carries the game id, device identifiers, OS and SDK
 * details, the language and a Unix time in seconds.
 */
package com.belvilio.sdk.api.request;

import android.content.Context;

import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.util.DeviceInfo;
import com.belvilio.sdk.util.Params;

import java.util.Locale;

public abstract class BaseRequest {

    protected Context context;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public abstract String getUrl();

    public String getMethod() {
        return "POST";
    }

    public Params buildParams() {
        Params params = new Params();
        params.put("game_id", AppConfig.getGameId(context));
        params.put("platform", "android");
        params.put("uuid", DeviceInfo.getUuid(context));
        params.put("imei", DeviceInfo.getImei(context));
        params.put("google_ad_id", DeviceInfo.getGoogleAdId(context));
        params.put("android_id", DeviceInfo.getAndroidId(context));
        params.put("dname", DeviceInfo.getDeviceName());
        params.put("mac", DeviceInfo.getMacAddress());
        params.put("net_type", DeviceInfo.getNetType(context));
        params.put("os_ver", DeviceInfo.getOsVersion());
        params.put("sdk_ver", "6000");
        // The default locale is lowercased, e.g. en_US becomes en_us.
        params.put("language", Locale.getDefault().toString().toLowerCase());
        // Sent in seconds, not milliseconds: 12345678 ms gives "12345".
        params.put("time", "" + (System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * Each call rebuilds the parameters, so the time field may differ from a separate
     * getBodyString call.
     */
    public String toSignedString() {
        Params params = buildParams();
        return params.sign(context);
    }

    public String getBodyString() {
        Params params = buildParams();
        return params.toString();
    }
}
