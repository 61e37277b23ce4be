/*
 * The layout is attached to a TipsDialog, and its mode picks both the screen and the presenter:
 * SafeMailPresenter for BINDMAIL, ChangePwdPresenter otherwise. Clicks send, check or change
 * through that presenter, and results come back through onLoginSuccess. That method first forwards
 * the response to LoginDialog and then moves this layout on by the result code. The fields mode,
 * account, token and codeSent carry the flow between clicks and results, and they survive later
 * attaches of the same instance.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.AccountRequests;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.password.AccountEvent;
import com.belvilio.sdk.presenter.ChangePwdPresenter;
import com.belvilio.sdk.presenter.SafeMailPresenter;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.TipsDialog;

/**
 * Password retrieval inside the tips dialog. RETRIEVEPWD: the account gets a verification code
 * (2001), the code is checked (2002, the server's token is kept by LoginDialog); then EDITNEWPWD:
 * the new password is set with that token (2003), and LoginDialog returns to the login screen.
 * BINDMAIL: with the login token, a code is sent to the e-mail (2004) and the e-mail is bound with
 * it (2005); LoginDialog shows the toasts.
 */
public class AccountSettingLayout extends BaseLayout {

    /**
     * RETRIEVEPWD and BINDMAIL share the verification-code screen, and EDITNEWPWD has the
     * new-password screen.
     */
    public enum Mode {
        RETRIEVEPWD,
        EDITNEWPWD,
        BINDMAIL
    }

    private LoginDialog loginDialog;
    private TipsDialog dialog;
    private Mode mode;
    /**
     * Overwritten from the field on each send-code click; the confirm click compares the field
     * against it.
     */
    private String account;
    /**
     * For BINDMAIL, the login token given to the constructor. For retrieval, it is replaced by
     * LoginDialog's token after 2002 and then used by changePwd.
     */
    private String token;
    /**
     * Set true on 2001 or CODE_VERCODE_SENT. It is reset only in attachTo, when the mode was
     * EDITNEWPWD.
     */
    private boolean codeSent = false;
    /**
     * Both presenters are created on first need in attachPresenter and reused on every later
     * attach.
     */
    private ChangePwdPresenter presenter;
    private SafeMailPresenter mailPresenter;

    private View backIv;
    private EditText accountEt;
    private EditText codeEt;
    private Button sendCodeBtn;
    private Button confirmBtn;
    private EditText newPwdEt;
    private EditText confirmPwdEt;
    private Button changeBtn;

    public AccountSettingLayout(LoginDialog loginDialog, Activity activity, Mode mode, String account, String token) {
        super(activity);
        this.loginDialog = loginDialog;
        this.mode = mode;
        this.account = account;
        this.token = token;
    }

    public void attachTo(TipsDialog tipsDialog) {
        // Must be set before super.attachTo, because initViews and find use it.
        this.dialog = tipsDialog;
        // TipsDialog keeps this layout: shown again, the retrieval starts over with a new code.
        if (mode == Mode.EDITNEWPWD) {
            mode = Mode.RETRIEVEPWD;
            codeSent = false;
        }
        super.attachTo(tipsDialog);
    }

    /**
     * Looks up views in the dialog's current content view, so it only works after setContentView
     * in initViews.
     */
    private View find(String idName) {
        return dialog.findViewById(ResourceUtil.getViewId(context, idName));
    }

    @Override
    protected void initViews() {
        if (mode == Mode.RETRIEVEPWD || mode == Mode.BINDMAIL) {
            dialog.setContentView(ResourceUtil.getLayoutId(context, "unlock_layout_mailverificationcode"));

            backIv = find("mailverificationcode_back_iv");
            accountEt = (EditText) find("mailverificationcode_bindingemail_et");
            codeEt = (EditText) find("mailverificationcode_vercode_et");
            sendCodeBtn = (Button) find("mailverificationcode_sendcode_btn");
            confirmBtn = (Button) find("mailverificationcode_confirm_btn");

            boolean bindMail = mode == Mode.BINDMAIL;
            setTextByKey(dialog, "mailverificationcode_title_tv", bindMail ? "unlock_bindmail_tv_title" : "unlock_retrievepwd_tv_title");
            setTextByKey(dialog, "mailverificationcode_contact_customer_tv",
                    bindMail ? "unlock_bindmail_contact_customer" : "unlock_retrievepwd_contact_customer");
            accountEt.setHint(ResourceUtil.getStringId(context, "unlock_mail_et_hint"));
            // After a return from EDITNEWPWD, this fills the field with the account used last
            // time.
            accountEt.setText(account);
            codeEt.setHint(ResourceUtil.getStringId(context, "unlock_vercode_et_hint"));
            sendCodeBtn.setText(ResourceUtil.getStringId(context, "unlock_btn_sendcode"));
            confirmBtn.setText(ResourceUtil.getStringId(context, "unlock_button_confirm"));

            // Only these buttons and the back image get the click listener; each click is told
            // apart by identity in onClick.
            sendCodeBtn.setOnClickListener(this);
            confirmBtn.setOnClickListener(this);
        } else {
            dialog.setContentView(ResourceUtil.getLayoutId(context, "unlock_layout_editnewpwd"));

            backIv = find("editnewpwd_back_iv");
            newPwdEt = (EditText) find("editnewpwd_inputpassword_et");
            confirmPwdEt = (EditText) find("editnewpwd_confirmpassword_et");
            changeBtn = (Button) find("editnewpwd_confirmchange_btn");

            setTextByKey(dialog, "editnewpwd_title_tv", "unlock_editnewpwd_tv_title");
            setTextByKey(dialog, "editnewpwd_mail_tv", "unlock_mail");
            ((TextView) find("editnewpwd_bindingemail_tv")).setText(account);
            newPwdEt.setHint(ResourceUtil.getStringId(context, "unlock_password_et_hint"));
            confirmPwdEt.setHint(ResourceUtil.getStringId(context, "unlock_password_et_hint"));
            changeBtn.setText(ResourceUtil.getStringId(context, "unlock_editnewpwd_btn_comfirmchange"));

            changeBtn.setOnClickListener(this);
        }
        backIv.setOnClickListener(this);
    }

