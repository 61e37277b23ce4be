/*
 * Sends only the base request params to the LOGIN_TYPE endpoint, since getUrl is the only method
 * it overrides.
 */
package com.belvilio.sdk.api.request.common;

import android.content.Context;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;

/**
 * 获取各登录方式的开关
 */
public class GetLoginTypeRequest extends BaseRequest {

    public GetLoginTypeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.LOGIN_TYPE;
    }
}
