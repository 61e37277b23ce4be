/*
 * Drives the password-change screens. Each public action shows the view's loading state, builds
 * one of three password requests and hands it to a new ChangePwdTask, which later calls back
 * onSuccess or onError here. Every callback checks isViewAttached before touching the view, so a
 * result that arrives after detachView is dropped.
 */
package com.belvilio.sdk.presenter;

import android.content.Context;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.password.AccountEvent;
import com.belvilio.sdk.api.request.password.ChangePwdRequest;
import com.belvilio.sdk.api.request.password.CheckChangePwdCodeRequest;
import com.belvilio.sdk.api.request.password.SendChangePwdCodeRequest;
import com.belvilio.sdk.task2.ChangePwdTask;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.UnlockView;

public class ChangePwdPresenter implements Presenter {
    private final String tag = "ChangePwdPresent";

    private Context context;
    /**
     * Replaced on every startTask call, so onCancel can reach only the most recently started
     * request.
     */
    private ChangePwdTask task;
    private UnlockView view;

    public ChangePwdPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(UnlockView unlockview) {
        this.view = null;
    }

    @Override
    public void attachView(UnlockView unlockview) {
        view = unlockview;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Cancelling the task stops its result callback, so this method reports USER_CANCELLED itself,
     * using the caller's type as the result code.
     */
    @Override
    public void onCancel(int type) {
        Logger.info(tag, "user cancel the task of the ChangePwdPresent");

        if (task != null) {
            task.cancelRequest();
        }
        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(type, ErrorCodes.USER_CANCELLED);
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {

        if (isViewAttached()) {
            view.hideLoading();
            AccountEvent event = (AccountEvent) result;
            // The response's type string becomes the view's result code; for example "2" gives
            // showResult(2, result). Text that is not an integer makes parseInt throw
            // NumberFormatException.
            int resCode = Integer.parseInt(event.getType());
            view.showResult(resCode, result);
        }

    }

    @Override
    public void onError(ErrorCodes.SdkError error) {

        if (isViewAttached()) {
            view.hideLoading();
            // Errors are always reported with code 1, whichever request failed.
            view.showResult(1, error);
        }
    }


    public void sendChangePwdCode(String account) {
        Logger.info(tag, "doSendChangePwdCode() is called");

        if (isViewAttached()) view.showLoading();
        SendChangePwdCodeRequest req = new SendChangePwdCodeRequest(context, account);
        startTask(req);
    }

    public void changePwd(String oldPwd, String newPwd) {
        Logger.info(tag, "doChangePwd() is called");

        if (isViewAttached()) view.showLoading();
        ChangePwdRequest req = new ChangePwdRequest(context, oldPwd, newPwd);
        startTask(req);
    }


    public void checkChangePwdCode(String account, String code) {
        Logger.info(tag, "doCheckChangePwdCode() is called");

        if (isViewAttached()) view.showLoading();
        CheckChangePwdCodeRequest req = new CheckChangePwdCodeRequest(context, account, code);
        startTask(req);
    }

    /**
     * A new task is built for each call because an AsyncTask instance can be executed only once.
     */
    private void startTask(BaseRequest req) {
        Logger.info(tag, "executeChangePwd() is called");
        task = new ChangePwdTask(this, req);
        task.executeRequest();
    }

}
