/*
 * Connects the Amazon login library and the Amazon in-app purchase manager to the SDK's callbacks
 * through a lazily created singleton. onCreate stores the activity and builds one RequestContext;
 * its listener posts interactive authorization results to the saved SdkCallback on that activity's
 * UI thread. startLogin first asks for an existing token and falls back to that interactive flow.
 * Login methods are gated by isClassRun, which refuses everything while no Amazon key is
 * configured; init and pay use isPayClassRun, which adds the purchase receiver class. onDestroy
 * drops the RequestContext, so startLogin reports NOT_INITIALIZED until onCreate runs again.
 */
package com.belvilio.sdk.thirdparty.amazon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.thirdparty.amazon.iap.purchase.AmazonPaymentManager;
import com.belvilio.sdk.util.Logger;

public class AmazonApi
        extends ClassRunChecker {

    private static final String TAG = AmazonApi.class.getSimpleName();

    private static AmazonApi instance = null;

    /**
     * Set by initRequestContext and used only to post callbacks onto its UI thread; results are
     * dropped while it is null.
     */
    private Activity activity = null;

    /**
     * Created once by initRequestContext; authorize depends on it, and its listener is where
     * interactive login results arrive.
     */
    private RequestContext requestContext = null;

    /**
     * Set by startLogin and read by both listener paths. A later startLogin replaces it, so a
     * pending result reaches the newest caller.
     */
    private Unlock.SdkCallback<String> callback = null;

    private AmazonApi() {
    }

    private void authorize(Context context) {
        // Requests the same two scopes as startLogin's token lookup. The outcome is delivered to
        // the listener registered in initRequestContext, not here.
        AuthorizeRequest authRequest = new AuthorizeRequest.Builder(requestContext)
                .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                .build();
        AuthorizationManager.authorize(authRequest);
    }

    private boolean initRequestContext(Activity activity) {
        Logger.logInfo(TAG, "init()");
        boolean result;
        // A null activity returns false and leaves the earlier activity and context in place.
        if (activity == null) {
            result = false;
        } else {
            this.activity = activity;
            // The context and listener are made only once. A later call with another activity only
            // swaps this.activity, which the listener reads at delivery time.
            if (requestContext == null) {
                requestContext = RequestContext.create(activity);
                requestContext.registerListener(new AuthorizeListener() {
                    @Override
                    public void onSuccess(final AuthorizeResult result) {
                        Logger.logInfo(TAG, "Listener onSuccess()");
                        if (callback != null && AmazonApi.this.activity != null) {
                            // Hands the access token to the saved callback on the UI thread of the
                            // stored activity.
                            AmazonApi.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(result.getAccessToken());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(AuthError ae) {
                        Logger.logWarn(TAG, "Listener onError()");
                        if (callback != null && AmazonApi.this.activity != null) {
                            AmazonApi.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Every authorization error is reported as AUTHORIZE_FAILED;
                                    // the AuthError details go no further than this log.
                                    callback.onError(ErrorCodes.AUTHORIZE_FAILED);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel(AuthCancellation cancellation) {
                        Logger.logInfo(TAG, "Listener onCancel()");
                        if (callback != null && AmazonApi.this.activity != null) {
                            AmazonApi.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCancel();
                                }
                            });
                        }
                    }
                });
            }
            result = true;
        }
        return result;
    }

    private void fetchUser(Context context) {
        User.fetch(context, new Listener<User, AuthError>() {
            @Override
            public void onSuccess(User user) {

            }

            @Override
            public void onError(AuthError authError) {

            }
        });
    }

    /**
     * Same double-checked lazy creation as the other singletons: the lock is taken only while the
     * instance is still null.
     */
    public static AmazonApi getInstance() {
        if (instance == null) {
            synchronized (AmazonApi.class) {
                if (instance == null) {
                    instance = new AmazonApi();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context, false);
        // Uses the pay gate, so the purchase manager is initialised only when the purchase
        // receiver check passes as well.
        if (isPayClassRun(Thread.currentThread().getStackTrace()[2])) {
            AmazonPaymentManager.getInstance().init(context);
        }
    }

    @Override
    public boolean isClassRun(StackTraceElement stackTraceElement, String... classNames) {
        // Reads the key through the inherited superContext; an empty key logs the calling method's
        // name and refuses the call.
        if (TextUtils.isEmpty(AppConfig.getAmazonKey(superContext))) {
            Logger.logWarn(TAG, "isClassRun -> " + TAG + ".getInstance()." + stackTraceElement.getMethodName() + "()");
            return false;
        } else {
            // With no class name given, an empty string is passed as the second name;
            // isPayClassRun supplies the purchase receiver here.
            return super.isClassRun(
                    stackTraceElement,
                    "com.amazon.identity.auth.device.workflow.WorkflowActivity",
                    classNames != null && classNames.length > 0 && classNames[0] != null ? classNames[0] : "");
        }
    }

    public boolean isPayClassRun(StackTraceElement stackTraceElement) {
        return isClassRun(stackTraceElement,
                "com.amazon.device.iap.ResponseReceiver");
    }

    public void onCreate(Activity activity) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.logInfo(TAG, "onCreate()");
            initRequestContext(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.logInfo(TAG, "onDestroy()");
            // Only the request context is dropped; the stored activity and callback remain.
            requestContext = null;
        }
    }

    public void onResume(Activity activity) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.logInfo(TAG, "onResume()");
            // The context may be null if onCreate was gated off, got a null activity, or onDestroy
            // already ran.
            if (requestContext != null) {
                requestContext.onResume();
            }
        }
    }

    public void pay(Activity activity, String orderId, String productId, UnlockInterface.Callback<String> callback) {
        if (isPayClassRun(Thread.currentThread().getStackTrace()[2])) {
            // Only productId is forwarded. The callback is used only on the refusal path, and
            // orderId and activity are not passed on.
            AmazonPaymentManager.getInstance().purchase(productId);
        } else if (callback != null) {
            callback.onFail(ErrorCodes.NOT_SUPPORTED.getCode(), ErrorCodes.NOT_SUPPORTED.getMessage());
        }
    }

    public void signOut(Context context) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.logInfo(TAG, "signOut()");
            // Signs out with the application context so the stored session outlives the caller.
            AuthorizationManager.signOut(context.getApplicationContext(), new Listener<Void, AuthError>() {

                @Override
                public void onSuccess(Void response) {

                }

                @Override
                public void onError(AuthError ae) {

                }
            });
        }
    }

    public void startLogin(final Context context, Unlock.SdkCallback<String> callback) {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.logInfo(TAG, "startLogin()");
            // A null callback makes the whole login a no-op, since there would be nowhere to
            // report the result.
            if (callback != null) {
                if (requestContext != null) {
                    // Stored before the token request so both this listener and the RequestContext
                    // listener can reach it.
                    this.callback = callback;
                    AuthorizationManager.getToken(context, new Scope[]{ProfileScope.profile(), ProfileScope.postalCode()}, new Listener<AuthorizeResult, AuthError>() {
                        @Override
                        public void onSuccess(final AuthorizeResult result) {
                            // A success without an access token is treated like an error and falls
                            // back to interactive authorization.
                            if (result.getAccessToken() != null) {
                                Logger.logInfo(TAG, "getToken onSuccess()");
                                fetchUser(context);
                                if (AmazonApi.this.callback != null && activity != null) {
                                    AmazonApi.this.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AmazonApi.this.callback.onSuccess(result.getAccessToken());
                                        }
                                    });
                                }
                            } else {
                                // The fallback ignores the error; its result later comes through
                                // the listener set up in initRequestContext.
                                retryAuthorize(null);
                            }
                        }

                        private void retryAuthorize(AuthError ae) {
                            authorize(context);
                        }

                        @Override
                        public void onError(AuthError ae) {
                            retryAuthorize(ae);
                        }
                    });
                } else {
                    // Reported directly on the calling thread, unlike the UI-thread posts used for
                    // token results.
                    callback.onError(ErrorCodes.NOT_INITIALIZED);
                }
            }
        } else if (callback != null) {
            // The gate refused the call, for example because no Amazon key is configured.
            callback.onError(ErrorCodes.NOT_SUPPORTED);
        }
    }

}
