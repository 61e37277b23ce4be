/*
 * First step of password recovery: asks the server to send a code for the given account, posting
 * account on top of the BaseRequest parameters.
 */
package com.belvilio.sdk.api.request.password;

import android.content.Context;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 找回密码：向帐号绑定的邮箱发送验证码（响应 AccountEvent 2001，value 为帐号）
 */
public class SendChangePwdCodeRequest extends BaseRequest {

    /**
     * Sent exactly as given; nothing here checks it for null or empty.
     */
    private String account;

    public SendChangePwdCodeRequest(Context context, String account) {
        super(context);
        this.account = account;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.SEND_CHANGE_PWD_CODE;
    }

    @Override
    public Params buildParams() {
        Params params = super.buildParams();
        params.put("account", account);
        return params;
    }
}
