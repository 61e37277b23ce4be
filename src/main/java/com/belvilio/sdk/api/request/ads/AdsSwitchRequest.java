/*
 * Asks the server for an ad platform and position through a UserRequest to ADS_SWITCH, adding only
 * the prefix to the inherited params.
 */
package com.belvilio.sdk.api.request.ads;

import android.app.Activity;

import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 广告开关：服务器选择广告平台和广告位。prefix 为 "adsselect"（选择）或 "adsready"（就绪）
 */
public class AdsSwitchRequest extends Requests.UserRequest {

    private String prefix;

    public AdsSwitchRequest(Activity activity, String prefix) {
        super(activity);
        this.prefix = prefix;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.ADS_SWITCH;
    }

    @Override
    public Params buildParams() {
        Params params = super.buildParams();
        // Sent as given; a null prefix is not replaced or checked here.
        params.put("prefix", prefix);
        return params;
    }
}
