package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.UnlockView;
import com.belvilio.sdk.view.dialog.WebDialog;
import com.belvilio.sdk.view.widget.LoadingView;
import com.belvilio.sdk.view.widget.UnlockTermServiceView;

/**
 * Base of the screens shown inside the SDK dialogs. attachTo puts the screen into a dialog:
 * initViews (which sets the content view and restores the input), initData, initListeners, then
 * attachPresenter. Presenter results arrive through UnlockView.showResult and are handed to
 * onLoginSuccess / onLoginError.
 */
public abstract class BaseLayout implements View.OnClickListener, View.OnTouchListener, UnlockView {

    protected Context context;
    protected Activity activity;
    protected Activity ownerActivity;

    private LoadingView loadingView;

    public BaseLayout(Activity activity) {
        this.activity = activity;
        this.ownerActivity = activity;
        this.context = activity;
    }

    public void attachTo(Dialog dialog) {
        Logger.debug(getClass().getSimpleName() + " attachTo " + dialog.getClass().getSimpleName());
        initViews();
        initData();
        initListeners();
        attachPresenter();
    }

    /**
     * Sets the layout as the dialog's content view and finds its views.
     */
    protected abstract void initViews();

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void attachPresenter() {
    }

    /**
     * Keeps what was typed before the screen is left.
     */
    protected void saveInput() {
    }

    /**
     * Puts the kept input back into the views.
     */
    protected void restoreInput() {
    }

    /**
     * Cancels the running request; called when the loading indicator is cancelled.
     */
    protected void onCancel() {
    }

    public void onLoginSuccess(int code, BaseResponse response) {
    }

    public void onLoginError(int code, ErrorCodes.SdkError error) {
    }

    @Override
    public void showResult(int code, BaseResponse response) {
        onLoginSuccess(code, response);
    }

    @Override
    public void showResult(int code, ErrorCodes.SdkError error) {
        onLoginError(code, error);
    }

    @Override
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(activity, true);
            loadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BaseLayout.this.onCancel();
                }
            });
        }
        if (loadingView.canShow()) {
            loadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    /**
     * Touch feedback: the view shows its pressed state while touched. The event is not consumed,
     * so the click still follows.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setPressed(false);
        }
        return false;
    }

    /**
     * Sets the text of the TextView named idName in the dialog to the string named stringName.
     */
    protected void setTextByKey(Dialog dialog, String idName, String stringName) {
        TextView textView = (TextView) dialog.findViewById(ResourceUtil.getViewId(context, idName));
        textView.setText(ResourceUtil.getStringId(context, stringName));
    }

    /**
     * The terms text was tapped: the terms are shown in the web dialog.
     */
    protected void showTermService(Activity activity, UnlockTermServiceView termView) {
        Logger.info("showTermService() is called");
        WebDialog.getInstance(activity).show();
    }
}
