/*
 * Sends the old and new password to the CHANGE_PWD endpoint, adding old_pwd and new_pwd to the
 * user parameters built by Requests.UserRequest.
 */
package com.belvilio.sdk.api.request.password;

import android.content.Context;

import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.util.Params;

/**
 * 修改密码（响应 AccountEvent 2003）。oldPwd 为当前用户的旧密码，或找回密码时校验验证码得到的token。
 */
public class ChangePwdRequest extends Requests.UserRequest {

    private String oldPwd;
    private String newPwd;

    public ChangePwdRequest(Context context, String oldPwd, String newPwd) {
        super(context);
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.CHANGE_PWD;
    }

    @Override
    public Params buildParams() {
        // Starting from the parent's Params keeps its common fields; only the two password fields
        // are added on top.
        Params params = super.buildParams();
        params.put("old_pwd", oldPwd);
        params.put("new_pwd", newPwd);
        return params;
    }
}
