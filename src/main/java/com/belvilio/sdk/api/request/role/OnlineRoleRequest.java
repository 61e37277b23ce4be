/*
 * Online report for the current user; sends only the Requests.UserRequest parameters to
 * ONLINE_ROLE, with no role fields of its own.
 */
package com.belvilio.sdk.api.request.role;

import android.content.Context;

import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.config.ApiEndpoints;

/**
 * 角色在线上报（定时）
 */
public class OnlineRoleRequest extends Requests.UserRequest {

    public OnlineRoleRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.ONLINE_ROLE;
    }
}
