/*
 * Provides the sign-up screen inside a login dialog. initViews puts the register layout into the
 * dialog, binds the title, the two input fields, the sign-up button and the terms view, then
 * refills any saved input. Pressing sign-up checks the username, then the password, then the terms
 * box, and only then calls the presenter's registerUnlock; the presenter answers through
 * onLoginSuccess or onLoginError. Tapping the title detaches from the presenter, saves the typed
 * text and asks the dialog to show the login layout. The saved text and the last focused field are
 * held in fields so the next initViews can restore them.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
 * Unlock 游戏注册界面
 *
 */
public class RegisterLayout extends BaseLayout implements UnlockEditText.OnEtFocusChangeListener, UnlockTermServiceView.OnTvClickListener {

    /**
     * Hosts the content: setContentView and findViewById go through it, and it receives the
     * register result and the request to switch to login.
     */
    private LoginDialog dialog;
    private Activity ownerActivity;

    private LoginPresenter presenter;

    private TextView titleTv;
    private UnlockEditText usernameEt;
    private UnlockEditText pwdEt;
    private Button signupBtn;
    private UnlockTermServiceView termTv;

    /**
     * Each id stays zero until the first initViews looks it up, and a nonzero value is reused on
     * later calls.
     */
    private int layoutResId;
    private int loginTvResId;
    private int usernameEtResId;
    private int pwdEtResId;
    private int signupBtnResId;
    private int termTvResId;

    /**
     * Both stay null until saveInput runs, and each saveInput overwrites them.
     */
    private String usernameText;
    private String pwdText;
    /**
     * Holds "username" or "pwd", or null before any field gains focus; restoreInput treats any
     * value other than "pwd" as the username field.
     */
    private String lastFocusedField;

    public RegisterLayout(LoginDialog loginDialog, Activity activity) {
        super(activity);
        this.dialog = loginDialog;
        this.ownerActivity = activity;
    }

    /**
     * 确定用户名和密码符合规范，给出相应的提示Toast
     */
    private boolean validateUsername(String username) {
        boolean formatIsValid = true;

        // Only the trimmed text is checked, while submitRegistration passes the untrimmed text on.
        if (!EventTracker.checkUsername(username.trim())) {
            formatIsValid = false;
            ToastUtil.showResString(context, "unlock_login_username_format_error");
        }

        return formatIsValid;
    }

    private boolean validateCredentials(String username, String pwd) {
        // The && stops at the first failure, so at most one toast appears: with both fields bad,
        // only the username toast shows.
        return validateUsername(username) && validatePassword(pwd);
    }

    private boolean validatePassword(String pwd) {
        boolean formatIsValid = true;

        if (!EventTracker.checkPassword(pwd.trim())) {
            formatIsValid = false;
            ToastUtil.showResString(context, "unlock_login_password_format_error");
        }

        return formatIsValid;
    }

    /**
     * 提交注册账号
     */
    private void submitRegistration() {
        // Format checks run before the terms check, so the terms toast appears only when both
        // fields pass.
        String username = usernameEt.getInputText();
        String pwd = pwdEt.getInputText();

        if (validateCredentials(username, pwd)) {
            if (termTv.isTermIvClicked()) {
                presenter.registerUnlock(username, pwd);
            } else {
                ToastUtil.showResString(context, "unlock_read_accepted_terms");
            }
        }
    }


    /**
     * Presenter 回调
     */
    // 注册成功回调
    @Override
    public void onLoginSuccess(int requestId, BaseResponse response) {
        // Detaching first means no further presenter callbacks reach this layout once the dialog
        // takes the result.
        Logger.info("register successfully, so dismiss the dialog");

        // 取消回调
        presenter.detachView(this);

        // The response must be a LoginResponse, or this cast throws a ClassCastException.
        dialog.onLoginResult((LoginResponse) response);
    }

    // 注册失败回调
    @Override
    public void onLoginError(int requestId, SdkError sdkError) {

        // 普通错误：会显示message
        if (-1001 == sdkError.getCode()) {
            // Code -1001 gets a fixed network-error toast instead of the error's message.
            Logger.error("response is null");
            ToastUtil.showResString(context, "unlock_network_error");
        } else if (-1002 == sdkError.getCode()) {
            // Code -1002 is only logged, so the user sees no toast.
            Logger.error("user cancel the task");
        } else {
            // Any other code shows the message carried by the error.
            ToastUtil.show(context, sdkError.getMessage());
        }
    }

    private void goToLogin() {
        // 取消回调
        presenter.detachView(this);

        // Saving before the dialog switches layouts keeps the typed text for the next time this
        // layout builds its views.
        saveInput();
        dialog.showLoginLayout();
    }

