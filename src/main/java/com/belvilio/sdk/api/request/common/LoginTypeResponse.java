/*
 * Turns the data object of the login-type reply into six on/off flags, one each for Facebook,
 * Google, Twitter, guest, WeChat and Amazon. Each flag is fixed when the reply is parsed and read
 * back through its own getter. Every flag stays false until onParseData has run.
 */
package com.belvilio.sdk.api.request.common;

import com.belvilio.sdk.api.request.BaseResponse;

import org.json.JSONObject;

/**
 * 各登录方式的开关：1 开，0 关
 */
public class LoginTypeResponse extends BaseResponse {

    private boolean facebookOpen;
    private boolean googleOpen;
    private boolean twitterOpen;
    private boolean guestOpen;
    private boolean wechatOpen;
    private boolean amazonOpen;

    public LoginTypeResponse(String json) {
        super(json);
    }

    @Override
    protected void onParseData(JSONObject data) {
        // Only a value equal to 1 means on; a missing key, 0 or 2 all mean off. optInt also parses
        // numeric strings, so "1" counts as on.
        facebookOpen = data.optInt("facebook", 0) == 1;
        googleOpen = data.optInt("google", 0) == 1;
        twitterOpen = data.optInt("twitter", 0) == 1;
        guestOpen = data.optInt("guest", 0) == 1;
        wechatOpen = data.optInt("wechat", 0) == 1;
        amazonOpen = data.optInt("amazon", 0) == 1;
    }

    public boolean isFacebookOpen() {
        return facebookOpen;
    }

    public boolean isGoogleOpen() {
        return googleOpen;
    }

    public boolean isTwitterOpen() {
        return twitterOpen;
    }

    public boolean isGuestOpen() {
        return guestOpen;
    }

    public boolean isWechatOpen() {
        return wechatOpen;
    }

    public boolean isAmazonOpen() {
        return amazonOpen;
    }
}
