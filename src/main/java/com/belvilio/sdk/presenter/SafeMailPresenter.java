/*
 * Runs the security-email binding flow. sendBindCode and bindSecurityEmail show loading, build an
 * AccountRequests request with the caller's token and start a new SafeMailTask. Its result comes
 * back through onSuccess or onError and is shown only while a view is attached.
 */
package com.belvilio.sdk.presenter;

import android.content.Context;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.AccountRequests;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.task2.SafeMailTask;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.UnlockView;

public class SafeMailPresenter implements Presenter {
    private final String tag = "SafeMailPresent";

    private Context context;
    /**
     * Overwritten by each startTask call, so onCancel reaches only the most recent request.
     */
    private SafeMailTask task;
    private UnlockView view;

    public SafeMailPresenter(Context context) {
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

    @Override
    public void onCancel(int type) {
        Logger.info(tag, "user cancel the task of the SafetyPresent");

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

            AccountRequests.TypeResponse event = (AccountRequests.TypeResponse) result;

            // The response's type string becomes the result code; for example "3" gives
            // showResult(3, result). Text that is not an integer makes parseInt throw
            // NumberFormatException.
            int resCode = Integer.parseInt(event.getType());
            view.showResult(resCode, result);
        }

    }

    @Override
    public void onError(ErrorCodes.SdkError error) {

        if (isViewAttached()) {
            view.hideLoading();
            // Every error is reported under code 1.
            view.showResult(1, error);
        }
    }


    public void sendBindCode(String email, String token) {
        Logger.info(tag, "doSendBindCode() is called");

        if (isViewAttached()) view.showLoading();
        // The request constructor takes the token before the email, the reverse of this method's
        // parameter order.
        AccountRequests.BindMailRequest req = new AccountRequests.BindMailRequest(context, token, email);
        startTask(req);
    }

    public void bindSecurityEmail(String email, String code, String token) {
        Logger.info(tag, "doBindSecurityEmail() is called");

        if (isViewAttached()) view.showLoading();
        AccountRequests.BindCodeRequest req = new AccountRequests.BindCodeRequest(context, token, email, code);
        startTask(req);
    }


    /**
     * A new task is needed per call because an AsyncTask runs only once.
     */
    private void startTask(BaseRequest req) {
        Logger.info(tag, "executeSafety() is called");
        task = new SafeMailTask(this, req);
        task.executeRequest();
    }
}
