/*
 * Immutable holder: both fields are final and set only by the constructor, and rawResponse is
 * whatever the creator passed, including null.
 */
package com.belvilio.rely.entity.data;

/**
 * 一次网络请求的结果: 是否得到了 HTTP 200 的回复, 以及回复原文
 */
public class ResponseData {
    private final boolean success;
    private final String rawResponse;

    public ResponseData(boolean success, String rawResponse) {
        this.success = success;
        this.rawResponse = rawResponse;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
