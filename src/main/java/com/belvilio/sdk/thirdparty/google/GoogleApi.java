/*
 * Singleton entry point for Google services: startup recovery of orders, a Play Services check,
 * Google login and logout, and Google payments. Each public method first passes a stack frame to
 * isClassRun, which this class overrides with a fixed list of Google Play Services class names.
 * When the check fails, the boolean methods return false, and pay and the login methods report
 * CLASS_NOT_FOUND to a non-null callback. init resubmits unfinished orders through
 * IabResubmitHelper and then resends pending pay results. pay builds a PayRequest for
 * PaymentHelper, and both login methods launch GoogleLoginAct.
 */
package com.belvilio.sdk.thirdparty.google;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.PayRequest;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.order.PaymentHelper;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.thirdparty.google.orders.IabResubmitHelper;
import com.belvilio.sdk.thirdparty.google.orders.PayResultSender;

public class GoogleApi extends ClassRunChecker {
    public static final String TAG = GoogleApi.class.getSimpleName();

    private GoogleApi() {

    }

    private static GoogleApi instance = null;

    public static GoogleApi getInstance() {
        if (null == instance) {
            synchronized (GoogleApi.class) {
                if (null == instance) {
                    instance = new GoogleApi();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {

        // super.init runs before the isClassRun and null-context checks, so it happens even when
        // the rest of init is skipped.
        super.init(context);

        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }

        if (context == null) {
            return;
        }

        // 重新提交未完成的订单
        IabResubmitHelper iabResubmitHelper = new IabResubmitHelper(context);
        // On each init with a non-null context, unfinished orders are resubmitted first and
        // pending pay results are resent after that.
        iabResubmitHelper.resubmitOrders();

        // 重发待发送的支付结果
        PayResultSender.resendPending(context);

    }

    @Override
    public boolean isClassRun(StackTraceElement stack, String... sdkClasses) {
        return super.isClassRun(stack,
                "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                "com.google.android.gms.analytics.AnalyticsService", "com.google.android.gms" +
                        ".analytics.GoogleAnalytics", "com.google.android.gms.internal" +
                        ".plus.zzc", "com.google.android.gms.auth.api.Auth",
                "com.google.android.gms.auth.api.phone.SmsRetrieverClient",
                "com.google.android.gms.auth.GoogleAuthUtil", "com.google.android" +
                        ".gms.common.GoogleApiAvailability",
                "com.google.android.gms.common.GoogleApiAvailabilityLight",
                "com.google.android.gms.internal.ads.zzats",
                "com.google.android.gms.location.DetectedActivity",
                "com.google.android.gms.internal.measurement.zzwm",
                "com.google.android.gms.location.places.PlaceReport", "com.google.android" +
                ".gms.plus.Plus",
                "com.google.android.gms.stats.WakeLock", "com.google.android" +
                        ".gms.tasks.Task");
    }

    /**
     * 查询 Google 登录状态（当前始终返回 false）
     */
    public boolean isLogin() {
        // Both exits return false; the check only decides whether the log line is written.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return false;
        }
        Logger.info(GoogleApi.TAG, "isLogin() ");
        return false;
    }

    /**
     * 检查 Google PlayServices 是否可用以及符合版本
     */
    public boolean isPlayServicesAvailable(final Activity activity) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return false;
        }
        // The result code picks the branch below. For example, SUCCESS returns true without
        // showing any UI.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        Logger.debug("Google PlayServices Available Code = " + result, true);
        boolean available;
        switch (result) {
            case ConnectionResult.SUCCESS:
                available = true;
                break;
            // These three codes share one path. Google's error dialog is requested with the
            // PLAY_SERVICES_UNAVAILABLE code as its request code, and if the user cancels it, a
            // toast shows that code and message.
            case ConnectionResult.SERVICE_MISSING:
                // Google Play 服务缺失
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                // Google Play 服务需要更新
            case ConnectionResult.SERVICE_DISABLED:
                final Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(
                        activity,
                        result, ErrorCodes.PLAY_SERVICES_UNAVAILABLE.getCode(), new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                ToastUtil.show(activity, ErrorCodes.PLAY_SERVICES_UNAVAILABLE.getCode() + " : "
                                        + ErrorCodes.PLAY_SERVICES_UNAVAILABLE.getMessage());
                            }
                        });
                // getErrorDialog can return null. In that case no dialog is shown, but false is
                // still returned.
                if (dialog != null) {
                    dialog.show();
                }
                available = false;
                break;
            default:
                // Any other code gets only a toast with the PLAY_SERVICES_UNAVAILABLE code and
                // message, and no dialog.
                ToastUtil.show(activity, ErrorCodes.PLAY_SERVICES_UNAVAILABLE.getCode() + " : "
                        + ErrorCodes.PLAY_SERVICES_UNAVAILABLE.getMessage());
                available = false;
                break;
        }
        return available;
    }

    /**
     * 登出 Google
     */
    public void logOut(Context context) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }

        Logger.info(GoogleApi.TAG, "logOut() ");
        GoogleLoginAct.logOut(context);
    }

    /**
     * 发起 Google 订单支付请求；
     */
    public void pay(final Activity activity, String itemId, String itemName,
                    String itemDesc, String currency, String realPrice, String gamePrice,
                    String extension, String env, String serverId, String serverName, String vipLevel,
                    String roleId, String roleName, String level,
                    String balance, boolean isMonthlyCard,
                    final UnlockInterface.Callback<String> callback) {

        // When the check fails, the callback gets CLASS_NOT_FOUND and no payment starts.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onFail(ErrorCodes.CLASS_NOT_FOUND.getCode(), ErrorCodes.CLASS_NOT_FOUND.getMessage());
            }
            return;
        }

        Logger.info(GoogleApi.TAG, "pay() is called in the thread = " + Thread.currentThread().getId());

        // The user id comes from UserManager and not from the arguments. A null or empty id fails
        // with USER_ID_EMPTY before any request is built.
        String userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.error(GoogleApi.TAG, "pay() ->  user_id == null | Empty ");
            if (null != callback) {
                callback.onFail(ErrorCodes.USER_ID_EMPTY.getCode(), ErrorCodes.USER_ID_EMPTY.getMessage());
            }
            return;
        }

        // Each argument is copied unchanged into the request. PaymentHelper.startPay then receives
        // the activity, the request and the caller's callback.
        PayRequest payRequest = new PayRequest();
        payRequest.userId = userId;
        payRequest.itemId = itemId;
        payRequest.itemName = itemName;
        payRequest.itemDesc = itemDesc;
        payRequest.currency = currency;
        payRequest.realPrice = realPrice;
        payRequest.gamePrice = gamePrice;
        payRequest.extension = extension;
        payRequest.env = env;
        payRequest.serverId = serverId;
        payRequest.serverName = serverName;
        payRequest.vipLevel = vipLevel;
        payRequest.roleId = roleId;
        payRequest.roleName = roleName;
        payRequest.level = level;
        payRequest.balance = balance;
        payRequest.isMonthlyCard = isMonthlyCard;
        PaymentHelper.startPay(activity, payRequest, callback);
    }


    /**
     * Google 一键登录
     */
    public void quickLogin(final Context context, final Unlock.SdkCallback<GoogleSignInAccount> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.CLASS_NOT_FOUND);
            }
            return;
        }

        Logger.info(GoogleApi.TAG, "quickLogin() called in the thread " + Thread.currentThread().getId());

        // With a null context or a null callback, the call only logs. The callback is not invoked,
        // even when it is the non-null one.
        if (null == context || null == callback) {
            Logger.error(GoogleApi.TAG, "quickLogin() called with null arguments");
            return;
        }

        // Same launch as startLogin except for the third argument, which is true here and false
        // there.
        GoogleLoginAct.start(context, callback, true);
    }

    /**
     * 发起 Google 登录
     */
    public void startLogin(final Context context, final Unlock.SdkCallback<GoogleSignInAccount> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (null != callback) {
                callback.onError(ErrorCodes.CLASS_NOT_FOUND);
            }
            return;
        }

        Logger.info(GoogleApi.TAG, "startLogin() called in the thread " + Thread.currentThread().getId());

        if (null == context || null == callback) {
            Logger.error(GoogleApi.TAG, "startLogin() called with null arguments");
            return;
        }

        GoogleLoginAct.start(context, callback, false);
    }
}