    @Override
    protected void attachPresenter() {
        // attachTo runs this on every attach, so attachView is called again each time the screen
        // is rebuilt.
        if (mode == Mode.BINDMAIL) {
            if (mailPresenter == null) {
                mailPresenter = new SafeMailPresenter(context);
            }
            mailPresenter.attachView(this);
            return;
        }
        if (presenter == null) {
            presenter = new ChangePwdPresenter(context);
        }
        presenter.attachView(this);
    }

    @Override
    protected void onCancel() {
        // Cancels through the presenter that matches the current mode, the same one
        // attachPresenter attached.
        if (mode == Mode.BINDMAIL) {
            mailPresenter.onCancel(1);
        } else {
            presenter.onCancel(1);
        }
    }

    @Override
    public void onClick(View v) {
        if (backIv == v) {
            if (mode == Mode.BINDMAIL) {
                mailPresenter.detachView(this);
            } else {
                presenter.detachView(this);
            }
            dialog.dismissTips();
        } else if (sendCodeBtn == v) {
            // The trimmed field value becomes the account the code goes to. For example, after
            // sending to a@x and then editing the field to b@x, a confirm click shows the
            // inconsistent-address toast.
            account = accountEt.getText().toString().trim();
            if (mode == Mode.BINDMAIL) {
                mailPresenter.sendBindCode(account, token);
            } else {
                presenter.sendChangePwdCode(account);
            }
        } else if (confirmBtn == v) {
            // The code is checked only for the account it was sent to.
            if (!codeSent) {
                ToastUtil.showResString(context, "unlock_first_get_vercode");
            } else if (!account.equals(accountEt.getText().toString().trim())) {
                ToastUtil.showResString(context, "unlock_vercode_email_inconsistent");
            } else if (mode == Mode.BINDMAIL) {
                mailPresenter.bindSecurityEmail(account, codeEt.getText().toString().trim(), token);
            } else {
                presenter.checkChangePwdCode(account, codeEt.getText().toString().trim());
            }
        } else if (changeBtn == v) {
            // The password is not trimmed, unlike the account and code. Two empty fields match and
            // reach changePwd.
            String newPwd = newPwdEt.getText().toString();
            if (!newPwd.equals(confirmPwdEt.getText().toString())) {
                ToastUtil.showResString(context, "unlock_password_notmatch_content");
            } else {
                // token is the one taken from LoginDialog on 2002.
                presenter.changePwd(token, newPwd);
            }
        }
    }

    @Override
    public void onLoginSuccess(int code, BaseResponse response) {
        if (mode == Mode.BINDMAIL) {
            // LoginDialog shows the toasts of 2004 (code sent) and 2005 (e-mail bound).
            loginDialog.onMailTypeEvent((AccountRequests.TypeResponse) response);
            if (code == AccountRequests.CODE_VERCODE_SENT) {
                codeSent = true;
            } else if (code == AccountRequests.CODE_MAIL_BOUND) {
                // Once the e-mail is bound, the layout detaches from the presenter and the tips
                // close.
                mailPresenter.detachView(this);
                dialog.dismissTips();
            }
            return;
        }
        // LoginDialog keeps the account (2001) and the token (2002), and on 2003 shows the login
        // screen with the success toast.
        loginDialog.onAccountEvent((AccountEvent) response);
        // LoginDialog only stores the account on 2001, so the sent-code toast is shown here.
        if (code == 2001) {
            codeSent = true;
            ToastUtil.showResString(context, "unlock_vercode_email_send_success");
        } else if (code == 2002) {
            // Read back after onAccountEvent, which has just stored the 2002 value in LoginDialog.
            token = loginDialog.getToken();
            mode = Mode.EDITNEWPWD;
            // super.attachTo rebuilds the screen for EDITNEWPWD. Calling this class's attachTo
            // would reset the mode to RETRIEVEPWD and show the code screen again.
            super.attachTo(dialog);
        } else if (code == 2003) {
            // By now LoginDialog has already switched to the login layout, so only the tips need
            // closing.
            presenter.detachView(this);
            dialog.dismissTips();
        }
    }

    @Override
    public void onLoginError(int code, ErrorCodes.SdkError error) {
        // The error's own code decides the branch. With any other code and an empty message,
        // nothing is shown.
        if (-1001 == error.getCode()) {
            ToastUtil.showResString(context, "unlock_network_error");
        } else if (-1002 == error.getCode()) {
            Logger.error("user cancel the task");
        } else if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.show(context, error.getMessage());
        }
    }
}
