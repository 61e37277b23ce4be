/*
 * Runs the login screen inside a LoginDialog. It fills the account and password fields from
 * LoginCache, checks their format and the terms tick, and hands each login route to a
 * LoginPresenter. initViews looks up resource ids by name, binds the views and listeners, then
 * calls restoreInput, which fills the fields and builds the username drop-down. attachPresenter
 * creates the presenter once and attaches this view, and the presenter reports back through
 * onLoginSuccess and onLoginError. Switching to the register or log layout detaches the presenter
 * and saves the typed username first, so the username can be refilled when this layout returns.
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

import com.belvilio.sdk.callback.listener.OnAccountSelectedListener;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.LoginRequest;
import com.belvilio.sdk.presenter.LoginPresenter;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.thirdparty.google.GoogleApi;
import com.belvilio.sdk.util.DensityUtil;
import com.belvilio.sdk.util.EventTracker;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.res.ColorUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.TipsDialog;
import com.belvilio.sdk.view.widget.UnlockEditText;
import com.belvilio.sdk.view.widget.UnlockTermServiceView;
import com.belvilio.sdk.view.window.UsernameDropDown;

public class LoginView
        extends BaseLayout
        implements UnlockEditText.OnDropTextChangedListener,
        UnlockEditText.OnEtDropListener,
        UnlockEditText.OnEtFocusChangeListener,
        UnlockTermServiceView.OnTvClickListener {

    /**
     * Resource ids resolved by name in initViews. A value of 0 means the id has not been looked up
     * yet, so each lookup runs once per instance and later initViews calls reuse the stored id.
     */
    private int layoutRes;

    private int loginTvRes;
    private int registerTvRes;
    private int usernameEtRes;
    private int pwdEtRes;
    private int loginBtnRes;
    private int termTvRes;

    private int facebookIvRes;
    private int googleIvRes;
    private int twitterIvRes;
    private int wechatIvRes;
    private int amazonIvRes;
    private int playNowIvRes;
    private int logIvRes;

    private int forgotPwdTvRes;

    /**
     * Views found in the dialog's content by the ids above. They stay null until initViews has
     * run.
     */
    private TextView loginTv;
    private TextView registerTv;
    private UnlockEditText usernameEt;
    private UnlockEditText pwdEt;
    private Button loginBtn;
    private UnlockTermServiceView termView;

    private ImageView facebookIv;
    private ImageView googleIv;
    private ImageView twitterIv;
    private ImageView wechatIv;
    private ImageView amazonIv;
    private ImageView playNowIv;
    private ImageView logIv;

    private TextView forgotPwdTv;

    /**
     * Uptime stamps of the last four title taps, oldest at index 0. handleLogoTaps shifts the
     * array left and writes each new stamp into the last slot. Replacing the array with a new one
     * resets the count to zero taps.
     */
    long[] clickTimes = new long[4];

    private LoginDialog dialog;
    private Activity activity;
    private LoginPresenter presenter;

    /**
     * Username kept across layout switches by saveInput, and also set when an account is picked
     * from the drop-down. restoreInput compares it with the cache's last username to decide how to
     * fill the form.
     */
    private String lastUsername;
    /**
     * Holds "username" or "pwd". It is set only when a field gains focus and never cleared when
     * focus is lost, so restoreInput returns focus to the last field that had it. A null value
     * selects the username field.
     */
    private String focusedField;

    private UsernameDropDown usernamePopup;

    /**
     * The login flag of the auto-login under way (LoginControl.shouldAutoLogin), 0 when none.
     */
    private int autoLoginFlag;

    /**
     * Only stores the dialog and activity. The views and the presenter stay null until initViews
     * and attachPresenter run.
     */
    public LoginView(LoginDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * The check sees the trimmed text, so surrounding spaces do not affect the result. On failure
     * it shows the username-format toast and returns false.
     */
    private boolean validateUsername(String withSpaceUsername) {
        boolean valid = true;
        String username = withSpaceUsername.trim();

        if (!EventTracker.checkUsername(username)) {
            valid = false;
            ToastUtil.showResString(context, "unlock_login_username_format_error");
        }

        return valid;
    }

    /**
     * Checks the username first and returns on its failure. The password check and its toast
     * therefore run only for a well-formed username, so at most one format toast appears.
     */
    private boolean validateCredentials(String username, String password) {
        if (!validateUsername(username)) {
            return false;
        }

        if (!validatePassword(password)) {
            return false;
        }

        return true;
    }

    /**
     * Like the username, the password is trimmed only for the check; the caller keeps the
     * untrimmed text.
     */
    private boolean validatePassword(String password) {
        boolean valid = true;

        if (!EventTracker.checkPassword(password.trim())) {
            valid = false;
            ToastUtil.showResString(context, "unlock_login_password_format_error");
        }

        return valid;
    }

    // Four taps on the title within 600 ms reveal the log icon.
    private void handleLogoTaps() {
        // Shifts the stamps one slot toward index 0, dropping the oldest. For example, {a,b,c,d}
        // becomes {b,c,d,d} before the new stamp overwrites the last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);

        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        // Index 0 now holds the tap three taps before this one, so the test passes when four taps
        // span at most 600 ms. Example: taps at 1000, 1150, 1300 and 1500 pass, because 1000 >=
        // 1500 - 600 = 900.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 600)) {
            logIv.setVisibility(View.VISIBLE);
            updateIconMargins();
            // A fresh array of zeros means the next reveal needs four new taps. The icon stays
            // visible once shown.
            clickTimes = new long[4];
        }
    }

    // The more login icons are visible, the narrower their side margins.
    private void updateIconMargins() {
        // Counts the seven icons that are VISIBLE. INVISIBLE and GONE both count as hidden.
        int icon_num = 0;

        if (facebookIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        if (googleIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        if (twitterIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        if (amazonIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        if (wechatIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        if (playNowIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        if (logIv.getVisibility() == View.VISIBLE) {
            icon_num++;
        }

        Logger.debug("icon_num = " + icon_num);

        // One LayoutParams object, taken from facebookIv and edited in place, is set on all seven
        // icons below, so every icon gets the same margins. The cast requires the icons' parent to
        // be a LinearLayout; any other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) facebookIv.getLayoutParams();

        // Example: Facebook, Google and guest visible gives 3, so each icon gets 8 dp on either
        // side. Zero icons and all seven icons both fall to the default of 1.5 dp.
        switch (icon_num) {
            case 1:
            case 2:
            case 3:
                params.leftMargin = DensityUtil.dip2px(ownerActivity, 8.0f);
                params.rightMargin = DensityUtil.dip2px(ownerActivity, 8.0f);
                break;
            case 4:
            case 5:
                params.leftMargin = DensityUtil.dip2px(ownerActivity, 6.0f);
                params.rightMargin = DensityUtil.dip2px(ownerActivity, 6.0f);
                break;
            case 6:
                params.leftMargin = DensityUtil.dip2px(ownerActivity, 4.0f);
                params.rightMargin = DensityUtil.dip2px(ownerActivity, 4.0f);
                break;
            default:
                params.leftMargin = DensityUtil.dip2px(ownerActivity, 1.5f);
                params.rightMargin = DensityUtil.dip2px(ownerActivity, 1.5f);
                break;
        }

        facebookIv.setLayoutParams(params);
        googleIv.setLayoutParams(params);
        twitterIv.setLayoutParams(params);
        amazonIv.setLayoutParams(params);
        wechatIv.setLayoutParams(params);
        playNowIv.setLayoutParams(params);
        logIv.setLayoutParams(params);
    }

    /**
     * Reached from logIv; playNowIv goes to doGuestLogin instead. Detaching first and saving the
     * username lets restoreInput refill the name when this layout returns, and
     * attachPresenter reuses the same presenter.
     */
    private void onLogClick() {
        presenter.detachView(this);
        saveInput();
        dialog.showLogLayout();
    }

    private void onRegisterClick() {
        // Same order as onLogClick: detach, remember the username, then switch layouts.
        presenter.detachView(this);
        saveInput();
        dialog.showRegisterLayout();
    }

    /**
     * Each format check shows its own toast and stops at the first failure, so at most one message
     * appears. The terms check runs only after both pass. Trimming happens only inside the checks;
     * the untrimmed text is what goes to presenter.loginWithUnlock.
     */
    private void doLogin() {
        String username = usernameEt.getInputText();
        String password = pwdEt.getInputText();

        if (validateCredentials(username, password)) {
            if (termView.isTermIvClicked()) {
                presenter.loginWithUnlock(username, password);
            } else {
                ToastUtil.showResString(context, "unlock_read_accepted_terms");
            }
        }
    }

    /**
     * Unlike the other social routes, this first asks GoogleApi whether Play services are
     * available. If they are not, this method does nothing further and shows no terms toast.
     */
    private void doGoogleLogin() {
        Logger.info("doGoogleLogin() is called");

        if (GoogleApi.getInstance().isPlayServicesAvailable(ownerActivity)) {
            if (termView.isTermIvClicked()) {
                presenter.loginWithGoogle();
            } else {
                ToastUtil.showResString(context, "unlock_read_accepted_terms");
            }
        }
    }

    /**
     * The Facebook, Twitter, WeChat, Amazon and guest routes share one shape. The presenter is
     * called only when the terms box is ticked; otherwise the accept-terms toast is shown.
     */
    private void doFacebookLogin() {
        Logger.info("doFacebookLogin() is called");

        if (termView.isTermIvClicked()) {
            presenter.loginWithFacebook();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    private void doTwitterLogin() {
        Logger.info("doTwitterLogin() is called");

        if (termView.isTermIvClicked()) {
            // Of the interactive social routes, only Twitter passes the activity to the presenter.
            presenter.loginWithTwitter(activity);
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    private void doWechatLogin() {
        Logger.info("doWechatLogin() is called");

        if (termView.isTermIvClicked()) {
            presenter.loginWithWechat();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    private void doAmazonLogin() {
        Logger.info("doAmazonLogin() is called");

        if (termView.isTermIvClicked()) {
            presenter.loginWithAmazon();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    private void doGuestLogin() {
        Logger.info("doGuestLogin() is called");

        if (termView.isTermIvClicked()) {
            presenter.loginAsGuest();
        } else {
            ToastUtil.showResString(context, "unlock_read_accepted_terms");
        }
    }

    /**
     * Auto-login for the saved login flag: 1 the last account and its saved password (not once
     * it has expired), 2 Facebook, 3 Google, 4 guest, 5 Twitter.
     */
    public void autoLogin(int loginFlag) {
        // Stored before the switch so that onLoginSuccess can tell a guest auto-login (4) from
        // other results. Every flag is stored as given, including one that matches no case and
        // starts no login.
        autoLoginFlag = loginFlag;
        switch (loginFlag) {
            case 1:
                // If no password is cached (empty or null), flag 1 starts no login and leaves the
                // user on the form.
                String password = LoginCache.getLastPassword(activity);
                if (!TextUtils.isEmpty(password)) {
                    presenter.autoLoginWithUnlock(LoginCache.getLastUsername(activity), password);
                }
                break;
            case 2:
                presenter.autoLoginWithFacebook();
                break;
            case 3:
                presenter.autoLoginWithGoogle();
                break;
            case 4:
                // The guest flag uses the same presenter call as the guest icon. Only
                // autoLoginFlag differs, and onLoginSuccess reads it to choose the binding screen.
                presenter.loginAsGuest();
                break;
            case 5:
                presenter.autoLoginWithTwitter(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the form from the cache's last account. With both a name and a password, the password
     * field is put in saved-password mode and filled. With a name but no password, the
     * expired-information toast is shown. An empty name leaves the username field as it was.
     */
    private void autoFillCredentials() {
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

        // This runs whether or not a name was found. No cached password always switches the
        // password field back to typed input.
        if (TextUtils.isEmpty(password)) {
            pwdEt.setInputTypeText();
        }
    }

    /**
     * Builds a new drop-down on every restoreInput, anchored to the username field with offset 0,
     * replacing any earlier one.
     */
    private void setupUsernamePopup() {
        usernamePopup = new UsernameDropDown(activity);
        usernamePopup.updateAnchor(usernameEt, 0);
        usernamePopup.setOnAccountSelectedListener(new OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(String account) {
                usernameEt.setInputText(account);
                lastUsername = account;

                String psd = LoginCache.getPassword(activity, account);

                // With no cached password the user must type one. The field is emptied rather than
                // left holding the previous account's saved password.
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.showResString(context, "unlock_alidation_information_expired");
                    pwdEt.setInputText("");
                    pwdEt.setPwdOn();
                } else {
                    pwdEt.setAutoPwd_On();
                    pwdEt.setInputText(psd);
                    pwdEt.setPwdOff();
                }
            }
        });
    }

    @Override
    public void onLoginSuccess(int requestCode, BaseResponse response) {
        Logger.info("login successfully, so dismiss the dialog");

        // Detached before the dialog takes over. attachPresenter reattaches the same presenter if
        // this layout is shown again.
        presenter.detachView(this);
        if (autoLoginFlag == 4) {
            // A guest's auto-login offers binding before the result goes to the game.
            autoLoginFlag = 0;
            // The cast requires the success response to be a LoginRequest.LoginResponse. The
            // binding layout receives only its result, while the normal path below passes the
            // whole response.
            dialog.showSelectBindingLayout(((LoginRequest.LoginResponse) response).getResult());
            return;
        }
        dialog.onLoginResult((LoginRequest.LoginResponse) response);
    }

    @Override
    public void onLoginError(int requestCode, SdkError error) {
        // Any failure ends the auto-login, so a later success is not routed to the guest binding
        // screen.
        autoLoginFlag = 0;
        // Handles four cases. -1001 shows the network toast. -1002 is only logged, with no toast.
        // 102 opens the tips dialog in the state set by showLayout(true). Any other code shows the
        // error's own message.
        if (-1001 == error.getCode()) {
            Logger.e("response is null");
            ToastUtil.showResString(context, "unlock_network_error");
        } else if (-1002 == error.getCode()) {
            Logger.e("user cancel the task");
        } else if (102 == error.getCode()) {
            dialog.tipsDialog = TipsDialog.getInstance(ownerActivity, dialog);
            dialog.tipsDialog.showLayout(true).show();
        } else {
            ToastUtil.show(context, error.getMessage());
        }
    }

    @Override
    protected void initViews() {
        if (0 == layoutRes) {
            layoutRes = ResourceUtil.getLayoutId(context, "unlock_layout_login");
        }

        // The dialog's content must be replaced with this layout before the findViewById calls
        // below, since every view is looked up in the dialog.
        dialog.setContentView(layoutRes);

        if (0 == loginTvRes) {
            loginTvRes = ResourceUtil.getViewId(context, "login_login_tv");
        }

        if (0 == registerTvRes) {
            registerTvRes = ResourceUtil.getViewId(context, "login_register_tv");
        }

        if (0 == usernameEtRes) {
            usernameEtRes = ResourceUtil.getViewId(context, "login_username_et");
        }

        if (0 == pwdEtRes) {
            pwdEtRes = ResourceUtil.getViewId(context, "login_pwd_et");
        }

        if (0 == loginBtnRes) {
            loginBtnRes = ResourceUtil.getViewId(context, "login_login_btn");
        }

        if (0 == termTvRes) {
            termTvRes = ResourceUtil.getViewId(context, "login_term_tv");
        }

        if (0 == facebookIvRes) {
            facebookIvRes = ResourceUtil.getViewId(context, "login_facebook_iv");
        }

        if (0 == googleIvRes) {
            googleIvRes = ResourceUtil.getViewId(context, "login_google_iv");
        }

        if (0 == twitterIvRes) {
            twitterIvRes = ResourceUtil.getViewId(context, "login_twitter_iv");
        }

        if (0 == wechatIvRes) {
            wechatIvRes = ResourceUtil.getViewId(context, "login_wechat_iv");
        }

        if (0 == amazonIvRes) {
            amazonIvRes = ResourceUtil.getViewId(context, "login_amazon_iv");
        }

        if (0 == playNowIvRes) {
            playNowIvRes = ResourceUtil.getViewId(context, "login_playnow_iv");
        }

        if (0 == logIvRes) {
            logIvRes = ResourceUtil.getViewId(context, "login_log_iv");
        }

        if (0 == forgotPwdTvRes) {
            forgotPwdTvRes = ResourceUtil.getViewId(context, "login_forgot_password_tv");
        }

        // Each cast must match the view type in the layout. findViewById returns null for an id
        // not in the layout, and the listener calls below would then throw NullPointerException.
        loginTv = (TextView) dialog.findViewById(loginTvRes);
        registerTv = (TextView) dialog.findViewById(registerTvRes);
        usernameEt = (UnlockEditText) dialog.findViewById(usernameEtRes);
        usernameEt.setTag("UsernameEt");
        pwdEt = (UnlockEditText) dialog.findViewById(pwdEtRes);
        pwdEt.setTag("PwdEt");
        loginBtn = (Button) dialog.findViewById(loginBtnRes);
        termView = (UnlockTermServiceView) dialog.findViewById(termTvRes);
        facebookIv = (ImageView) dialog.findViewById(facebookIvRes);
        googleIv = (ImageView) dialog.findViewById(googleIvRes);
        twitterIv = (ImageView) dialog.findViewById(twitterIvRes);
        wechatIv = (ImageView) dialog.findViewById(wechatIvRes);
        amazonIv = (ImageView) dialog.findViewById(amazonIvRes);
        playNowIv = (ImageView) dialog.findViewById(playNowIvRes);
        logIv = (ImageView) dialog.findViewById(logIvRes);
        forgotPwdTv = (TextView) dialog.findViewById(forgotPwdTvRes);

        // The title's clicks only feed the four-tap reveal of the log icon, through onClick.
        loginTv.setOnClickListener(this);

        registerTv.setTextColor(ColorUtil.getColorSelector(activity, "unlock_title_unfocus_text_color", "unlock_orange"));
        registerTv.setOnClickListener(this);

        // Only the username field opens the account list and reports text changes, which clear the
        // password. Both fields report focus so that focusedField can track them.
        usernameEt.setOnEtDropListener(this);
        usernameEt.setOnEtFocusChangeListener(this);
        usernameEt.setDropEtTextChangedListener(this);
        pwdEt.setOnEtFocusChangeListener(this);
        loginBtn.setTextColor(ColorUtil.getColorSelector(activity, "unlock_white", "unlock_pressed_orange"));
        termView.setOnTvClickListener(this);

        forgotPwdTv.setOnClickListener(this);

        facebookIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_facebook", "unlock_login_facebook_pressed"));
        // Each social icon is shown only when its SdkConfig switch is on. logIv's visibility is
        // not set here; it changes only after four title taps.
        facebookIv.setVisibility(SdkConfig.facebookLogin ? View.VISIBLE : View.GONE);

        googleIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_google", "unlock_login_google_pressed"));
        googleIv.setVisibility(SdkConfig.googleLogin ? View.VISIBLE : View.GONE);

        twitterIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_twitter", "unlock_login_twitter_pressed"));
        twitterIv.setVisibility(SdkConfig.twitterLogin ? View.VISIBLE : View.GONE);

        amazonIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_amazon", "unlock_login_amazon_pressed"));
        amazonIv.setVisibility(SdkConfig.amazonLogin ? View.VISIBLE : View.GONE);

        wechatIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_wechat", "unlock_login_wechat_pressed"));
        wechatIv.setVisibility(SdkConfig.wechatLogin ? View.VISIBLE : View.GONE);

        playNowIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_playnow", "unlock_login_playnow_pressed"));
        playNowIv.setVisibility(SdkConfig.guestLogin ? View.VISIBLE : View.GONE);

        logIv.setBackground(ColorUtil.getDrawableSelector(activity, "unlock_login_log", "unlock_login_log_pressed"));

        // Margins are computed after every visibility is set, because they depend on how many
        // icons show.
        updateIconMargins();

        usernameEt.setActivity(activity);

        loginTv.setText(ResourceUtil.getStringId(context, "unlock_login_tv_title"));
        registerTv.setText(ResourceUtil.getStringId(context, "unlock_register_tv_title"));

        usernameEt.setInputHint(activity.getString(ResourceUtil.getStringId(activity, "unlock_user_et_hint")));
        pwdEt.setInputHint(activity.getString(ResourceUtil.getStringId(activity, "unlock_password_et_hint")));

        loginBtn.setText(ResourceUtil.getStringId(context, "unlock_login_button_content"));

        forgotPwdTv.setText(ResourceUtil.getStringId(context, "unlock_forgot_password"));

        loginBtn.setOnClickListener(this);
        facebookIv.setOnClickListener(this);
        googleIv.setOnClickListener(this);
        twitterIv.setOnClickListener(this);
        wechatIv.setOnClickListener(this);
        amazonIv.setOnClickListener(this);
        playNowIv.setOnClickListener(this);
        logIv.setOnClickListener(this);

        // Passing this as the touch listener compiles because BaseLayout supplies
        // View.OnTouchListener, and that handling comes from BaseLayout.
        loginBtn.setOnTouchListener(this);
        facebookIv.setOnTouchListener(this);
        googleIv.setOnTouchListener(this);
        twitterIv.setOnTouchListener(this);
        wechatIv.setOnTouchListener(this);
        amazonIv.setOnTouchListener(this);
        playNowIv.setOnTouchListener(this);
        logIv.setOnTouchListener(this);

        // Runs last because it fills the fields and builds the drop-down, and both need the views
        // found above.
        restoreInput();
    }

    @Override
    protected void attachPresenter() {
        // Created only once per LoginView, so returning from the register or log layout reattaches
        // the same presenter.
        if (presenter == null) {
            presenter = new LoginPresenter(context);
        }

        presenter.attachView(this);
    }

    @Override
    protected void saveInput() {
        // Only the username is kept. restoreInput either refills the password from the cache or
        // switches the password field to typed input.
        lastUsername = usernameEt.getInputText();
    }

    @Override
    protected void restoreInput() {
        // Covers three cases. A saved name equal to the cache's last username refills both name
        // and cached password. A different saved name is shown with the password field set to
        // typed input. No saved name fills the form from the cache.
        if (!TextUtils.isEmpty(lastUsername)) {
            if (LoginCache.getLastUsername(activity).equals(lastUsername)) {
                autoFillCredentials();
            } else {
                usernameEt.setInputText(lastUsername);
                pwdEt.setInputTypeText();
            }
        } else {
            autoFillCredentials();
        }

        // Focus returns to the last focused field; null or "username" selects the username field.
        if ("pwd".equals(focusedField)) {
            pwdEt.requestEtFocus();
        } else {
            usernameEt.requestEtFocus();
        }

        setupUsernamePopup();
    }

    @Override
    protected void onCancel() {
        presenter.onCancel(1);
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares view identity with the bound views. A click on any other view matches
        // no branch and is ignored.
        if (registerTv == view) {
            onRegisterClick();
        } else if (loginTv == view) {
            handleLogoTaps();
        } else if (loginBtn == view) {
            doLogin();
        } else if (facebookIv == view) {
            doFacebookLogin();
        } else if (googleIv == view) {
            doGoogleLogin();
        } else if (twitterIv == view) {
            doTwitterLogin();
        } else if (wechatIv == view) {
            doWechatLogin();
        } else if (amazonIv == view) {
            doAmazonLogin();
        } else if (playNowIv == view) {
            doGuestLogin();
        } else if (logIv == view) {
            onLogClick();
        } else if (forgotPwdTv == view) {
            // The retrieve-password screen, as from the tips dialog's password button.
            dialog.tipsDialog = TipsDialog.getInstance(ownerActivity, dialog);
            dialog.tipsDialog.showRetrievePwd();
            dialog.tipsDialog.show();
        }
    }

    @Override
    public void onEtDrop(View dropEt, boolean dropped) {
        // The width is set to the field's current width before each show, so the list follows any
        // change in the field's size.
        usernamePopup.setWidth(usernameEt.getWidth());
        usernamePopup.showAsDropDown(usernameEt);
        usernamePopup.updateAnchor(usernameEt, 0);
    }

    @Override
    public void onEtFocusChange(View et, boolean hasFocus) {
        // Losing focus changes nothing, so focusedField keeps the last field that gained focus.
        if (usernameEt == et) {
            if (hasFocus) {
                focusedField = "username";
            }
        } else if (pwdEt == et) {
            if (hasFocus) {
                focusedField = "pwd";
            }
        }
    }

    @Override
    public void onTextChanged() {
        // Any username edit empties the password and calls setPwdOn, so a password filled for one
        // name does not stay under another. The null check covers a call made before initViews has
        // found pwdEt.
        if (pwdEt != null) {
            pwdEt.setInputText("");
            pwdEt.setPwdOn();

            Logger.debug("onTextChanged -> mPwdEt != null");
        } else {
            Logger.e("onTextChanged -> mPwdEt == null");
        }
    }

    @Override
    public void onTvClick(View view) {
        // The clicked view is not used; the terms are always shown for termView.
        showTermService(activity, termView);
    }

}
