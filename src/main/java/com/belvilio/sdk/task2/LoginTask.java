/*
 * Runs a login request in the background and hands the presenter either a LoginResponse parsed
 * from a successful reply or an SdkError for an empty or failed one.
 */
package com.belvilio.sdk.task2;

import android.text.TextUtils;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.LoginRequest;
import com.belvilio.sdk.presenter.Presenter;

public class LoginTask extends TaskModel {


    public LoginTask(Presenter presenter, BaseRequest req) {
        super(presenter, req);
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        presenter.onSuccess(resp);
    }

    @Override
    public void onError(ErrorCodes.SdkError error) {
        presenter.onError(error);
    }

    @Override
    protected void processResult(String result) {
        // TextUtils.isEmpty covers both null and empty text, which report EMPTY_RESPONSE without
        // parsing.
        if (TextUtils.isEmpty(result)) {
            onError(ErrorCodes.EMPTY_RESPONSE);
            return;
        }

        // Only this generic parse decides success; the LoginResponse is built from the same text
        // afterwards.
        BaseResponse response = new BaseResponse(result);
        if (response.isSuccess()) {
            onSuccess(new LoginRequest.LoginResponse(result));
        } else {
            onError(response.toError());
        }
    }
}
