/*
 * Parses the reply of the password recovery and change calls into a type code and a value whose
 * meaning depends on that type.
 */
package com.belvilio.sdk.api.request.password;

import com.belvilio.sdk.api.request.BaseResponse;

import org.json.JSONObject;

/**
 * 找回/修改密码的响应：type 为 "2001"（验证码已发送，value=帐号）、"2002"（验证码正确，value=token）、"2003"（密码已修改）
 */
public class AccountEvent extends BaseResponse {

    private String type;
    private String value;

    public AccountEvent(String json) {
        super(json);
    }

    @Override
    protected void onParseData(JSONObject data) {
        // Both fields default to empty strings, so a reply without a type matches none of the
        // known codes.
        type = data.optString("type", "");
        value = data.optString("value", "");
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
