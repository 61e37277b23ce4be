/*
 * Shows a screen where a signed-in user chooses how to link the account: open the sign-up screen,
 * bind Facebook or Google, switch to the login screen, or continue without binding. initViews sets
 * the dialog's content, resolves view ids once per instance, wires click and touch handling to
 * this layout, fills the texts and ends with restoreInput, which writes the UserManager nickname
 * into the account line. A LoginPresenter, created once in attachPresenter, sends the bind
 * requests and reports back through onLoginSuccess or onLoginError. Leaving for another screen
 * detaches the presenter, and each bind attaches it again, so bind results reach this layout while
 * it is attached.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.LoginRequest.LoginResponse;
import com.belvilio.sdk.presenter.LoginPresenter;
import com.belvilio.sdk.thirdparty.google.GoogleApi;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.res.ColorUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;

/**
 * Unlock 绑定方式选择界面
 *
 */
public class SelectBindingLayout extends BaseLayout {

    /**
     * The dialog hosts this screen's views and also receives the outcome, through onLoginResult
     * after a successful bind or through onLoginSuccess when the user continues without binding.
     */
    private LoginDialog dialog;

    /**
     * This stays null until attachPresenter runs, and onCancel and both bind methods dereference
     * it.
     */
    private LoginPresenter presenter;

    private TextView accountTv;
    private LinearLayout switchLl;
    private RelativeLayout unlockSignupRl;
    private RelativeLayout facebookRl;
    private RelativeLayout googleRl;
    private Button continueBt;

    /**
     * Resource ids resolved by name, where 0 means not resolved yet; initViews checks for 0 so
     * each name is looked up once per instance, even when the screen is shown several times.
     */
    private int layoutResId;
    private int accountTvResId;
    private int switchLlResId;
    private int unlockGameRlResId;
    private int unlockSignupRlResId;
    private int facebookRlResId;
    private int googleRlResId;
    private int facebookLinkVResId;
    private int googleLinkVResId;
    private int continueBtResId;

    /**
     * The activity is handed only to BaseLayout; unlike RegisterLayout, no separate copy is kept
     * here, and later code reads the inherited activity field.
     */
    public SelectBindingLayout(LoginDialog loginDialog, Activity activity) {
        super(activity);
        this.dialog = loginDialog;
    }

    // 绑定 Facebook 账号
    private void bindFacebook() {
        // goToSignup, goToSwitchBinding and onLoginSuccess detach the presenter, so it is attached
        // again here before each bind request, letting the result reach this layout.
        presenter.attachView(this);
        // The bind targets the user currently held by UserManager.
        presenter.bindFacebook(UserManager.getInstance().getUserId());
    }

    /**
     * The only caller is onClick, and only after the Play Services check has passed.
     */
    private void bindGoogle() {
        presenter.attachView(this);
        // This uses the same re-attach as the Facebook bind, for the same reason.
        presenter.bindGoogle(UserManager.getInstance().getUserId());
    }

    /**
     * Detaching first means a late presenter result no longer calls back into this layout once the
     * dialog shows the sign-up content.
     */
    private void goToSignup() {
        // 取消回调
        presenter.detachView(this);

        // 打开注册绑定界面
        dialog.showSignUpLayout();
    }

    /**
     * Unlike RegisterLayout's goToLogin, nothing is saved before switching, since saveInput here
     * does nothing.
     */
    private void goToSwitchBinding() {
        // 取消回调
        presenter.detachView(this);

        // 打开登录界面
        dialog.showLoginLayout();
    }

    /**
     * Presenter 回调
     */
    @Override
    public void onLoginSuccess(int requestId, BaseResponse response) {
        Logger.info("login successfully, so dismiss the dialog");

        // 取消回调
        presenter.detachView(this);

        // The response must be a LoginResponse, or this cast throws a ClassCastException.
        dialog.onLoginResult((LoginResponse) response);
    }

    /**
     * The code decides the reaction: -1001 logs and shows the network toast, -1002 only logs, and
     * any other code shows the error's own message. For example, a code of -1002 leaves the screen
     * unchanged with no toast.
     */
    @Override
    public void onLoginError(int requestId, SdkError sdkError) {
        // 普通错误：会显示message
        if (-1001 == sdkError.getCode()) {
            Logger.error("response is null");
            ToastUtil.showResString(context, "unlock_network_error");
        } else if (-1002 == sdkError.getCode()) {
            Logger.error("user cancel the task");
        } else {
            ToastUtil.show(context, sdkError.getMessage());
        }
    }

