/*
 * Reads the ad switch reply's data object into an ad type and an ad position, each "" when its key
 * is missing.
 */
package com.belvilio.sdk.api.request.ads;

import com.belvilio.sdk.api.request.BaseResponse;

import org.json.JSONObject;

/**
 * 广告平台（vungle、facebook、google、applovin、unity）和广告位
 */
public class AdsSwitchResponse extends BaseResponse {

    private String adsType;
    private String adsPosition;

    public AdsSwitchResponse(String json) {
        super(json);
    }

    @Override
    protected void onParseData(JSONObject data) {
        // optString also turns a non-string value into its text; the getters return null until
        // this has run.
        adsType = data.optString("ads_type", "");
        adsPosition = data.optString("ads_position", "");
    }

    public String getAdsType() {
        return adsType;
    }

    public String getAdsPosition() {
        return adsPosition;
    }
}