    @Override
    protected void initViews() {
        if (layoutResId == 0) {
            layoutResId = ResourceUtil.getLayoutId(context, "unlock_layout_register");
        }
        // The content must be set before the findViewById calls below, or they would search the
        // previous layout.
        dialog.setContentView(layoutResId);

        // 初始化ID
        if (loginTvResId == 0) {
            loginTvResId = ResourceUtil.getViewId(context, "register_login_tv");
        }

        if (usernameEtResId == 0) {
            usernameEtResId = ResourceUtil.getViewId(context, "register_username_et");
        }

        if (pwdEtResId == 0) {
            pwdEtResId = ResourceUtil.getViewId(context, "register_pwd_et");
        }

        if (signupBtnResId == 0) {
            signupBtnResId = ResourceUtil.getViewId(context, "register_signup_btn");
        }

        if (termTvResId == 0) {
            termTvResId = ResourceUtil.getViewId(context, "register_term_tv");
        }

        titleTv = (TextView) dialog.findViewById(loginTvResId);
        usernameEt = (UnlockEditText) dialog.findViewById(usernameEtResId);
        pwdEt = (UnlockEditText) dialog.findViewById(pwdEtResId);
        signupBtn = (Button) dialog.findViewById(signupBtnResId);
        termTv = (UnlockTermServiceView) dialog.findViewById(termTvResId);

        // 添加基本响应事件
        titleTv.setTextColor(ColorUtil.getColorSelector(ownerActivity, "unlock_title_unfocus_text_color", "unlock_orange"));
        // The title acts as the link back to the login screen, handled in onClick.
        titleTv.setOnClickListener(this);
        usernameEt.setOnEtFocusChangeListener(this);
        pwdEt.setOnEtFocusChangeListener(this);
        signupBtn.setTextColor(ColorUtil.getColorSelector(ownerActivity, "unlock_white", "unlock_pressed_orange"));
        signupBtn.setOnClickListener(this);
        signupBtn.setOnTouchListener(this);
        termTv.setOnTvClickListener(this);

        // 互动文字处理
        titleTv.setText(ResourceUtil.getStringId(
                context, "unlock_login_tv_title"));
        setTextByKey(dialog, "register_register_tv", "unlock_register_tv_title");
        usernameEt.setInputHint(context.getString(ResourceUtil.getStringId(
                context, "unlock_user_et_hint")));
        pwdEt.setInputHint(context.getString(ResourceUtil.getStringId(
                context, "unlock_password_et_hint")));
        Logger.debug("RegisterLayout pwd hint = " + ownerActivity.getString(ResourceUtil.getStringId(
                ownerActivity, "unlock_password_et_hint")));
        signupBtn.setText(ResourceUtil.getStringId(
                context, "unlock_signup_button_content"));

        // Restoring runs last because it needs the fields found above.
        restoreInput();
    }

    @Override
    protected void attachPresenter() {
        // The presenter is created once and reused, so repeated attach calls only re-register this
        // view.
        if (presenter == null) {
            presenter = new LoginPresenter(context);
        }
        presenter.attachView(this);
    }

    @Override
    protected void saveInput() {
        usernameText = usernameEt.getInputText();
        pwdText = pwdEt.getInputText();
    }

    @Override
    protected void restoreInput() {
        // 恢复用户名
        if (!TextUtils.isEmpty(usernameText)) {
            usernameEt.setInputText(usernameText);
        }

        // 恢复密码
        if (!TextUtils.isEmpty(pwdText)) {
            pwdEt.setInputText(pwdText);
        } else {
            // With no saved password, setPwdOn is called instead of filling the field.
            pwdEt.setPwdOn();
        }

        // Focus returns to the password field only if it was the last one focused; otherwise the
        // username field gets focus.
        if ("pwd".equals(lastFocusedField)) {
            pwdEt.requestEtFocus();
        } else {
            usernameEt.requestEtFocus();
        }
    }

    @Override
    protected void onCancel() {
        // This needs attachPresenter to have run, or presenter is null.
        presenter.onCancel(1);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and clicks from any other view are ignored.
        if (titleTv == v) {
            goToLogin();
        } else if (signupBtn == v) {
            submitRegistration();
        }
    }

    /**
     * 记录最后被聚焦的EditText
     */
    @Override
    public void onEtFocusChange(View view, boolean hasFocus) {
        // Losing focus never clears the record, so it keeps the last field that gained focus.
        if (usernameEt == view) {
            if (hasFocus) {
                lastFocusedField = "username";
            }
        } else if (pwdEt == view) {
            if (hasFocus) {
                lastFocusedField = "pwd";
            }
        }
    }

    @Override
    public void onTvClick(View view) {
        // The terms view is passed along with the activity.
        showTermService(ownerActivity, termTv);
    }
}