    /**
     * Each call rebuilds the content and looks the views up again, while the cached ids from
     * earlier calls are reused.
     */
    @Override
    protected void initViews() {
        if (layoutResId == 0) {
            layoutResId = ResourceUtil.getLayoutId(context, "unlock_layout_selectbinding");
        }
        // The content view must be set before the findViewById calls below.
        dialog.setContentView(layoutResId);

        // 初始化ID
        if (accountTvResId == 0) {
            accountTvResId = ResourceUtil.getViewId(context, "selectbinding_account_tv");
        }

        if (switchLlResId == 0) {
            switchLlResId = ResourceUtil.getViewId(context, "selectbinding_switch_ll");
        }

        if (unlockGameRlResId == 0) {
            unlockGameRlResId = ResourceUtil.getViewId(context, "selectbinding_unlockgame_rl");
        }
        if (unlockSignupRlResId == 0) {
            unlockSignupRlResId = ResourceUtil.getViewId(context, "selectbinding_unlocksignup_rl");
        }

        if (facebookRlResId == 0) {
            facebookRlResId = ResourceUtil.getViewId(context, "selectbinding_facebook_rl");
        }

        if (googleRlResId == 0) {
            googleRlResId = ResourceUtil.getViewId(context, "selectbinding_google_rl");
        }

        if (facebookLinkVResId == 0) {
            facebookLinkVResId = ResourceUtil.getViewId(context, "selectbinding_facebook_link_v");
        }

        if (googleLinkVResId == 0) {
            googleLinkVResId = ResourceUtil.getViewId(context, "selectbinding_google_link_v");
        }

        if (continueBtResId == 0) {
            continueBtResId = ResourceUtil.getViewId(context, "selectbinding_continue_bt");
        }

        // Only these six views are looked up, although more ids are resolved above.
        accountTv = (TextView) dialog.findViewById(accountTvResId);
        // Each cast must match the view type in the layout resource, or a ClassCastException is
        // thrown here.
        switchLl = (LinearLayout) dialog.findViewById(switchLlResId);
        unlockSignupRl = (RelativeLayout) dialog.findViewById(unlockSignupRlResId);
        facebookRl = (RelativeLayout) dialog.findViewById(facebookRlResId);
        googleRl = (RelativeLayout) dialog.findViewById(googleRlResId);
        continueBt = (Button) dialog.findViewById(continueBtResId);

        // 添加基本响应事件
        ColorUtil.applyTextColor(context, switchLl,
                "selectbinding_switch_tv",
                "unlock_title_unfocus_text_color",
                "unlock_title_unfocus_text_pressed_color");
        // Every clickable element gets both a click and a touch listener pointing at this layout;
        // the touch handling comes from BaseLayout, since no onTouch is declared in this class.
        switchLl.setOnClickListener(this);
        switchLl.setOnTouchListener(this);

        ColorUtil.applyIconColor(context, unlockSignupRl,
                "selectbinding_unlocksignup_go_iv",
                "unlock_binding_goto",
                "unlock_binding_goto_pressed");
        unlockSignupRl.setOnClickListener(this);
        unlockSignupRl.setOnTouchListener(this);

        ColorUtil.applyIconColor(context, facebookRl,
                "selectbinding_facebook_go_iv",
                "unlock_binding_goweb",
                "unlock_binding_goweb_pressed");
        facebookRl.setOnClickListener(this);
        facebookRl.setOnTouchListener(this);

        ColorUtil.applyIconColor(context, googleRl,
                "selectbinding_google_go_iv",
                "unlock_binding_goweb",
                "unlock_binding_goweb_pressed");
        googleRl.setOnClickListener(this);
        googleRl.setOnTouchListener(this);

        // The continue button uses the same white and pressed-orange selector as the sign-up
        // button in RegisterLayout.
        continueBt.setTextColor(ColorUtil.getColorSelector(activity, "unlock_white", "unlock_pressed_orange"));
        continueBt.setOnClickListener(this);
        continueBt.setOnTouchListener(this);

        // 互动文字处理
        setTextByKey(dialog, "selectbinding_welcome_tv", "unlock_welcome");
        // This text is replaced by the nickname when restoreInput runs at the end of initViews.
        accountTv.setText(ResourceUtil.getStringId(
                context, "unlock_autologin_tv_nickname"));
        // These texts go to views that have no field in this class, so setTextByKey finds them on
        // the dialog by view name.
        setTextByKey(dialog, "selectbinding_switch_tv", "unlock_switch");
        setTextByKey(dialog, "selectbinding_unlockgame_tv", "unlock_selectbinding_unlockgame");
        setTextByKey(dialog, "selectbinding_unlocksignup_tv", "unlock_selectbinding_unlocksignup");
        setTextByKey(dialog, "selectbinding_facebook_tv", "unlock_selectbinding_facebook");
        setTextByKey(dialog, "selectbinding_google_tv", "unlock_selectbinding_google");
        setTextByKey(dialog, "selectbinding_declaration_tv", "unlock_selectbinding_declaration");

        continueBt.setText(ResourceUtil.getStringId(
                context, "unlock_selectbinding_button_content"));

        // This runs last because it writes into accountTv, which is only found above.
        restoreInput();
    }

    /**
     * The presenter is created once and kept, so repeated calls only attach this layout again.
     */
    @Override
    protected void attachPresenter() {
        if (presenter == null) {
            // This differs from RegisterLayout, which uses the one-argument constructor.
            presenter = new LoginPresenter(context, false);
        }
        presenter.attachView(this);
    }

    /**
     * Nothing is typed on this screen, and restoreInput reads the nickname again from UserManager.
     */
    @Override
    protected void saveInput() {
    }

    @Override
    protected void restoreInput() {
        // Because initViews always ends here, the nickname shown is the one UserManager holds each
        // time the screen is built.
        accountTv.setText(UserManager.getInstance().getNickname());
    }

    /**
     * The value 1 is passed as in RegisterLayout; attachPresenter must have run first, or
     * presenter is null.
     */
    @Override
    protected void onCancel() {
        presenter.onCancel(1);
    }

    /**
     * Views are matched by identity against the fields set in initViews, so a click from any other
     * view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (switchLl == v) {
            goToSwitchBinding();
        } else if (unlockSignupRl == v) {
            goToSignup();
        } else if (facebookRl == v) {
            // Unlike Google, Facebook binding runs without an availability check.
            bindFacebook();
        } else if (googleRl == v) {
            // When Play Services are not available, no bind request is made.
            if (GoogleApi.getInstance().isPlayServicesAvailable(activity)) {
                bindGoogle();
            }
        } else if (continueBt == v) {
            // Continuing skips binding: the result is reported with code 0 and an empty string
            // before the dialog is dismissed.
            dialog.onLoginSuccess(0, "");
            // The result is reported to the dialog before it is dismissed.
            dialog.dismiss();
        }
    }
}
