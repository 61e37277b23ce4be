package com.belvilio.sdk.task2;

import android.text.TextUtils;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.AccountRequests;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.presenter.Presenter;

public class SafeMailTask extends TaskModel {




    public SafeMailTask(Presenter presenter, BaseRequest req) {
        super(presenter, req);
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        presenter.onSuccess2(resp);
    }

    @Override
    public void onError(ErrorCodes.SdkError error) {
        presenter.onError(error);
    }

    @Override
    protected void processResult(String s) {
        if (TextUtils.isEmpty(s)) {
            onError(ErrorCodes.EMPTY_RESPONSE);
            return;
        }

        BaseResponse resp2 = new BaseResponse(s);
        if (resp2.isSuccess()) {
            AccountRequests.TypeResponse resp3 = new AccountRequests.TypeResponse(s);
            onSuccess(resp3);
        } else {
            onError(resp2.toError());
        }
    }


}
