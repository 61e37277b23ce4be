/*
 * Sends only the base request params to the TRANSLATE_INFO endpoint, since getUrl is the only
 * method it overrides.
 */
package com.belvilio.sdk.api.request.common;

import android.content.Context;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;

/**
 * 获取翻译接口的地址和key
 */
public class GetTranslateInfoRequest extends BaseRequest {

    public GetTranslateInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.TRANSLATE_INFO;
    }
}
