/*
 * Reports an ad event as a UserRequest to the ADS_REPORT endpoint, adding ads, position, type and
 * the numeric response code on top of the inherited params.
 */
package com.belvilio.sdk.api.request.ads;

import android.content.Context;

import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 广告上报：ads 平台，position 广告位，type（adsstart/adsend/adsready），response（0 错误，1 成功，2 点击，3 未看完关闭）
 */
public class AdsReportRequest extends Requests.UserRequest {

    private String ads;
    private String position;
    private String type;
    private int response;

    public AdsReportRequest(Context context, String ads, String position, String type, int response) {
        super(context);
        this.ads = ads;
        this.position = position;
        this.type = type;
        this.response = response;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.ADS_REPORT;
    }

    @Override
    public Params buildParams() {
        Params params = super.buildParams();
        params.put("ads", ads);
        params.put("position", position);
        params.put("type", type);
        // Sent as decimal text, so response 2 goes out as "2"; any int is accepted, not only the
        // listed codes.
        params.put("response", "" + response);
        return params;
    }
}
