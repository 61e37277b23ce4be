/*
 * Builds the sign-up and binding screen inside the parent LoginDialog. initViews looks up and
 * caches view ids, wires listeners and texts, then calls restoreInput to refill the username,
 * password and focus that saveInput stored. The sign-up button checks the format and the terms
 * box, then calls LoginPresenter.bindSignUp with the current user id from UserManager. Results
 * come back through onLoginSuccess, which hands the LoginResponse to the dialog, or through
 * onLoginError, which shows toasts. The back text reports success with an empty payload and
 * dismisses the dialog.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.LoginRequest.LoginResponse;
import com.belvilio.sdk.presenter.LoginPresenter;
import com.belvilio.sdk.util.EventTracker;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.res.ColorUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.widget.UnlockEditText;
import com.belvilio.sdk.view.widget.UnlockTermServiceView;

/**
 * 注册绑定界面<br>
 */
public class SignUpLayout extends BaseLayout implements

        UnlockEditText.OnEtFocusChangeListener,
        UnlockTermServiceView.OnTvClickListener {

    // parent dialog
    private LoginDialog parentDialog;
    /**
     * This is the activity used for color selectors and for the terms view. The base class holds
     * its own context.
     */
    private Activity ownerActivity;

    private int layoutId;
    // 登录游戏标题TV
    private int loginTvId;
    private TextView loginTv;
    // 用户名输入框
    private int usernameEtId;
    // 输入密码的文本框
    private int pwdEtId;
    private int signUpBtnId;
    /**
     * These are the ids of the terms view and of the back text; each is resolved once while still
     * zero.
     */
    private int termTvId;    private int backTvId;

    private Button signUpButton;
    private UnlockEditText usernameEt;
    private UnlockEditText pwdEt;
    private UnlockTermServiceView termView;    // 约束条约
    private TextView backTv;
    private LoginPresenter presenter;

    /**
     * Both username and password are kept between rebuilds, unlike the login screen, which keeps
     * only the name.
     */
    private String savedUsername;
    private String savedPassword;
    /**
     * Holds "username" or "pwd"; restoreInput focuses the password field only for "pwd".
     */
    private String focusedField;


    public SignUpLayout(LoginDialog parentDialog, Activity activity) {
        super(activity);
        this.parentDialog = parentDialog;
        this.ownerActivity = activity;
    }

    private boolean isUsernameValid(String username) {
        boolean res = true;
        if (!EventTracker.checkUsername(username.trim())) {
            res = false;
            ToastUtil.showResString(context, "unlock_login_username_format_error");
        }
        return res;
    }

    private boolean isCredentialsValid(String username, String password) {
        boolean res = true;
        if (isUsernameValid(username)) {
            res = isPasswordValid(password);
        } else {
            res = false;
        }
        return res;
    }

    private boolean isPasswordValid(String password) {
        boolean res = true;

        if (!EventTracker.checkPassword(password.trim())) {
            res = false;
            ToastUtil.showResString(context, "unlock_login_password_format_error");
        }
        return res;
    }


    /**
     * Binds the typed credentials to the current user id from UserManager. The format checks run
     * first, then the terms box.
     */
    private void submitSignUp() {
        String username = usernameEt.getInputText();
        String password = pwdEt.getInputText();
        if (isCredentialsValid(username, password)) {
            if (termView.isTermIvClicked()) {
                // 游客绑定登录
                presenter.bindSignUp(username, password, UserManager.getInstance().getUserId());
            } else {// 点选需要同意实现
                ToastUtil.showResString(context, "unlock_read_accepted_terms");
            }
        }
    }

    /**
     * Detaches the presenter and saves the input before asking the dialog to show the previous
     * layout, so the fields can be restored later.
     */
    private void finishRegistration() {
        presenter.detachView(this);
        saveInput();
        parentDialog.showPreviousLayout();

    }


    @Override
    public void onLoginSuccess(int requestType, BaseResponse response) {
        Logger.info("register successfully, so dismiss the dialog");
        // 销毁presenter层
        presenter.detachView(this);
        // The presenter is detached first; the cast assumes a successful response is a
        // LoginResponse.
        parentDialog.onLoginResult((LoginResponse) response);
    }

    @Override
    public void onLoginError(int requestType, SdkError sdkError) {
        // -1001 shows the network-error toast and -1002 is only logged. Every other code,
        // including 102, shows the error's message.
        if (-1001 == sdkError.getCode()) {
            Logger.error("response is null");
            ToastUtil.showResString(context, "unlock_network_error");
        } else if (-1002 == sdkError.getCode()) {
            Logger.error("user cancel the task");
        } else {
            ToastUtil.show(context, sdkError.getMessage());
        }
    }

    @Override
    protected void initViews() {
        if (layoutId == 0) {
            layoutId = ResourceUtil.getLayoutId(context, "unlock_layout_signupbinding");
        }

        // The content view must be set before any findViewById below.
        parentDialog.setContentView(layoutId);

        // 将控件和按钮根据其在布局中的id获取它们
        if (loginTvId == 0) {
            loginTvId = ResourceUtil.getViewId(context, "signupbinding_login_tv");
        }
        if (usernameEtId == 0) {
            usernameEtId = ResourceUtil.getViewId(context, "signupbinding_username_et");
        }
        if (pwdEtId == 0) {
            pwdEtId = ResourceUtil.getViewId(context, "signupbinding_pwd_et");
        }
        if (signUpBtnId == 0) {
            signUpBtnId = ResourceUtil.getViewId(context, "signupbinding_signup_btn");
        }
        if (termTvId == 0) {
            termTvId = ResourceUtil.getViewId(context, "signupbinding_term_tv");
        }
        if (backTvId == 0) {
            backTvId = ResourceUtil.getViewId(context, "signupbinding_backtogame_tv");
        }


        loginTv = (TextView) parentDialog.findViewById(loginTvId);
        usernameEt = (UnlockEditText) parentDialog.findViewById(usernameEtId);
        pwdEt = (UnlockEditText) parentDialog.findViewById(pwdEtId);
        signUpButton = (Button) parentDialog.findViewById(signUpBtnId);
        termView = (UnlockTermServiceView) parentDialog.findViewById(termTvId);
        backTv = (TextView) parentDialog.findViewById(backTvId);

        loginTv.setOnClickListener(this);

        usernameEt.setOnEtFocusChangeListener(this);
        pwdEt.setOnEtFocusChangeListener(this);
        signUpButton.setOnClickListener(this);
        termView.setOnTvClickListener(this);
        backTv.setOnClickListener(this);

        // 触摸回调
        signUpButton.setOnTouchListener(this);

        loginTv.setText(ResourceUtil.getStringId(context, "unlock_login_tv_title"));
        // The register title is set by view key rather than through a field, since the screen
        // keeps no reference to that view.
        setTextByKey(parentDialog, "signupbinding_register_tv", "unlock_register_tv_title");
        usernameEt.setInputHint(context.getString(ResourceUtil.getStringId(context, "unlock_user_et_hint")));
        pwdEt.setInputHint(context.getString(ResourceUtil.getStringId(context, "unlock_password_et_hint")));
        signUpButton.setText(ResourceUtil.getStringId(context, "unlock_signupbinding_button_content"));
        signUpButton.setTextColor(ColorUtil.getColorSelector(ownerActivity, "unlock_white", "unlock_pressed_orange"));
        backTv.setText(ResourceUtil.getStringId(context, "unlock_binding_tv_back"));
        backTv.setTextColor(ColorUtil.getColorSelector(ownerActivity, "unlock_term_begin_color", "unlock_term_begin_pressed_color"));

        restoreInput();
    }

    @Override
    protected void attachPresenter() {
        if (presenter == null) {
            // The second argument is false here; the login screen uses the one-argument
            // constructor.
            presenter = new LoginPresenter(context, false);
        }
        presenter.attachView(this);
    }

    @Override
    protected void saveInput() {

        savedUsername = usernameEt.getInputText();// 缓存账户密码
        savedPassword = pwdEt.getInputText();

    }

    @Override
    protected void restoreInput() {
        // An empty saved username leaves the field as it is. An empty saved password applies
        // setPwdOn instead of filling it.
        if (!TextUtils.isEmpty(savedUsername)) {
            usernameEt.setInputText(savedUsername);
        }

        if (!TextUtils.isEmpty(savedPassword)) {
            pwdEt.setInputText(savedPassword);
        } else {
            pwdEt.setPwdOn();
        }

        // regain the focus
        if ("pwd".equals(focusedField)) {
            pwdEt.requestEtFocus();
        } else {
            usernameEt.requestEtFocus();
        }

    }

    @Override
    protected void onCancel() {
        presenter.onCancel(1);
    }

    @Override
    public void onClick(View v) {

        // Title taps do nothing on this screen.
        if (loginTv == v) {
            // 标题点击不做处理
        } else if (signUpButton == v) {
            submitSignUp();
        } else if (backTv == v) {
            // The back path waits 300 ms on the calling thread, then tells the dialog
            // onLoginSuccess with type 0 and an empty payload before dismissing it.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            parentDialog.onLoginSuccess(0, "");
            parentDialog.dismiss();
        }

    }

    @Override
    public void onEtFocusChange(View view, boolean hasFocus) {                   // Focus事件
        if (usernameEt == view) {
            if (hasFocus) {
                focusedField = "username";
            }
        } else if (pwdEt == view && hasFocus) {
            // Only gaining focus is recorded; the last field that had focus is the one
            // restoreInput refocuses.
            focusedField = "pwd";
        }
    }

    @Override
    public void onTvClick(View view) {// 标签的点击方法

        showTermService(ownerActivity, termView);

    }

}
