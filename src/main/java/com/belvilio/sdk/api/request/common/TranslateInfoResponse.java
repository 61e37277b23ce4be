/*
 * Reads the translation service URL and subscription key out of the data object in onParseData and
 * exposes them through getters.
 */
package com.belvilio.sdk.api.request.common;

import com.belvilio.sdk.api.request.BaseResponse;

import org.json.JSONObject;

/**
 * 翻译接口的地址（api_url）和key（subscription_key）
 */
public class TranslateInfoResponse extends BaseResponse {

    private String apiUrl;
    private String subscriptionKey;

    public TranslateInfoResponse(String json) {
        super(json);
    }

    @Override
    protected void onParseData(JSONObject data) {
        // A key missing from the response gives an empty string rather than null, so callers
        // should test for emptiness.
        apiUrl = data.optString("api_url", "");
        subscriptionKey = data.optString("subscription_key", "");
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getSubscriptionKey() {
        return subscriptionKey;
    }
}
