/*
 * Request for the Adjust event tokens: it only names the EVENT_TOKEN endpoint and adds no
 * parameters beyond those BaseRequest builds.
 */
package com.belvilio.sdk.api.request.eventtoken;

import android.content.Context;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;

/**
 * 获取 Adjust 事件token
 */
public class EventTokenRequest extends BaseRequest {

    public EventTokenRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.EVENT_TOKEN;
    }
}
