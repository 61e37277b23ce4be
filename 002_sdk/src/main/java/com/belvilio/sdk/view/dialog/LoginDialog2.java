package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.LoginRequest.FacebookLoginRequest;
import com.belvilio.sdk.api.request.SafeMailRequest.TypeResponse;
import com.belvilio.sdk.api.request.account.AccountEvent;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.control.LoginControl;
import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.PrefUtil;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.ui.KeyboardUtil;
import com.belvilio.sdk.view.layout.LoginLayout;

/**
 * Full-screen login dialog shared process-wide. It holds the login callback, account events and
 * the data handed between screens.
 */
public class LoginDialog2 extends Dialog
{
    /**
     * Built once from the first Activity; later getInstance arguments are ignored.
     */
    private static LoginDialog2 instance = null;
    private Activity activity;
    private UnlockInterface.Callback<String> callback;
    private LoginLayout loginLayout;
    String token;
    String accountName;
    public TipsDialog tipsDialog = null;
    private boolean finished = true;
    String pendingData;
    /**
     * An auto-login success sends this empty string to the callback, not a password.
     */
    String defaultValue = "";
    
    private LoginDialog2(Activity activity)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setCanceledOnTouchOutside(false);
        this.activity = activity;
    }
    
    public static LoginDialog2 getInstance(Activity activity)
    {
        if (instance == null)
        {
            synchronized (LoginDialog2.class)
            {
                if (instance == null)
                {
                    instance = new LoginDialog2(activity);
                }
            }
        }
        return instance;
    }
    
    /**
     * When auto-login applies, no layout is attached and only the completion flag is stored.
     */
    private void checkAutoLogin()
    {
        if (LoginControl.shouldAutoLogin(activity))
        {
            PrefUtil.putBoolean(activity, "AutoLoginComplete", true);
        }
        else
        {
            showLoginLayout();
        }
    }
    
    public LoginDialog2 showWithCallback(final UnlockInterface.Callback<String> callback)
    {
        this.callback = callback;
        checkAutoLogin();
        return this;
    }
    
    public void startShow()
    {
        Logger.debug("LoginDialog onStartShow() isFinish = " + finished);
        if (!finished)
        {
            // The dialog is shown before the tips dialog so that the tips dialog ends up on top.
            show();
            if (tipsDialog != null)
            {
                tipsDialog.startShow();
            }
        }
    }
    
    /**
     * Does nothing without a callback. The flag and finished are set before the callback so a
     * reentrant startShow will not reshow the dialog. autologin 0 reports defaultValue; any other
     * value reports userPass.
     */
    public void onLoginSuccess(int autologin, String userPass)
    {
        LogReportControl.reportFireBase(activity);
        if (callback != null)
        {
            PrefUtil.putBoolean(activity, "AutoLoginComplete", true);
            Logger.info("AutoLoginComplete Set true");
            finished = true;
            if (autologin == 0)
            {
                callback.onSuccess(defaultValue);
            }
            else
            {
                callback.onSuccess(userPass);
            }
            
            AdjustEventHelper.trackLoginEvent();
            AdjustEventHelper.trackAccountEvent();
            AdjustEventHelper.trackUserEvent();
            AdjustEventHelper.trackSessionEvent();
        }
    }
    
    public void onAccountEvent(AccountEvent event)
    {
        
        // A type that is not numeric throws NumberFormatException. 2001 stores the account name,
        // 2002 stores the token, 2003 returns to the login layout, and any other code is ignored.
        int code = Integer.parseInt(event.getType());
        if (code == 2001)
        {
            accountName = event.getData();
        }
        else if (code == 2002)
        {
            token = event.getData();
            Logger.info(token);
        }
        else if (code == 2003)
        {
            showLoginLayout();
            ToastUtil.show(activity, "unlock_account_change_pwd_success");
        }
    }
    
    public void onLoginResult(FacebookLoginRequest event)
    {
        
        if (callback != null)
        {}
        
        // Reported as a non-auto login, so the request result reaches the callback; the dialog
        // then closes.
        onLoginSuccess(1, event.getResult());
        this.dismiss();
    }
    
    public void onMailTypeEvent(TypeResponse event)
    {
        // Same NumberFormatException risk; only 2004 and 2005 show a toast.
        int code = Integer.parseInt(event.getType());
        
        Logger.debug("safeMailType = " + code);
        
        if (code == 2004)
        {
            ToastUtil.show(activity, "unlock_vercode_email_send_success");
        }
        else if (code == 2005)
        {
            ToastUtil.show(activity, "unlock_security_email_bind_success");
        }
    }
    
    public void onLoginFail(SdkError error)
    {
        if (callback != null)
        {
            callback.onFail(error.getCode(), error.getMessage());
        }
    }
    
    public void setPendingData(String pendingData)
    {
        this.pendingData = pendingData;
    }
    
    /**
     * The tips dialog is stopped first so that both dialogs are restored together by startShow.
     */
    public void stopAndDismiss()
    {
        Logger.debug("LoginDialog onStopDismiss() isShowing = " + isShowing());
        if (isShowing())
        {
            if (tipsDialog != null)
            {
                tipsDialog.stopAndDismiss();
            }
            finished = false;
            super.dismiss();
        }
        else
        {
            finished = true;
        }
    }
    
    public void showLoginLayout()
    {
        if (loginLayout == null)
            loginLayout = new LoginLayout(this, activity);
        loginLayout.attachTo(this);
    }
    
    public String getAccountName()
    {
        return accountName;
    }
    
    public void clearAccountName()
    {
        // Cleared to an empty string, not null, so getAccountName returns "" afterwards.
        accountName = "";
    }
    
    public String getToken()
    {
        return token;
    }
    
    public void clearToken()
    {
        token = "";
    }
    
    /**
     * Hands out pending data once. Later calls return "" until setPendingData runs again, and null
     * also gives "".
     */
    public String takePendingData()
    {
        String data = "";
        if (pendingData != null)
        {
            data = pendingData;
            pendingData = "";
        }
        return data;
    }
    
    @Override
    public void show()
    {
        
        super.show();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        if (MotionEvent.ACTION_UP == action)
        {
            // Releasing a touch anywhere on the dialog hides the soft keyboard.
            KeyboardUtil.hideKeyboard(activity, getWindow().getDecorView());
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public void onBackPressed()
    {}
}
