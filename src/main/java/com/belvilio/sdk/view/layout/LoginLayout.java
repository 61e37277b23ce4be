/*
 * Builds and runs the account login screen inside the parent LoginDialog. initViews sets the
 * layout, looks up each view id once and caches it in an int field, wires the listeners, shows
 * third-party icons by SdkConfig flags, and ends with restoreInput to prefill the fields. onClick
 * sends each tap to a method that checks the input format and the terms box before calling
 * LoginPresenter. The presenter answers through onLoginSuccess, which detaches it and hands the
 * LoginResponse to the dialog, or through onLoginError, which shows toasts. savedUsername and
 * focusedField live on this object, so a rebuilt screen keeps the same username and focus.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.LoginRequest.LoginResponse;
import com.belvilio.sdk.callback.listener.OnAccountSelectedListener;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.presenter.LoginPresenter;
import com.belvilio.sdk.thirdparty.google.GoogleApi;
import com.belvilio.sdk.util.DensityUtil;
import com.belvilio.sdk.util.EventTracker;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.res.ColorUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.widget.UnlockEditText;
import com.belvilio.sdk.view.widget.UnlockTermServiceView;
import com.belvilio.sdk.view.window.UsernameDropDown;

/**
 * 登录界面<br>
 */
public class LoginLayout extends BaseLayout implements
        UnlockEditText.OnDropTextChangedListener,
        UnlockEditText.OnEtDropListener,
        UnlockEditText.OnEtFocusChangeListener,
        UnlockTermServiceView.OnTvClickListener {

    // usernameEt dropdown for choose account
    private UsernameDropDown usernameDropdown;
    // parent dialog
    private LoginDialog dialog;

    /**
     * This and each *Id field below start at zero. initViews resolves an id only while it is still
     * zero, so later rebuilds reuse the cached value.
     */
    private int layoutId;
    // 登录游戏标题TV
    private int loginTvId;
    private TextView loginTv;
    // 注册新账号的TV
    private int registerTvId;
    // 用户名输入框
    private int usernameEtId;
    // 输入密码的文本框
    private int pwdEtId;
    /**
     * These are the ids of the login button and of the terms view, resolved in initViews like the
     * rest.
     */
    private int loginBtnId;    private int termTvId;
    private int facebookIvId;
    private int googleIvId;
    private int twitterIvId;
    private int wechatIvId;
    private int amazonIvId;
    private int playNowIvId;
    /**
     * This is the id of the icon that onLogoTapped reveals after four quick taps on the title.
     */
    private int logIvId;
    private int forgotPwdTvId;


    private Button loginButton;
    private UnlockEditText usernameEt;
    private UnlockEditText pwdEt;
    private TextView registerTv;
    private UnlockTermServiceView termView;    // 约束条约
    private ImageView facebookIcon;
    private ImageView googleIcon;
    private ImageView twitterIcon;
    private ImageView wechatIcon;
    private ImageView amazonIcon;
    private ImageView playNowIcon;

    /**
     * initViews sets no SdkConfig visibility for this icon. Its visibility comes from the layout
     * until onLogoTapped makes it VISIBLE.
     */
    private ImageView logIcon;
    private TextView forgotPwdTv;
    /**
     * Created on first use in attachPresenter and reused afterwards. onLoginSuccess and
     * onLogIconClick detach it.
     */
    private LoginPresenter presenter;

    /**
     * Written by saveInput and by a dropdown pick. restoreInput compares it with the cached last
     * username to decide whether the stored password may be filled.
     */
    private String savedUsername;
    /**
     * Holds "username" or "pwd", or null before any focus event. restoreInput focuses the password
     * field only for "pwd".
     */
    private String focusedField;


    public LoginLayout(LoginDialog parentDialog, Activity activity) {
        super(activity);
        dialog = parentDialog;
    }

    /**
     * Trims the input before EventTracker.checkUsername and shows the format toast itself on
     * failure, so callers only read the result. The argument must be non-null because trim is
     * called on it.
     */
    private boolean isUsernameValid(String username) {
        boolean res = true;
        if (!EventTracker.checkUsername(username.trim())) {
            res = false;
            ToastUtil.showResString(context, "unlock_login_username_format_error");
        }
        return res;
    }

    /**
     * The password is checked only after the username passes, so one attempt shows at most one
     * format toast.
     */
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
     * Holds the times of the last four title taps from SystemClock.uptimeMillis, oldest at index
     * 0. onLogoTapped shifts it and replaces the whole array.
     */
    long[] clickTimes = new long[4];

    /**
     * Shifts every entry one slot left and stores the current time at the end. If the oldest of
     * the four is no more than 600 ms old, four taps fell inside 600 ms. Example: taps at 1000,
     * 1150, 1300 and 1450 leave clickTimes[0]=1000, which is at least 1450-600=850, so the icon
     * appears.
     */
    private void onLogoTapped() {// 600ms 内连续点击四次标题后显示 log 图标
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 600)) {
            logIcon.setVisibility(View.VISIBLE);
            updateIconMargins();
            // A fresh array means a fifth tap right after cannot trigger again until four new taps
            // are stored.
            clickTimes = new long[4];
        }
    }

    /**
     * 按可见图标的数量调整图标的左右间距
     */
    private void updateIconMargins() {
        // Counts how many of the seven icons are VISIBLE. This count picks the spacing, so it must
        // run after every visibility change.
        int iconNum = 0;
        if (facebookIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }
        if (googleIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }
        if (twitterIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }
        if (amazonIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }
        if (wechatIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }
        if (playNowIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }
        if (logIcon.getVisibility() == View.VISIBLE) {
            iconNum++;
        }

        Logger.debug("icon_num = " + iconNum);


        // One params object, taken from facebookIcon, is edited and then set on all seven icons,
        // so they share the same margins. The cast assumes the icons sit in a LinearLayout.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) facebookIcon.getLayoutParams();
        // Margins shrink as icons are added: 1 to 3 icons get 8dp on each side, 4 or 5 get 6dp, 6
        // get 4dp, and 0 or 7 fall to default at 1.5dp. Example: with Facebook, Google and guest
        // shown, iconNum is 3, so each side gets 8dp.
        switch (iconNum){
            case 1:
            case 2:
            case 3:
                llp.leftMargin = DensityUtil.dip2px(activity, 8);
                llp.rightMargin = DensityUtil.dip2px(activity, 8);
                break;
            case 4:
            case 5:
                llp.leftMargin = DensityUtil.dip2px(activity, 6);
                llp.rightMargin = DensityUtil.dip2px(activity, 6);
                break;
            case 6:
                llp.leftMargin = DensityUtil.dip2px(activity, 4);
                llp.rightMargin = DensityUtil.dip2px(activity, 4);
                break;
            default:
                llp.leftMargin = DensityUtil.dip2px(activity, 1.5f);
                llp.rightMargin = DensityUtil.dip2px(activity, 1.5f);
                break;
        }

        facebookIcon.setLayoutParams(llp);
        googleIcon.setLayoutParams(llp);
        twitterIcon.setLayoutParams(llp);
        amazonIcon.setLayoutParams(llp);
        wechatIcon.setLayoutParams(llp);
        playNowIcon.setLayoutParams(llp);
        logIcon.setLayoutParams(llp);
    }

    /**
     * Detaches the presenter and keeps the typed username in savedUsername. In the code here the
     * screen itself does not change.
     */
    private void onLogIconClick() {
        presenter.detachView(this);
        saveInput();
    }

    /**
     * Validation trims its input, but the untrimmed strings are what reach loginWithUnlock. The
     * terms check comes after the format checks, so a format toast takes priority.
     */
    private void attemptLogin() {
        String username = usernameEt.getInputText();
        String password = pwdEt.getInputText();
        if (isCredentialsValid(username, password)) {
            if (termView.isTermIvClicked()) {
                presenter.loginWithUnlock(username, password);
            } else {// 点选需要同意实现
                ToastUtil.showResString(context, "unlock_read_accepted_terms");
            }
        }
    }

    /**
     * 用户使用google帐号登录<br>
     */
    private void loginWithGoogle() {
        Logger.info("doGoogleLogin() is called");
        // When Play services are reported unavailable, this method does nothing more: no toast
        // here and no presenter call.
        if (GoogleApi.getInstance().isPlayServicesAvailable(activity)) {
            if (termView.isTermIvClicked()) {
                presenter.loginWithGoogle();
            } else {
                ToastUtil.showResString(context, "unlock_read_accepted_terms");
            }
        }
    }

    /**
     * 用户使用facebook帐号登录<br>
     */
    private void loginWithFacebook() {
        Logger.info("doFacebookLogin() is called");
        if (termView.isTermIvClicked()) {
            presenter.loginWithFacebook();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }


    /**
     * Follows the same terms-box gate as the other social logins. Only this one passes the
     * activity to the presenter.
     */
    private void loginWithTwitter() {
        Logger.info("doTwitterLogin() is called");
        if (termView.isTermIvClicked()) {
            presenter.loginWithTwitter(activity);
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    private void loginWithWechat() {
        Logger.info("doWechatLogin() is called");
        if (termView.isTermIvClicked()) {
            presenter.loginWithWechat();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    private void loginWithAmazon() {
        Logger.info("doAmazonLogin() is called");
        if (termView.isTermIvClicked()) {
            presenter.loginWithAmazon();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    /**
     * Guest login uses the same terms-box gate; the presenter is called only when the box is
     * ticked.
     */
    private void loginAsGuest() {
        Logger.info("doGuestLogin() is called");
        if (termView.isTermIvClicked()) {
            presenter.loginAsGuest();

        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    /**
     * Reads the last username and password from LoginCache. The password is filled, with
     * setAutoPwd_On, only when a username was also found. A username without a password shows the
     * expired-information toast instead.
     */
    private void fillSavedCredentials() {
        String username = LoginCache.getLastUsername(activity);
        String password = LoginCache.getLastPassword(activity);

        if (!TextUtils.isEmpty(username)) {
            usernameEt.setInputText(username);
            if (!TextUtils.isEmpty(password)) {
                pwdEt.setAutoPwd_On();
                pwdEt.setInputText(password);
            } else {
                ToastUtil.showResString(context, "unlock_alidation_information_expired");
            }
        }
        // Any empty password switches the field to plain text type, even when no username was
        // cached.
        if (TextUtils.isEmpty(password)) {
            pwdEt.setInputTypeText();
        }
    }

    /**
     * A new dropdown is made on every restoreInput and anchored under the username field. A pick
     * fills the username, records it in savedUsername and fetches that account's own password.
     */
    private void setupAccountDropdown() {// 设置下拉账号列表
        usernameDropdown = new UsernameDropDown(activity);
        usernameDropdown.updateAnchor(usernameEt, 0);
        usernameDropdown.setOnAccountSelectedListener(new OnAccountSelectedListener() {

            @Override
            public void onAccountSelected(String username) {
                usernameEt.setInputText(username);
                savedUsername = username;
                String passwd = LoginCache.getPassword(activity, username);
                // Without a cached password for the picked account, the field is cleared and
                // setPwdOn is applied. Otherwise the password is filled with setAutoPwd_On and
                // setPwdOff.
                if (TextUtils.isEmpty(passwd)) {
                    ToastUtil.showResString(context, "unlock_alidation_information_expired");
                    pwdEt.setInputText("");
                    pwdEt.setPwdOn();
                } else {
                    pwdEt.setAutoPwd_On();
                    pwdEt.setInputText(passwd);
                    pwdEt.setPwdOff();
                }
            }
        });
    }

    /**
     * The presenter is detached before the dialog gets the result. The cast assumes a successful
     * response is always a LoginResponse.
     */
    @Override
    public void onLoginSuccess(int requestType, BaseResponse response) {
        Logger.info("login successfully, so dismiss the dialog");
        // 销毁presenter层
        presenter.detachView(this);
        // 登录界面弹框window消失
        dialog.onLoginResult((LoginResponse) response);
    }

    @Override
    public void onLoginError(int requestType, SdkError sdkError) {
        // Code -1001 logs that the response is null and shows the network-error toast. -1002 is
        // only logged as a cancel. 102 is ignored silently. Any other code shows the error's own
        // message.
        if (-1001 == sdkError.getCode()) {
            Logger.error("response is null");
            ToastUtil.showResString(context, "unlock_network_error");
        } else if (-1002 == sdkError.getCode()) {
            Logger.error("user cancel the task");
        } else if (102 != sdkError.getCode()) {
            ToastUtil.show(context, sdkError.getMessage());
        }

    }

    @Override
    protected void initViews() {
        if (layoutId == 0) {
            layoutId = ResourceUtil.getLayoutId(context, "unlock_layout_login");
        }

        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        dialog.setContentView(layoutId);

        // 将控件和按钮根据其在布局中的id获取它们
        if (loginTvId == 0) {
            loginTvId = ResourceUtil.getViewId(context, "login_login_tv");
        }
        if (registerTvId == 0) {
            registerTvId = ResourceUtil.getViewId(context, "login_register_tv");
        }
        if (usernameEtId == 0) {
            usernameEtId = ResourceUtil.getViewId(context, "login_username_et");
        }
        if (pwdEtId == 0) {
            pwdEtId = ResourceUtil.getViewId(context, "login_pwd_et");
        }
        if (loginBtnId == 0) {
            loginBtnId = ResourceUtil.getViewId(context, "login_login_btn");
        }
        if (termTvId == 0) {
            termTvId = ResourceUtil.getViewId(context, "login_term_tv");
        }
        if (facebookIvId == 0) {
            facebookIvId = ResourceUtil.getViewId(context, "login_facebook_iv");
        }
        if (googleIvId == 0) {
            googleIvId = ResourceUtil.getViewId(context, "login_google_iv");
        }
        if (twitterIvId == 0) {
            twitterIvId = ResourceUtil.getViewId(context, "login_twitter_iv");
        }
        if (wechatIvId == 0) {
            wechatIvId = ResourceUtil.getViewId(context, "login_wechat_iv");
        }
        if (amazonIvId == 0) {
            amazonIvId = ResourceUtil.getViewId(context, "login_amazon_iv");
        }
        if (playNowIvId == 0) {
            playNowIvId = ResourceUtil.getViewId(context, "login_playnow_iv");
        }

        if (logIvId == 0) {
            logIvId = ResourceUtil.getViewId(context, "login_log_iv");
        }
        if (forgotPwdTvId == 0) {
            forgotPwdTvId = ResourceUtil.getViewId(context, "login_forgot_password_tv");
        }


        loginTv = (TextView) dialog.findViewById(loginTvId);
        registerTv = (TextView) dialog.findViewById(registerTvId);
        usernameEt = (UnlockEditText) dialog.findViewById(usernameEtId);
        // These tags mark which input is which; the code here does not read them back.
        usernameEt.setTag("UsernameEt");
        pwdEt = (UnlockEditText) dialog.findViewById(pwdEtId);
        pwdEt.setTag("PwdEt");
        loginButton = (Button) dialog.findViewById(loginBtnId);
        termView = (UnlockTermServiceView) dialog.findViewById(termTvId);

        facebookIcon = (ImageView) dialog.findViewById(facebookIvId);
        googleIcon = (ImageView) dialog.findViewById(googleIvId);
        twitterIcon = (ImageView) dialog.findViewById(twitterIvId);
        wechatIcon = (ImageView) dialog.findViewById(wechatIvId);
        amazonIcon = (ImageView) dialog.findViewById(amazonIvId);
        playNowIcon = (ImageView) dialog.findViewById(playNowIvId);

        logIcon = (ImageView) dialog.findViewById(logIvId);
        forgotPwdTv = (TextView) dialog.findViewById(forgotPwdTvId);


        // Title taps feed onLogoTapped.
        loginTv.setOnClickListener(this);
        registerTv.setTextColor(ColorUtil.getColorSelector(activity, "unlock_title_unfocus_text_color", "unlock_orange"));
        registerTv.setOnClickListener(this);
        usernameEt.setOnEtDropListener(this);
        usernameEt.setOnEtFocusChangeListener(this);
        usernameEt.setDropEtTextChangedListener(this);
        pwdEt.setOnEtFocusChangeListener(this);
        loginButton.setTextColor(ColorUtil.getColorSelector(activity, "unlock_white", "unlock_pressed_orange"));
        termView.setOnTvClickListener(this);
        forgotPwdTv.setOnClickListener(this);


        // 第三方登录图标按配置显示
        facebookIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_facebook", "unlock_login_facebook_pressed"));
        // Each third-party icon is shown or hidden by its SdkConfig flag. A disabled provider is
        // GONE, so it takes no space and is not counted in updateIconMargins.
        facebookIcon.setVisibility(SdkConfig.facebookLogin ? View.VISIBLE : View.GONE);

        googleIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_google", "unlock_login_google_pressed"));
        googleIcon.setVisibility(SdkConfig.googleLogin ? View.VISIBLE : View.GONE);

        twitterIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_twitter", "unlock_login_twitter_pressed"));
        twitterIcon.setVisibility(SdkConfig.twitterLogin ? View.VISIBLE : View.GONE);


        amazonIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_amazon", "unlock_login_amazon_pressed"));
        amazonIcon.setVisibility(SdkConfig.amazonLogin ? View.VISIBLE : View.GONE);

        wechatIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_wechat", "unlock_login_wechat_pressed"));
        wechatIcon.setVisibility(SdkConfig.wechatLogin ? View.VISIBLE : View.GONE);


        playNowIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_playnow", "unlock_login_playnow_pressed"));
        playNowIcon.setVisibility(SdkConfig.guestLogin ? View.VISIBLE : View.GONE);

        logIcon.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_log", "unlock_login_log_pressed"));

        // This runs after every visibility above is set, so the margin count matches the
        // configuration.
        updateIconMargins();

        usernameEt.setActivity(activity);

        loginTv.setText(ResourceUtil.getStringId(context, "unlock_login_tv_title"));
        registerTv.setText(ResourceUtil.getStringId(context, "unlock_register_tv_title"));
        usernameEt.setInputHint(activity.getString(ResourceUtil.getStringId(activity, "unlock_user_et_hint")));
        pwdEt.setInputHint(activity.getString(ResourceUtil.getStringId(activity, "unlock_password_et_hint")));
        loginButton.setText(ResourceUtil.getStringId(context, "unlock_login_button_content"));
        forgotPwdTv.setText(ResourceUtil.getStringId(context, "unlock_forgot_password"));
        loginButton.setOnClickListener(this);

        facebookIcon.setOnClickListener(this);
        googleIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        amazonIcon.setOnClickListener(this);
        playNowIcon.setOnClickListener(this);
        logIcon.setOnClickListener(this);


        // 触摸回调
        loginButton.setOnTouchListener(this);
        facebookIcon.setOnTouchListener(this);
        googleIcon.setOnTouchListener(this);
        twitterIcon.setOnTouchListener(this);
        wechatIcon.setOnTouchListener(this);
        amazonIcon.setOnTouchListener(this);
        playNowIcon.setOnTouchListener(this);

        logIcon.setOnTouchListener(this);


        // Called last because it writes into usernameEt and pwdEt, which must be bound first.
        restoreInput();
    }

    @Override
    protected void attachPresenter() {
        // The presenter is built once and attached again on each call.
        if (presenter == null) {
            presenter = new LoginPresenter(context);
        }
        presenter.attachView(this);
    }

    @Override
    protected void saveInput() {

        // Only the username is kept. restoreInput gets the password again from LoginCache instead.
        savedUsername = usernameEt.getInputText();// 缓存账户

    }

    @Override
    protected void restoreInput() {
        // If savedUsername is the cached last username, both fields come from the cache. If it is
        // another name, only that name is shown and the password is left as plain text. If it is
        // empty, the cache fills both. Example: saved "bob" with last cached "alice" shows "bob"
        // and an empty plain password field.
        if (!TextUtils.isEmpty(savedUsername)) {
            if (LoginCache.getLastUsername(activity).equals(savedUsername)) {
                fillSavedCredentials();
            } else {
                usernameEt.setInputText(savedUsername);
                pwdEt.setInputTypeText();
            }
        } else {
            fillSavedCredentials();
        }
        // regain the focus
        if ("pwd".equals(focusedField)) {
            pwdEt.requestEtFocus();
        } else {
            usernameEt.requestEtFocus();
        }
        // Rebuilt here so the dropdown is anchored to the usernameEt of the current content view.
        setupAccountDropdown();
    }

    @Override
    protected void onCancel() {
        presenter.onCancel(1);
    }

    @Override
    public void onClick(View v) {
        // Register taps do nothing. forgotPwdTv has this listener too but no branch, so its taps
        // do nothing either.
        if (registerTv == v) {
            // 注册入口点击不做处理
        } else if (loginTv == v) {
            onLogoTapped();
        } else if (loginButton == v) {
            attemptLogin();
        } else if (facebookIcon == v) {
            loginWithFacebook();
        } else if (googleIcon == v) {
            loginWithGoogle();
        } else if (twitterIcon == v) {
            loginWithTwitter();
        } else if (wechatIcon == v) {
            loginWithWechat();
        } else if (amazonIcon == v) {
            loginWithAmazon();
        } else if (playNowIcon == v) {
            loginAsGuest();
        } else if (logIcon == v) {
            onLogIconClick();
        }

    }

    @Override
    public void onEtDrop(View view, boolean isDrop) {
        // The width is matched to the username field each time it opens. The isDrop flag is not
        // used.
        usernameDropdown.setWidth(usernameEt.getWidth());
        usernameDropdown.showAsDropDown(usernameEt);
        usernameDropdown.updateAnchor(usernameEt, 0);
    }

    @Override
    public void onEtFocusChange(View view, boolean hasFocus) {                   // Focus事件
        // Only gaining focus is recorded. Losing focus keeps the previous value, so the last field
        // that had focus wins.
        if (usernameEt == view) {
            if (hasFocus) {
                focusedField = "username";
            }
        } else if (pwdEt == view && hasFocus) {
            focusedField = "pwd";
        }
    }

    @Override
    public void onTextChanged() {
        // Any edit to the username clears the password and applies setPwdOn, so an auto-filled
        // password never stays under a different name.
        if (pwdEt != null) {// 改变account内容，就把password置空（消去*）
            pwdEt.setInputText("");
            pwdEt.setPwdOn();
            Logger.debug("onTextChanged -> mPwdEt != null");
        } else {
            Logger.error("onTextChanged -> mPwdEt == null");
        }
    }

    @Override
    public void onTvClick(View view) {// 标签的点击方法

        // The terms text opens the terms view through the BaseLayout helper, with this screen's
        // activity.
        showTermService(activity, termView);

    }

}
