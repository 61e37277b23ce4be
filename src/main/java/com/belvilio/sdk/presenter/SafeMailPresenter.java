package com.belvilio.sdk.presenter;

import android.content.Context;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.AccountRequests;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.task2.SafeMailTask;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.View2;

public class SafeMailPresenter implements Presenter {
    private final String tag = "SafeMailPresent";

    private Context context;
    private SafeMailTask task;
    private View2 view;

    public SafeMailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(View2 unlockview) {
        this.view = null;
    }

    @Override
    public void attachView(View2 unlockview) {
        view = unlockview;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onCancel2(int type) {
        Logger.info(tag, "user cancel the task of the SafetyPresent");

        if (task != null) {
            task.cancel2();
        }
        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(type, ErrorCodes.USER_CANCELLED);
        }
    }

    @Override
    public void onSuccess2(BaseResponse result) {

        if (isViewAttached()) {
            view.hideLoading();

            AccountRequests.TypeResponse event = (AccountRequests.TypeResponse) result;

            int resCode = Integer.parseInt(event.getType());
            view.showResult(resCode, result);
        }

    }

    @Override
    public void onError(ErrorCodes.SdkError error) {

        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(1, error);
        }
    }


    public void sendBindCode(String email, String token) {
        Logger.info(tag, "doSendBindCode() is called");

        if (isViewAttached()) view.showLoading();
        AccountRequests.BindMailRequest req = new AccountRequests.BindMailRequest(context, token, email);
        startTask(req);
    }

    public void bindSecurityEmail(String email, String code, String token) {
        Logger.info(tag, "doBindSecurityEmail() is called");

        if (isViewAttached()) view.showLoading();
        AccountRequests.BindCodeRequest req = new AccountRequests.BindCodeRequest(context, token, email, code);
        startTask(req);
    }


    private void startTask(BaseRequest req) {
        Logger.info(tag, "executeSafety() is called");
        task = new SafeMailTask(this, req);
        task.execute2();
    }
}
