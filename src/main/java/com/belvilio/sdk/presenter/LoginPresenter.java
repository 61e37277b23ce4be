/*
 * Signs a user in, registers or binds accounts by turning credentials into a LoginRequest variant
 * and running it in a new LoginTask. Credentials come from a password form, a guest request or a
 * third-party SDK. Third-party flows first wait for the provider's SdkCallback, then send the
 * returned token. Provider failures and cancellations are wrapped in an SdkError with a
 * per-provider code and routed to onError. On success the session is stored in UserManager and
 * LoginCache before the view is told. userName and password carry typed credentials from the
 * request to that save step, so every non-password flow clears them.
 */
package com.belvilio.sdk.presenter;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.belvilio.UnlockConstant;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.LoginRequest;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.task2.LoginTask;
import com.belvilio.sdk.thirdparty.amazon.AmazonApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.google.GoogleApi;
import com.belvilio.sdk.thirdparty.google.orders.util.Base64Util;
import com.belvilio.sdk.thirdparty.twitter.TwitterApi;
import com.belvilio.sdk.thirdparty.wechat.WechatApi;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.UnlockView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements Presenter {

    private final String tag = "LoginPresent";

    /**
     * Set only by the username/password flows and read in onSuccess to decide whether to cache
     * credentials; null for token and guest logins.
     */
    private String userName;
    private String password;

    private Context context;
    /**
     * When true, onError wipes the UserManager session after reporting the failure; the
     * two-argument constructor lets a caller turn this off.
     */
    private boolean clearSessionOnError = true;
    /**
     * Holds only the latest task, so onCancel cancels that one alone.
     */
    private LoginTask task;
    private UnlockView view;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    public LoginPresenter(Context context, boolean clear) {
        this(context);
        clearSessionOnError = clear;
    }

    /**
     * Each call builds a new LoginTask because an AsyncTask may be executed only once; the
     * previous reference is overwritten.
     */
    private void startTask(BaseRequest req) {
        Logger.info(tag, "executeLogin() is called");
        task = new LoginTask(this, req);
        task.executeRequest();
    }

    /**
     * Unlike the password flows, this does not show the loading view; the request starts only
     * after Facebook hands back an AccessToken.
     */
    public void loginWithFacebook() {
        Logger.info(tag, "doFacebookLogin() is called");
        // Cleared so that a success on this token login does not save credentials left over from
        // an earlier password login.
        userName = null;
        password = null;
        FacebookApi.getInstance().startLogin(context, new Unlock.SdkCallback() {

            public void handleToken(AccessToken token) {
                String accessToken = token.getToken();
                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.FACEBOOK, accessToken);
                startTask(req);
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((AccessToken) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                // The Facebook paths wrap provider errors and cancellations in code -1003,
                // carrying the provider error's text.
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1003, error.toString()));
            }

            @Override
            public void onCancel() {
                // A cancel while Facebook still reports a logged-in session is treated as a stale
                // session rather than a user cancel.
                if (FacebookApi.getInstance().isLogin()) {
                    // an existing Facebook session is dropped and the login retried
                    FacebookApi.getInstance().logOut();

                    // The retry runs on a new thread after a one-second pause. An interrupt during
                    // the sleep abandons the retry, and no error reaches the view.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                loginWithFacebook();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // Only a cancel with no active Facebook session reaches the view as an error.
                    LoginPresenter.this.onError(new ErrorCodes.SdkError(-1003, "user cancelled fb login"));
                }
            }

        });
    }

    public void loginWithGoogle() {
        Logger.info(tag, "doGoogleLogin() is called");
        userName = null;
        password = null;
        GoogleApi.getInstance().startLogin(context, new Unlock.SdkCallback() {
            public void handleAccount(GoogleSignInAccount account) {
                String accessToken = account.getIdToken();
                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.GOOGLE, accessToken);
                startTask(req);
            }

            @Override
            public void onSuccess(Object result) {
                handleAccount((GoogleSignInAccount) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                // A null error from the Google SDK is dropped, so neither the view nor the session
                // is touched.
                if (error != null)
                    LoginPresenter.this.onError(new ErrorCodes.SdkError(-1004, error.toString()));
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1004, "user cancelled google login"));
            }
        });
    }

    /**
     * Same as loginWithGoogle but goes through GoogleApi.quickLogin; the account's ID token is
     * still sent as a GOOGLE token login.
     */
    public void autoLoginWithGoogle() {
        Logger.info(tag, "doAutoGoogleLogin() is called");
        userName = null;
        password = null;
        GoogleApi.getInstance().quickLogin(context, new Unlock.SdkCallback() {
            public void handleAccount(GoogleSignInAccount account) {
                String accessToken = account.getIdToken();
                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.GOOGLE, accessToken);
                startTask(req);
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1004, "user cancelled google login"));
            }

            @Override
            public void onSuccess(Object result) {
                handleAccount((GoogleSignInAccount) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                if (error != null)
                    LoginPresenter.this.onError(new ErrorCodes.SdkError(-1004, error.toString()));
            }
        });
    }

    /**
     * Passes the given Activity, not the stored Context, to TwitterApi.
     */
    public void loginWithTwitter(final Activity activity) {
        Logger.info(tag, "doTwitterLogin() is called");
        userName = null;
        password = null;
        TwitterApi.getInstance().startLogin(activity, new Unlock.SdkCallback() {
            public void handleToken(TwitterAuthToken token) {

                // A null token ends the flow silently: no request is sent and the view gets no
                // result.
                if (token != null) {
                    JSONObject jsonObj = new JSONObject();

                    try {
                        jsonObj.put("oauth_token", token.token);
                        jsonObj.put("oauth_secret", token.secret);
                    } catch (JSONException e) {
                        // If a put fails, the exception is only printed, and the partly filled
                        // object is still encoded and sent.
                        e.printStackTrace();
                    }

                    // token and secret are sent together as one encoded JSON object
                    String oauthToken = Base64Util.encode(jsonObj.toString().getBytes());

                    // The server receives TWITTER with the Base64 of the JSON text. For example
                    // {"oauth_token":"t","oauth_secret":"s"} is turned into bytes in the platform
                    // default charset, then encoded.
                    LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.TWITTER, oauthToken);
                    startTask(req);
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((TwitterAuthToken) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                if (error != null)
                    LoginPresenter.this.onError(new ErrorCodes.SdkError(-1007, error.toString()));
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1007, "user cancelled twitter login"));
            }
        });
    }

    /**
     * Unlike loginWithTwitter, this quick-login path sends token.token alone, not the encoded
     * token-and-secret object.
     */
    public void autoLoginWithTwitter(final Activity activity) {
        Logger.info(tag, "doAutoTwitterLogin() is called");
        userName = null;
        password = null;
        TwitterApi.getInstance().quickLogin(activity, new Unlock.SdkCallback() {

            public void handleToken(TwitterAuthToken token) {

                String oauthToken = token.token;
                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.TWITTER, oauthToken);
                startTask(req);
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1007, "user cancelled twitter login"));
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((TwitterAuthToken) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                if (error != null)
                    LoginPresenter.this.onError(new ErrorCodes.SdkError(-1007, error.toString()));
            }
        });
    }

    /**
     * WeChat's callback delivers the token as a String, which is passed through unchanged;
     * failures use code -1005.
     */
    public void loginWithWechat() {
        Logger.info(tag, "doWechatLogin() is called");
        userName = null;
        password = null;
        WechatApi.getInstance().startLogin(context, new Unlock.SdkCallback() {
            public void handleToken(String token) {
                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.WECHAT, token);
                startTask(req);
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((String) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1005, error.toString()));
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1005, "user cancelled wechat login"));
            }
        });
    }

    /**
     * Works like the WeChat flow: a String token is sent as an AMAZON token login, and failures
     * use code -1006.
     */
    public void loginWithAmazon() {
        Logger.info(tag, "doAmazonLogin() is called");
        userName = null;
        password = null;
        AmazonApi.getInstance().startLogin(context, new Unlock.SdkCallback() {
            public void handleToken(String token) {

                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.AMAZON, token);
                startTask(req);
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((String) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1006, error.toString()));
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1006, "user cancelled amazon login"));
            }
        });
    }

    public void autoLoginWithFacebook() {
        Logger.info(tag, "doAutoFacebookLogin() is called");
        userName = null;
        password = null;
        FacebookApi.getInstance().quickLogin(context, new Unlock.SdkCallback() {

            public void handleToken(AccessToken token) {
                // A null token is not rejected: the request goes out with an empty token string.
                String accessToken = "";
                if (token != null) {
                    accessToken = token.getToken();
                }
                LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context, UnlockConstant.LoginType.FACEBOOK, accessToken);
                startTask(req);
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((AccessToken) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1003, error.toString()));
            }

            @Override
            public void onCancel() {

                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1003, "user cancelled fb login"));
            }
        });
    }

    /**
     * Runs the password login without showing the loading view. Otherwise it matches
     * loginWithUnlock, including caching the credentials on success.
     */
    public void autoLoginWithUnlock(String username, String password) {
        Logger.info(tag, "doAutoUnlockLogin() is called");
        this.userName = username;
        this.password = password;
        LoginRequest.UnlockLoginRequest req = new LoginRequest.UnlockLoginRequest(context, username, password);

        startTask(req);
    }

    /**
     * Guest login uses the no-argument TokenLoginRequest constructor and clears the credentials,
     * so nothing is cached on success.
     */
    public void loginAsGuest() {
        Logger.info(tag, "doGuestLogin() is called");
        userName = null;
        password = null;
        LoginRequest.TokenLoginRequest req = new LoginRequest.TokenLoginRequest(context);

        startTask(req);
    }

    /**
     * Credentials are kept in the fields before the request starts so onSuccess can cache them
     * once the server replies.
     */
    public void registerUnlock(String userName, String password) {
        Logger.info(tag, "doUnlockRegister() is called");

        if (isViewAttached()) view.showLoading();
        this.userName = userName;
        this.password = password;
        LoginRequest.UnlockRegisterRequest req = new LoginRequest.UnlockRegisterRequest(context, userName, password);

        startTask(req);
    }

    public void loginWithUnlock(String userName, String password) {
        Logger.info(tag, "doUnlockLogin() is called");

        if (isViewAttached()) view.showLoading();
        this.userName = userName;
        this.password = password;
        LoginRequest.UnlockLoginRequest req = new LoginRequest.UnlockLoginRequest(context, userName, password);

        startTask(req);
    }

    /**
     * Any signed-in Facebook session is logged out before startLogin runs, then the new token is
     * sent with accountId.
     */
    public void bindFacebook(final String accountId) {
        Logger.info(tag, "doFacebookBinding() is called");
        userName = null;
        password = null;
        if (FacebookApi.getInstance().isLogin()) {
            FacebookApi.getInstance().logOut();
        }
        FacebookApi.getInstance().startLogin(context, new Unlock.SdkCallback() {

            public void handleToken(AccessToken token) {
                String accessToken = token.getToken();
                // Adds the accountId passed in to the Facebook token in a BindTokenRequest.
                LoginRequest.BindTokenRequest req = new LoginRequest.BindTokenRequest(context, UnlockConstant.LoginType.FACEBOOK, accessToken, accountId);
                startTask(req);
            }

            @Override
            public void onSuccess(Object result) {
                handleToken((AccessToken) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1003, error.toString()));
            }

            @Override
            public void onCancel() {

                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1003, "user cancelled fb login"));
            }
        });
    }

    /**
     * Like loginWithGoogle, but the ID token is sent in a BindTokenRequest with accountId, and no
     * existing session is dropped first.
     */
    public void bindGoogle(final String accountId) {
        Logger.info(tag, "doGoogleBinding() is called");
        userName = null;
        password = null;
        GoogleApi.getInstance().startLogin(context, new Unlock.SdkCallback() {
            public void handleAccount(GoogleSignInAccount account) {
                String accessToken = account.getIdToken();
                LoginRequest.BindTokenRequest req = new LoginRequest.BindTokenRequest(context, UnlockConstant.LoginType.GOOGLE, accessToken, accountId);
                startTask(req);
            }

            @Override
            public void onCancel() {
                LoginPresenter.this.onError(new ErrorCodes.SdkError(-1004, "user cancelled google login"));
            }

            @Override
            public void onSuccess(Object result) {
                handleAccount((GoogleSignInAccount) result);
            }

            @Override
            public void onError(ErrorCodes.SdkError error) {
                if (error != null)
                    LoginPresenter.this.onError(new ErrorCodes.SdkError(-1004, error.toString()));
            }
        });
    }


    /**
     * Like registerUnlock, plus accountId; credentials are cached only if the reply's login flag
     * is "1".
     */
    public void bindSignUp(String userName, String password, String accountId) {
        Logger.info(tag, "doSignUpBinding() is called");

        if (isViewAttached()) view.showLoading();
        this.userName = userName;
        this.password = password;
        LoginRequest.SignUpBindRequest req = new LoginRequest.SignUpBindRequest(context, userName, password, accountId);

        startTask(req);
    }

    /**
     * Binds using a username and password plus accountId; the fields are set for the same cache
     * check in onSuccess.
     */
    public void bindUnlock(String userName, String password, String accountId) {
        Logger.info(tag, "doUnlockBinding() is called");

        if (isViewAttached()) view.showLoading();
        this.userName = userName;
        this.password = password;
        LoginRequest.UnlockBindRequest req = new LoginRequest.UnlockBindRequest(context, userName, password, accountId);

        startTask(req);
    }


    /**
     * cancel(true) prevents the task's result callback, so the USER_CANCELLED result is sent from
     * here. Unlike onError, the session is not cleared.
     */
    @Override
    public void onCancel(int type) {
        Logger.info(tag, "user cancel the task of the LoginPresent");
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
        // The cast holds because LoginTask hands only LoginResponse objects to onSuccess.
        LoginRequest.LoginResponse response = (LoginRequest.LoginResponse) result;
        // UserManager is filled before the view is notified, so the view's result handler already
        // sees the new uid, nickname, flag and token.
        UserManager.getInstance().setUid(response.getUid());
        UserManager.getInstance().setNickname(response.getNickname());
        UserManager.getInstance().setLoginFlag(response.getLoginFlag());
        UserManager.getInstance().setToken(response.getToken());

        // The login flag and nickname are saved for every successful login, including token and
        // guest ones.
        LoginCache.saveLoginFlag(context, response.getLoginFlag(), response.getNickname());
        // Credentials are saved only for password-based requests, where both fields are non-null,
        // and only when the flag equals "1". For example, a guest login or a flag of "0" saves
        // nothing.
        if (userName != null && password != null && response.getLoginFlag().equals("1")) {
            LoginCache.saveAccount(context, userName, password);
            LoginCache.saveLastLogin(context, userName, password);
        }

        if (isViewAttached()) {
            view.hideLoading();
            // Success is always reported with code 1.
            view.showResult(1, result);
        }

    }

    @Override
    public void onError(ErrorCodes.SdkError error) {
        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(1, error);
        }
        // Runs even when no view is attached, so a failed login still drops the session when
        // clearSessionOnError is true.
        if (clearSessionOnError) UserManager.getInstance().clearSession();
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

}
