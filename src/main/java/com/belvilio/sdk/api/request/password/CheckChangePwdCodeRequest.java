/*
 * Second step of password recovery: posts the account and the emailed code to the
 * CHECK_CHANGE_PWD_CODE endpoint.
 */
package com.belvilio.sdk.api.request.password;

import android.content.Context;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 找回密码：校验邮箱验证码（响应 AccountEvent 2002，value 为改密码用的token）
 */
public class CheckChangePwdCodeRequest extends BaseRequest {

    private String account;
    private String code;

    public CheckChangePwdCodeRequest(Context context, String account, String code) {
        super(context);
        this.account = account;
        this.code = code;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.CHECK_CHANGE_PWD_CODE;
    }

    @Override
    public Params buildParams() {
        // Extends BaseRequest rather than Requests.UserRequest, so only the base parameters plus
        // account and code are sent.
        Params params = super.buildParams();
        params.put("account", account);
        params.put("code", code);
        return params;
    }
}
