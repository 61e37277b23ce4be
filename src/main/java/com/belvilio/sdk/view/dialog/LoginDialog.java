package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.LoginRequest.LoginResponse;
import com.belvilio.sdk.api.request.AccountRequests;
import com.belvilio.sdk.api.request.AccountRequests.TypeResponse;
import com.belvilio.sdk.api.request.password.AccountEvent;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.control.LoginControl;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.PrefUtil;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.ui.KeyboardUtil;
import com.belvilio.sdk.view.layout.BaseLayout;
import com.belvilio.sdk.view.layout.LogInfoLayout;
import com.belvilio.sdk.view.layout.LoginView;
import com.belvilio.sdk.view.layout.RegisterLayout;
import com.belvilio.sdk.view.layout.SelectBindingLayout;
import com.belvilio.sdk.view.layout.SignUpLayout;

/**
 * Full-screen login dialog shared process-wide. It holds the login callback, account events and
 * the data handed between screens.
 */
public class LoginDialog extends Dialog
{
    /**
     * Bound to one Activity; getInstance with another Activity builds a new dialog for it.
     */
    private static LoginDialog instance = null;
    private Activity activity;
    private UnlockInterface.Callback<String> callback;
    private LoginView loginLayout;
    private RegisterLayout registerLayout;
    private LogInfoLayout logInfoLayout;
    private SelectBindingLayout selectBindingLayout;
    private SignUpLayout signUpLayout;
    /**
     * The layout on screen and the one shown before it, for showPreviousLayout.
     */
    private BaseLayout currentLayout;
    private BaseLayout previousLayout;
    String token;
    String accountName;
    public TipsDialog tipsDialog = null;
    private boolean finished = true;
    String pendingData;
    /**
     * An auto-login success (onLoginSuccess 0) sends this to the callback: the result of the
     * guest's auto-login, kept while the binding choice is shown.
     */
    String guestLoginResult = "";
    
    private LoginDialog(Activity activity)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setCanceledOnTouchOutside(false);
        this.activity = activity;
    }
    
    public static LoginDialog getInstance(Activity activity)
    {
        if (instance == null || instance.activity != activity)
        {
            synchronized (LoginDialog.class)
            {
                if (instance == null || instance.activity != activity)
                {
                    instance = new LoginDialog(activity);
                }
            }
        }
        return instance;
    }
    
    /**
     * When auto-login applies, the completion flag is stored and the login layout runs the
     * auto-login for the saved login type; its result arrives like a tapped login.
     */
    private void checkAutoLogin()
    {
        if (LoginControl.shouldAutoLogin(activity))
        {
            PrefUtil.putBoolean(activity, "AutoLoginComplete", true);
            showLoginLayout();
            loginLayout.autoLogin(LoginCache.getLoginFlag(activity));
        }
        else
        {
            showLoginLayout();
        }
    }
    
    /**
     * A new dialog bound to this Activity replaces the shared one, which is closed if showing.
     */
    public static LoginDialog newInstance(Activity activity)
    {
        synchronized (LoginDialog.class)
        {
            if (instance != null && instance.isShowing())
            {
                instance.dismiss();
            }
            instance = new LoginDialog(activity);
        }
        return instance;
    }
    
    /**
     * Keeps the game callback and attaches the first layout; show() then puts the dialog on screen.
     */
    public LoginDialog setCallback(UnlockInterface.Callback<String> callback)
    {
        this.callback = callback;
        checkAutoLogin();
        return this;
    }
    
    public LoginDialog showWithCallback(final UnlockInterface.Callback<String> callback)
    {
        this.callback = callback;
        checkAutoLogin();
        show();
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
     * reentrant startShow will not reshow the dialog. autologin 0 reports guestLoginResult; any other
     * value reports result.
     */
    public void onLoginSuccess(int autologin, String result)
    {
        LogReportControl.reportFireBase(activity);
        if (callback != null)
        {
            PrefUtil.putBoolean(activity, "AutoLoginComplete", true);
            Logger.info("AutoLoginComplete Set true");
            finished = true;
            if (autologin == 0)
            {
                callback.onSuccess(guestLoginResult);
            }
            else
            {
                callback.onSuccess(result);
            }
            
            AdjustEventHelper.reportLoginAfter7DaysFromActivation();
            AdjustEventHelper.reportRegisterGameAccount();
            AdjustEventHelper.reportLoginTwiceWithin5DaysFromActivation();
            AdjustEventHelper.reportFiveLoginsInDay();
        }
    }
    
    public void onAccountEvent(AccountEvent event)
    {
        
        // A type that is not numeric throws NumberFormatException. 2001 stores the account name,
        // 2002 stores the token, 2003 returns to the login layout, and any other code is ignored.
        int code = Integer.parseInt(event.getType());
        if (code == 2001)
        {
            accountName = event.getValue();
        }
        else if (code == 2002)
        {
            token = event.getValue();
            Logger.info("account event 2002: token kept");
        }
        else if (code == 2003)
        {
            showLoginLayout();
            ToastUtil.showResString(activity, "unlock_account_change_pwd_success");
        }
    }
    
    public void onLoginResult(LoginResponse event)
    {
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
        
        if (code == AccountRequests.CODE_VERCODE_SENT)
        {
            ToastUtil.showResString(activity, "unlock_vercode_email_send_success");
        }
        else if (code == AccountRequests.CODE_MAIL_BOUND)
        {
            ToastUtil.showResString(activity, "unlock_security_email_bind_success");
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
            loginLayout = new LoginView(this, activity);
        rememberLayout(loginLayout);
        loginLayout.attachTo(this);
    }
    
    public void showRegisterLayout()
    {
        if (registerLayout == null)
            registerLayout = new RegisterLayout(this, activity);
        rememberLayout(registerLayout);
        registerLayout.attachTo(this);
    }
    
    /**
     * A guest's auto-login ends here: bind the guest account or continue with result.
     */
    public void showSelectBindingLayout(String result)
    {
        guestLoginResult = result;
        if (selectBindingLayout == null)
            selectBindingLayout = new SelectBindingLayout(this, activity);
        rememberLayout(selectBindingLayout);
        selectBindingLayout.attachTo(this);
    }
    
    public void showSignUpLayout()
    {
        if (signUpLayout == null)
            signUpLayout = new SignUpLayout(this, activity);
        rememberLayout(signUpLayout);
        signUpLayout.attachTo(this);
    }
    
    public void showLogLayout()
    {
        if (logInfoLayout == null)
            logInfoLayout = new LogInfoLayout(this, activity);
        rememberLayout(logInfoLayout);
        logInfoLayout.attachTo(this);
    }
    
    /**
     * Goes back to the layout shown before the current one; the login layout when there is none.
     */
    public void showPreviousLayout()
    {
        if (previousLayout == null)
        {
            showLoginLayout();
            return;
        }
        BaseLayout layout = previousLayout;
        rememberLayout(layout);
        layout.attachTo(this);
    }
    
    private void rememberLayout(BaseLayout layout)
    {
        if (currentLayout != layout)
        {
            previousLayout = currentLayout;
            currentLayout = layout;
        }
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
