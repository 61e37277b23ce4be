/*
 * Exposes a single facade that a game calls for its Android lifecycle events, login, payment, ads,
 * sharing, screen recording, translation and role reporting, and forwards each call to the
 * matching control or third-party helper singleton. Nearly every entry point that takes an
 * Activity first stores it in the static currentActivity, so code without a Context of its own can
 * reach the latest game screen through getGameActivity. Most calls then write a debug log line,
 * delegate the real work, and send a tracking event through EventTracker as a list of "key:value"
 * strings, where object arguments are reduced to "NotNull" or "Null". Asynchronous results from
 * the helpers arrive through the nested SdkCallback and are mapped onto the game's
 * UnlockInterface.Callback. Role reports share state through GameInfoProvider and the online
 * report timer in LogReportControl, so login, server select, role reports and quit must come in
 * that order to keep that state consistent.
 */
package com.belvilio.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.belvilio.IUnlock;
import com.belvilio.UnlockConstant;
import com.belvilio.UnlockInterface;
import com.belvilio.UnlockSDK;
import com.belvilio.sdk.config.ApiEndpoints;
import com.belvilio.sdk.control.AdsControl;
import com.belvilio.sdk.control.DialogControl;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.control.TranslateControl;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.GameInfoProvider;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.media.RecordScreenHelper;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.order.LinkOpener;
import com.belvilio.sdk.order.SdkInitializer;
import com.belvilio.sdk.permissions.PermissionHelper;
import com.belvilio.sdk.thirdparty.adjust.AdjustApi;
import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;
import com.belvilio.sdk.thirdparty.amazon.AmazonApi;
import com.belvilio.sdk.thirdparty.facebook.FacebookApi;
import com.belvilio.sdk.thirdparty.facebook.ads.AudienceNetworkApi;
import com.belvilio.sdk.thirdparty.facebook.result.AppInviteResult;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookLikeResult;
import com.belvilio.sdk.thirdparty.facebook.result.FacebookPostResult;
import com.belvilio.sdk.thirdparty.firebase.FirebaseApi;
import com.belvilio.sdk.thirdparty.google.GoogleApi;
import com.belvilio.sdk.thirdparty.google.games.GoogleGamesApi;
import com.belvilio.sdk.thirdparty.google.iab.helper.ProductsQuery;
import com.belvilio.sdk.thirdparty.twitter.TwitterApi;
import com.belvilio.sdk.thirdparty.unity.UnityAdsApi;
import com.belvilio.sdk.thirdparty.vungle.VungleApi;
import com.belvilio.sdk.thirdparty.wechat.WechatApi;
import com.belvilio.sdk.util.EventTracker;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.SplashDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏SDK接入管理类.
 */

public class Unlock implements IUnlock {

    /**
     * Internal version number printed after "->" at the end of every log line from logInfo,
     * logError, logDebug and setDebug, next to the game-side UnlockSDK.SDK_VERSION_PACKAGE.
     */
    public static final int SDK_VERSION = 6000;
    /**
     * Build stamp appended only to the applicationOnCreate log line; no other code in this class
     * reads it.
     */
    public static final String SDK_VERSION_DATE = "2018-09-21 16:00:00";

    /**
     * Both the Android log tag and the prefix repeated inside each message, so a line reads
     * "UnlockInterface:content - [...]".
     */
    private static String TAG = "UnlockInterface" ;

    /**
     * Holds the game id from AppConfig.getGameId, not an Android package name; it is filled lazily
     * by the first log call that can find a Context and is then reused by every later log line on
     * this instance.
     */
    private String packageName;

    /**
     * Static, so it is shared by all instances and outlives any single call; it keeps the last
     * Activity handed to any entry point until another call replaces it, and is never set back to
     * null by this class.
     */
    private static Activity currentActivity = null;

    /**
     * Writes at info level. The game id is resolved only while packageName is still null or empty:
     * from the given context first, otherwise from the last stored Activity; if neither exists the
     * line prints the empty or null value.
     */
    private void logInfo (Context context, String content) {

        // TextUtils.isEmpty treats null and "" alike, so a game id that comes back empty is looked
        // up again on the next log call instead of being cached.
        if (TextUtils.isEmpty(packageName)) {

            if (context != null){
                packageName = AppConfig.getGameId(context);
            } else if (getGameActivity() != null){
                packageName = AppConfig.getGameId(getGameActivity());
            }

        }

        // Example: content "login -> act = MainActivity" with game id g1 prints
        // "UnlockInterface:login -> act = MainActivity - [g1:<package version>->6000]".
        Log.i(TAG, TAG + ":" + content + " - [" + packageName + ":" + UnlockSDK.SDK_VERSION_PACKAGE + "->" + SDK_VERSION + "]");
    }

    /**
     * Same game id lookup as logInfo, written at error level; used for the permission refusals in
     * login and pay.
     */
    private void logError (Context context, String content) {

        if (TextUtils.isEmpty(packageName)) {

            if (context != null){
                packageName = AppConfig.getGameId(context);
            } else if (getGameActivity() != null){
                packageName = AppConfig.getGameId(getGameActivity());
            }

        }

        // Error lines keep the same bracketed suffix, so log filters that match on the game id or
        // versions catch errors as well.
        Log.e(TAG, TAG + ":" + content + " - [" + packageName + ":" + UnlockSDK.SDK_VERSION_PACKAGE + "->" + SDK_VERSION + "]");

    }

    /**
     * Debug level variant used by almost every entry point; a null context is allowed and falls
     * back to the stored Activity, as getStateMsgByCode relies on.
     */
    private void logDebug (Context context, String content) {

        if (TextUtils.isEmpty(packageName)) {

            if (context != null){
                packageName = AppConfig.getGameId(context);
            } else if (getGameActivity() != null){
                packageName = AppConfig.getGameId(getGameActivity());
            }
        }
        Log.d(TAG, TAG + ":" + content + " - [" + packageName + ":" + UnlockSDK.SDK_VERSION_PACKAGE + "->" + SDK_VERSION + "]");
    }

    /**
     * Returns whichever Activity the most recent entry point stored; it can be null before any
     * such call, and it may refer to an Activity that has since been destroyed.
     */
    public static Activity getGameActivity() {
        return currentActivity;
    }

    /**
     * Hook for the game's WeChat callback Activity: stores it, then lets WechatApi set up the
     * handler that later receives WeChat requests and responses.
     */
    public void WXAPIEventOnCreate(Activity act, Bundle extra, IWXAPIEventHandler wxapiEventHandler) {
        currentActivity = act;

        logDebug(act, "WXAPIEventOnCreate -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        WechatApi.getInstance().onCreate(act, wxapiEventHandler);
    }

    /**
     * Called when the WeChat callback Activity is relaunched with a new Intent; the Intent and
     * handler go to WechatApi unchanged so the handler sees the new result.
     */
    public void WXAPIEventOnNewIntent(Activity act, Intent data, IWXAPIEventHandler wxapiEventHandler) {
        currentActivity = act;

        logDebug(act, "WXAPIEventOnNewIntent -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        WechatApi.getInstance().onNewIntent(act, data, wxapiEventHandler);
    }

    /**
     * Passes a request coming from WeChat to WechatApi after storing the Activity; nothing is
     * tracked for it.
     */
    public void WXAPIEventOnReq(Activity act, BaseReq baseReq) {
        currentActivity = act;

        logDebug(act, "WXAPIEventOnReq -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        WechatApi.getInstance().onReq(act, baseReq);
    }

    /**
     * Passes a WeChat response (for example the outcome of one of the wxShare calls) to WechatApi,
     * which is where a pending share result gets resolved.
     */
    public void WXAPIEventOnResp(Activity act, BaseResp baseResp) {
        currentActivity = act;

        logDebug(act, "WXAPIEventOnResp -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        WechatApi.getInstance().onResp(act, baseResp);
    }

    /**
     * Returns whatever AdsControl.loadAds reports; the tracking event is sent before loading
     * starts, so it is recorded even when loading returns false.
     */
    public boolean advertReady(Activity act, UnlockInterface.AdsListener adsCallback) {
        currentActivity = act;

        logDebug(act, "AdvertReady -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Each tracking entry is a single "key:value" string; listeners and callbacks are logged
        // only by presence to keep objects out of the event.
        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("callback:" + (adsCallback != null ? "NotNull" : "Null"));

        EventTracker.track("advertReady", paramList);

        return AdsControl.loadAds(act, adsCallback);
    }

    /**
     * Tracks the request, then returns AdsControl.showAds's answer, so the event is sent whether
     * or not an ad was actually shown.
     */
    public boolean advertShow(Activity act) {
        currentActivity = act;

        logDebug(act, "AdvertShow -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));

        EventTracker.track("advertShow", paramList);

        return AdsControl.showAds(act);
    }

    /**
     * Must run from the game's Application.onCreate: it prepares the SDK core and then every
     * third-party helper with the Application context, before any Activity-level call.
     */
    public void applicationOnCreate(Application application) {
        logDebug(application, "applicationOnCreate " + (application != null ? application.getClass().getName() : "null") + " " + SDK_VERSION_DATE);
        // Core SDK setup runs before the third-party helpers, so anything they read from it is in
        // place; moving it lower would let a helper start without it.
        SdkInitializer.initSdk(application);
        AdjustApi.getInstance().init(application);
        GoogleApi.getInstance().init(application);
        FirebaseApi.getInstance().init(application);
        FacebookApi.getInstance().init(application);
        TwitterApi.getInstance().init(application);
        AmazonApi.getInstance().init(application);
        WechatApi.getInstance().init(application);
        AudienceNetworkApi.getInstance().init(application);
        UnityAdsApi.getInstance().init(application);
        VungleApi.getInstance().init(application);
        GoogleGamesApi.getInstance().init(application);
    }

    /**
     * Only stores the Activity and logs; the event is not consumed or forwarded anywhere, so the
     * game's own touch handling is unaffected.
     */
    public void dispatchTouchEvent(Activity act, MotionEvent ev) {
        currentActivity = act;

        // Only the start of each gesture is logged instead of every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            logDebug(act, "dispatchTouchEvent -> act = " + (act != null ? act.getClass().getName() : "null"));
        }
    }

    /**
     * Starts a Facebook app invite. A start report (flag 0) is sent before the dialog and a
     * success report (flag 1) only when it succeeds; cancel and error send no second report.
     * callback is called without a null check.
     */
    public void fbAppInvite(final Activity act, String appLinkUrl, String previewImageUrl, String promotionText, String promotionCode, final UnlockInterface.Callback<Bundle> callback) {
        currentActivity = act;

        logDebug(act, "fbAppInvite -> " + "inviteAppLinkUrl = " + appLinkUrl + " invitePreviewImageUrl = " + previewImageUrl + " invitePromotionText = " + promotionText + " invitePromotionCode = " + promotionCode
                + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Flag 0 marks the attempt; comparing it with the flag 1 report below gives how many
        // invites were started versus completed.
        LogReportControl.reportFacebook(act, "appinvite",0);

        // Adapter from the helper's SdkCallback to the game callback: onError becomes onFail with
        // the error's code and message, and success passes on the result's data Bundle.
        FacebookApi.getInstance().appInvite(act, appLinkUrl, previewImageUrl, promotionText, promotionCode, new SdkCallback<AppInviteResult>() {
            public void onCancel() {
                callback.onCancel();
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onSuccess(AppInviteResult result) {
                callback.onSuccess(result.getData());

                // The success report is sent after the game's callback returns, so an exception
                // thrown inside the game's onSuccess would skip it.
                LogReportControl.reportFacebook(act, "appinvite",1);
            }
        });

        // Tracking happens right after the invite is started, without waiting for its result, so
        // every call is recorded regardless of outcome.
        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("inviteAppLinkUrl:" + appLinkUrl);
        paramList.add("invitePreviewImageUrl:" + previewImageUrl);
        paramList.add("invitePromotionText:" + promotionText);
        paramList.add("invitePromotionCode:" + promotionCode);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("fbAppInvite", paramList);
    }

    /**
     * Opens a Facebook like for the given page. Only a "like" gesture counts as success (and sends
     * the flag 1 report); every other outcome reaches the game as onCancel.
     */
    public void fbLikePage(final Activity act, String webLinkUrl, final UnlockInterface.Callback<Bundle> callback) {
        currentActivity = act;

        logDebug(act, "fbLikePage -> likePageUrl = " + webLinkUrl + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        LogReportControl.reportFacebook(act, "likepage",0);

        FacebookApi.getInstance().likePage(act, webLinkUrl, new SdkCallback<FacebookLikeResult>() {

            public void onSuccess(FacebookLikeResult result) {
                final Bundle data = result.getData();
                // A result without a completionGesture entry defaults to "cancel" and therefore
                // ends in onCancel.
                String gesture = data.getString("completionGesture", "cancel");
                // Example: gesture "unlike" reaches the third branch and calls onCancel, exactly
                // as "cancel" or any unknown value would; only "like" calls onSuccess.
                if (gesture.equals("like")) {
                    callback.onSuccess(data);

                    LogReportControl.reportFacebook(act, "likepage",1);

                } else if (gesture.equals("cancel")) {
                    callback.onCancel();
                } else if (gesture.equals("unlike")) {
                    callback.onCancel();
                } else {
                    callback.onCancel();
                }
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("likePageUrl:" + webLinkUrl);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("fbLikePage", paramList);
    }

    /**
     * Shares a link through Facebook with the same start/success reporting as the invite; the game
     * receives the post result's data as a String on success.
     */
    public void fbShareLink(final Activity act, String title, String url, String description, String imageUrl, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "fbShareLink -> " + "linkContentTitle = " + title + " linkContentUrl = " + url + " linkContentDescription = " + description + " linkImageUrl = " + imageUrl + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        LogReportControl.reportFacebook(act, "sharelink",0);

        // Only success sends the flag 1 report; error maps to onFail(code, message) and cancel to
        // onCancel, with no extra reporting.
        FacebookApi.getInstance().shareLink(act, title, url, description, imageUrl, new SdkCallback<FacebookPostResult>() {
            public void onSuccess(FacebookPostResult result) {
                callback.onSuccess(result.getData());

                LogReportControl.reportFacebook(act, "sharelink",1);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("linkContentTitle:" + title);
        paramList.add("linkContentUrl:" + url);
        paramList.add("linkContentDescription:" + description);
        paramList.add("linkImageUrl:" + imageUrl);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("fbShareLink", paramList);
    }

    /**
     * Shares a Bitmap through Facebook. The debug log prints the Bitmap's toString while the
     * tracking event only records whether one was given.
     */
    public void fbSharePhoto(final Activity act, Bitmap bitmap, String contentUrl, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "fbSharePhoto -> " + "sharedPhoto = " + bitmap + " sharedContentUrl = " + contentUrl + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        LogReportControl.reportFacebook(act, "sharephoto",0);

        FacebookApi.getInstance().sharePhoto(act, bitmap, contentUrl, new SdkCallback<FacebookPostResult>() {
            public void onSuccess(FacebookPostResult result) {
                callback.onSuccess(result.getData());

                LogReportControl.reportFacebook(act, "sharephoto",1);

            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        // The image itself never goes into the tracking event; only its presence is recorded.
        paramList.add("sharedPhoto:" + (bitmap != null ? "NotNull" : "Null"));
        paramList.add("sharedContentUrl:" + contentUrl);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("fbSharePhoto", paramList);
    }

    /**
     * Builds a share URL for inviting players to the game's current server and role. It returns ""
     * unless the game id, the logged-in user id and every role field plus extraParam are
     * non-empty; serverName is not checked and is not part of the URL.
     */
    public String getGameInviteShareLink(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, String extraParam) {
        // Staying "" is the failure result, so callers should test for an empty string rather than
        // null.
        String fbShareUrl = "";
        String gameId = AppConfig.getGameId(context);
        String userId = UserManager.getInstance().getUserId();

        // All seven values must be non-empty. Example: a user who has not logged in yet makes
        // userId empty, the whole block is skipped and nothing is logged or tracked.
        if (!TextUtils.isEmpty(gameId)
                && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(serverId)
                && !TextUtils.isEmpty(roleId)
                && !TextUtils.isEmpty(roleName)
                && !TextUtils.isEmpty(roleLevel)
                && !TextUtils.isEmpty(extraParam)) {

            // extraParam is sent as invite_code. Parameters are appended in this fixed order after
            // the base share URL; the game's values are URL-encoded.
            fbShareUrl = AppConfig.getServerUrl(context) + ApiEndpoints.GAME_INVITE_SHARE_URL +
                    "&game_id=" + gameId +
                    "&user_id=" + userId +
                    "&server_id=" + Uri.encode(serverId) +
                    "&role_id=" + Uri.encode(roleId) +
                    "&role_name=" + Uri.encode(roleName) +
                    "&role_level=" + Uri.encode(roleLevel) +
                    "&invite_code=" + Uri.encode(extraParam);

            // Only a successfully built URL is logged and tracked; the empty result leaves no
            // trace.
            logDebug(context, "getGameInviteShareLink -> fbShareUrl = " + fbShareUrl);

            List<String> paramList = new ArrayList<>();

            paramList.add("context:" + (context != null ? context.getClass().getSimpleName() : "Null"));
            paramList.add("server_id:" + serverId);
            // server_name appears in the tracking event even though it is absent from the URL and
            // may be empty.
            paramList.add("server_name:" + serverName);
            paramList.add("role_id:" + roleId);
            paramList.add("role_name:" + roleName);
            paramList.add("role_level:" + roleLevel);
            paramList.add("invite_code:" + extraParam);

            EventTracker.track("getGameInviteShareLink", paramList);

        }
        return fbShareUrl;
    }

    /**
     * Starts an asynchronous product query for the given ids through ProductsQuery; results reach
     * the callback as a map, and this call is neither tracked nor stores an Activity.
     */
    public void getGoogleProducts(Context context, ArrayList<String> productIds, UnlockInterface.Callback<HashMap<String, String>> callback) {

        logDebug(context, "getGoogleProducts");

        new ProductsQuery(context, productIds, callback).queryProducts();
    }

    /**
     * Looks up the message text for a numeric state code through ErrorCodes; it is the same table
     * that produces the messages passed to onFail elsewhere in this class.
     */
    public String getStateMsgByCode(int stateCode) {

        // No Context is available here, so the game id for the log line comes from the stored
        // Activity if one exists.
        logDebug(null, "getStateMsgByCode -> code = " + stateCode);

        return ErrorCodes.getMessageByCode(stateCode);
    }

    /**
     * Resets any previous session state, then either shows the login dialog or fails at once
     * through the callback when the login permission check does not pass.
     */
    public void login(final Activity act, UnlockInterface.Callback<String> callback) {

        currentActivity = act;

        logDebug(act, "login -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Role and server info from an earlier session is dropped before a new login, so later
        // reports cannot carry the previous account's role.
        GameInfoProvider.getInstance().clear();

        // Stops the periodic online reporting of the earlier role; it restarts only when a role is
        // created, entered, levelled up or completes the newbie step.
        LogReportControl.stopOnlineReport();

        // When this check fails, no dialog, activation or tracking happens: only the failure
        // callback and an error log line.
        if (PermissionHelper.getInstance().checkUnlockLoginPermission(8888)) {
            // The first login window after the install activates the device (SdkInitializer.activate).
            SdkInitializer.activate(act);
            LoginDialog.newInstance(act).setCallback(callback).show();

            List<String> paramList = new ArrayList<>();
            paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
            paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

            EventTracker.track("login", paramList);

        } else {
            // callback is used without a null check on this path.
            callback.onFail(ErrorCodes.NO_PERMISSION.getCode(), ErrorCodes.NO_PERMISSION.getMessage());
            logError(act, "UnlockGameSDK Login Permission Un Authorized ");
        }
    }

    /**
     * Every activity result is offered to Facebook, Twitter and the screen recorder in turn; each
     * gets the raw request code, result code and Intent.
     */
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        currentActivity = act;

        logDebug(act, "onActivityResult -> act = " + (act != null ? act.getClass().getName() : "null"));

        FacebookApi.getInstance().onActivityResult(act, requestCode, resultCode, data);

        TwitterApi.getInstance().onActivityResult(requestCode, resultCode, data);

        RecordScreenHelper.onActivityResult(act, requestCode, resultCode, data);
    }

    /**
     * Only stores the Activity and logs; back navigation itself is left entirely to the game.
     */
    public void onBackPressed(Activity act) {

        currentActivity = act;

        logDebug(act, "onBackPressed -> act = " + (act != null ? act.getClass().getName() : "null"));

    }

    /**
     * Logs the new configuration through its toString; no helper is notified.
     */
    public void onConfigurationChanged(Activity act, Configuration configuration) {
        currentActivity = act;

        logDebug(act, "onConfigurationChanged -> act = " + (act != null ? act.getClass().getName() : "null") + " newConfig = " + configuration.toString());
    }

    /**
     * Activity-level start of the SDK: Adjust, Facebook and Amazon get their onCreate here, after
     * applicationOnCreate has already set them up.
     */
    public void onCreate(Activity act, Bundle bundle) {
        currentActivity = act;

        logDebug(act, "onCreate -> act = " + (act != null ? act.getClass().getName() : "null"));

        AdjustApi.getInstance().onCreate();

        FacebookApi.getInstance().onCreate(act);

        AmazonApi.getInstance().onCreate(act);

    }

    /**
     * Releases the screen recording service binding and destroys loaded ads along with Amazon's
     * Activity hook, so ads and recording must be set up again after a new onCreate.
     */
    public void onDestroy(Activity act) {

        currentActivity = act;

        logDebug(act, "onDestroy -> act = " + (act != null ? act.getClass().getName() : "null"));

        AmazonApi.getInstance().onDestroy(act);

        RecordScreenHelper.unbindRecordService();

        AdsControl.destroyAds();
    }

    public void onNewIntent(Activity activity, Intent intent) {
        currentActivity = activity;

        logDebug(activity, "onNewIntent -> act = " + (activity != null ? activity.getClass().getName() : "null"));

    }

    /**
     * Pauses Adjust session tracking and ads; onResume reverses both.
     */
    public void onPause(Activity act) {
        currentActivity = act;

        logDebug(act, "onPause -> act = " + (act != null ? act.getClass().getName() : "null"));

        AdjustApi.getInstance().onPause();

        AdsControl.pauseAds();
    }

    /**
     * Each permission result goes first to the screen recorder and then to PermissionHelper, both
     * with the raw request code.
     */
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        currentActivity = act;

        logDebug(act, "onRequestPermissionsResult -> act = " + (act != null ? act.getClass().getName() : "null"));

        RecordScreenHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Only stores the Activity and logs; restart triggers no helper.
     */
    public void onRestart(Activity act) {
        currentActivity = act;

        logDebug(act, "onRestart -> act = " + (act != null ? act.getClass().getName() : "null"));

    }

    /**
     * Resumes Adjust session tracking, Amazon and ads, which mirrors what onPause paused.
     */
    public void onResume(Activity act) {
        currentActivity = act;

        logDebug(act, "onResume -> act = " + (act != null ? act.getClass().getName() : "null"));

        AdjustApi.getInstance().onResume();

        AmazonApi.getInstance().onResume(act);

        AdsControl.resumeAds();

        // Dialogs are restored here only when the game-side package version is below 1600; newer
        // packages skip this call.
        if (UnlockSDK.SDK_VERSION_PACKAGE < 1600) {
            DialogControl.getInstance().onResumeShow(act);
        }
    }

    /**
     * Only stores the Activity and logs; the Bundle is not written to.
     */
    public void onSaveInstanceState(Activity act, Bundle bundle) {
        currentActivity = act;

        logDebug(act, "onSaveInstanceState -> act = " + (act != null ? act.getClass().getName() : "null"));
    }

    /**
     * Only stores the Activity and logs.
     */
    public void onStart(Activity act) {
        currentActivity = act;

        logDebug(act, "onStart -> act = " + (act != null ? act.getClass().getName() : "null"));

    }

    /**
     * Facebook is stopped first, then DialogControl closes SDK dialogs belonging to this Activity.
     */
    public void onStop(Activity act) {
        currentActivity = act;

        logDebug(act, "onStop -> act = " + (act != null ? act.getClass().getName() : "null"));

        FacebookApi.getInstance().onStop(act);

        DialogControl.getInstance().onStopDismiss(act);
    }

    /**
     * Focus changes go to DialogControl, which gets both the Activity and the new focus state.
     */
    public void onWindowFocusChanged(Activity act, boolean hasFocus) {
        currentActivity = act;

        logDebug(act, "onWindowFocusChanged -> act = " + (act != null ? act.getClass().getName() : "null") + " hasFocus = " + hasFocus);

        DialogControl.getInstance().onWindowFocusChanged(act, hasFocus);
    }

    /**
     * Tracks the call under the event name "openLinks" with the URL under facebook_url, then
     * returns LinkOpener's result for opening the page.
     */
    public boolean openFacebookPage(Activity act, String fbPageUrl) {
        currentActivity = act;

        logDebug(act, "openFacebookPage -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("facebook_url:" + fbPageUrl);

        // Tracking comes before the open attempt, so it is sent even when the page cannot be
        // opened.
        EventTracker.track("openLinks", paramList);

        return LinkOpener.openFacebookPage(act, fbPageUrl);
    }

    /**
     * Returns LinkOpener's result for opening the store page; the event is tracked first.
     */
    public boolean openGooglePlayStore(Activity act) {
        currentActivity = act;

        logDebug(act, "openGooglePlayStore -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));

        EventTracker.track("openGooglePlayStore", paramList);

        return LinkOpener.openGooglePlayStore(act);
    }

    /**
     * Opens any URL through LinkOpener without reporting success; the URL is both logged and
     * tracked.
     */
    public void openLinks(Activity act, String pageUrl) {
        currentActivity = act;

        logDebug(act, "openLinks -> pageUrl = " + pageUrl + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        LinkOpener.openLink(act, pageUrl);

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("pageUrl:" + pageUrl);

        EventTracker.track("openLinks", paramList);
    }

    /**
     * Tracks the request, then returns LinkOpener's result for showing more games.
     */
    public boolean openMoreGame(Activity act) {
        currentActivity = act;

        logDebug(act, "openMoreGame -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));

        EventTracker.track("openMoreGame", paramList);

        return LinkOpener.openMoreGame(act);
    }

    /**
     * Logs every purchase field, then either starts a Google Play purchase or fails at once
     * through the callback when the pay permission check does not pass.
     */
    public void pay(Activity activity, String goodsPriceCount, String goodsPriceType, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, String goodsId, String goodsName, String goodsDesc, String thirdGoodsId, String thirdGoodsName, String cpTradeSn, String extraParam, boolean isIdol, UnlockInterface.Callback<String> callback) {
        currentActivity = activity;

        logDebug(activity, "pay -> " +
                "money = " + goodsPriceCount +
                " money_type = " + goodsPriceType +
                " game_name = " + gameName +
                " server_id = " + serverId +
                " server_name = " + serverName +
                " role_id = " + roleId +
                " role_name = " + roleName +
                " role_level = " + roleLevel +
                " goods_id = " + goodsId +
                " goods_name = " + goodsName +
                " goods_desc = " + goodsDesc +
                " third_goods_id = " + thirdGoodsId +
                " third_goods_name = " + thirdGoodsName +
                " cp_trade_sn = " + cpTradeSn +
                " ext_data = " + extraParam +
                " isGameCurrency = " + isIdol +
                " act = " + (activity != null ? activity.getClass().getSimpleName() : "null"));

        // The price arrives as a String together with its currency type, and both are passed to
        // GoogleApi as given, without parsing here.
        if (PermissionHelper.getInstance().checkUnlockPayPermission(10000)) {
            // GoogleApi.pay takes (itemId, itemName, itemDesc, currency, realPrice, gamePrice, extension,
            // env, serverId, serverName, vipLevel, roleId, roleName, level, balance, isMonthlyCard): each
            // gets the argument of the same meaning (the Google product is the third goods id); game
            // price, env, VIP level, balance and monthly card have none here and stay empty.
            GoogleApi.getInstance().pay(activity, thirdGoodsId, thirdGoodsName,
                    goodsDesc, goodsPriceType, goodsPriceCount, "",
                    extraParam, "", serverId, serverName, "",
                    roleId, roleName, roleLevel,
                    "", false, callback);

            // Tracked only after the purchase flow has been started, so this event means "purchase
            // begun", not "purchase paid".
            List<String> paramList = new ArrayList<>();
            paramList.add("act:" + (activity != null ? activity.getClass().getSimpleName() : "Null"));
            paramList.add("money:" + goodsPriceCount);
            paramList.add("money_type:" + goodsPriceType);
            paramList.add("game_name:" + gameName);
            paramList.add("server_id:" + serverId);
            paramList.add("server_name:" + serverName);
            paramList.add("role_id:" + roleId);
            paramList.add("role_name:" + roleName);
            paramList.add("role_level:" + roleLevel);
            paramList.add("goods_id:" + goodsId);
            paramList.add("goods_name:" + goodsName);
            paramList.add("goods_desc:" + goodsDesc);
            paramList.add("third_goods_id:" + thirdGoodsId);
            paramList.add("third_goods_name:" + thirdGoodsName);
            paramList.add("cp_trade_sn:" + cpTradeSn);
            paramList.add("ext_data:" + extraParam);
            paramList.add("isGameCurrency:" + isIdol);
            paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

            EventTracker.track("pay", paramList);

        } else {
            // On refusal callback must be non-null; no purchase starts and nothing is tracked.
            callback.onFail(ErrorCodes.NO_PERMISSION.getCode(), ErrorCodes.NO_PERMISSION.getMessage());
            this.logError(activity, "UnlockGameSDK Pay Permission Un Authorized ");
        }
    }

    /**
     * Switches recording on or off through RecordScreenHelper; the call itself returns nothing
     * about which state it reached.
     */
    public void recordScreenExecute(Activity act) {
        currentActivity = act;

        logDebug(act, "recordscreenExecute -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        RecordScreenHelper.toggleRecording(act);

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));

        EventTracker.track("recordScreenExecute", paramList);
    }

    /**
     * Starts recording with the given listener and returns RecordScreenHelper's result; the result
     * is captured before tracking so the event is sent in either case.
     */
    public boolean recordScreenInit(Activity act, UnlockInterface.RecordListener recordListener) {
        currentActivity = act;

        logDebug(act, "recordscreenInit -> act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        boolean result = RecordScreenHelper.startRecording(act, "", recordListener);

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("listener:" + (recordListener != null ? "NotNull" : "Null"));

        EventTracker.track("recordScreenInit", paramList);

        return result;
    }

    /**
     * Stores the role in GameInfoProvider, reports the "completenewbie" action, starts online
     * reporting, and also sends the Adjust newbie-task event, which the other role reports do not.
     */
    public void reportRoleCompleteNewbie(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback) {

        logDebug(acContext, "reportCompleteNewbieRole -> " +
                "game_name = " + roleGameName +
                " server_id = " + roleServerId +
                " server_name = " + roleServerName +
                " role_id = " + roleId +
                " role_name = " + roleName +
                " role_level = " + roleLevel);

        // setRoleInfo runs before reportGameRole, so the report and online timer started below see
        // this role.
        GameInfoProvider.getInstance().setRoleInfo(roleGameName, roleServerId, roleServerName, roleId, roleName, roleLevel);
        LogReportControl.reportGameRole(acContext, "completenewbie", callback);
        LogReportControl.startOnlineReport(acContext);
        // Only this role report sends an Adjust event.
        AdjustEventHelper.reportCompleteNewbieTask();

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("game_name:" + roleGameName);
        paramList.add("server_id:" + roleServerId);
        paramList.add("server_name:" + roleServerName);
        paramList.add("role_id:" + roleId);
        paramList.add("role_name:" + roleName);
        paramList.add("role_level:" + roleLevel);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("reportCompleteNewbieRole", paramList);
    }

    /**
     * Stores the new role, reports "create", and starts online reporting for it; callback receives
     * the server's answer to that report.
     */
    public void reportRoleCreate(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback) {

        logDebug(acContext, "reportCreateRole -> " +
                "game_name = " + roleGameName +
                " server_id = " + roleServerId +
                " server_name = " + roleServerName +
                " role_id = " + roleId +
                " role_name = " + roleName +
                " role_level = " + roleLevel);

        GameInfoProvider.getInstance().setRoleInfo(roleGameName, roleServerId, roleServerName, roleId, roleName, roleLevel);

        LogReportControl.reportGameRole(acContext, "create", callback);
        LogReportControl.startOnlineReport(acContext);

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("game_name:" + roleGameName);
        paramList.add("server_id:" + roleServerId);
        paramList.add("server_name:" + roleServerName);
        paramList.add("role_id:" + roleId);
        paramList.add("role_name:" + roleName);
        paramList.add("role_level:" + roleLevel);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("reportCreateRole", paramList);
    }

    /**
     * Same sequence as role creation with the action "enter"; called whenever a role goes into the
     * game world.
     */
    public void reportRoleEnter(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback) {

        logDebug(acContext, "reportEnterRole -> " +
                "game_name = " + roleGameName +
                " server_id = " + roleServerId +
                " server_name = " + roleServerName +
                " role_id = " + roleId +
                " role_name = " + roleName +
                " role_level = " + roleLevel);

        GameInfoProvider.getInstance().setRoleInfo(roleGameName, roleServerId, roleServerName, roleId, roleName, roleLevel);
        LogReportControl.reportGameRole(acContext, "enter", callback);
        // Starting online reporting again for each role report is how a role entered after a quit
        // begins to be counted.
        LogReportControl.startOnlineReport(acContext);

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("game_name:" + roleGameName);
        paramList.add("server_id:" + roleServerId);
        paramList.add("server_name:" + roleServerName);
        paramList.add("role_id:" + roleId);
        paramList.add("role_name:" + roleName);
        paramList.add("role_level:" + roleLevel);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("reportEnterRole", paramList);
    }

    /**
     * Updates the stored role with its new level, reports "levelup", and starts online reporting
     * again.
     */
    public void reportRoleLevelUp(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback) {

        logDebug(acContext, "reportLevelUpRole -> " +
                "game_name = " + roleGameName +
                " server_id = " + roleServerId +
                " server_name = " + roleServerName +
                " role_id = " + roleId +
                " role_name = " + roleName +
                " role_level = " + roleLevel);

        GameInfoProvider.getInstance().setRoleInfo(roleGameName, roleServerId, roleServerName, roleId, roleName, roleLevel);
        LogReportControl.reportGameRole(acContext, "levelup", callback);
        LogReportControl.startOnlineReport(acContext);

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("game_name:" + roleGameName);
        paramList.add("server_id:" + roleServerId);
        paramList.add("server_name:" + roleServerName);
        paramList.add("role_id:" + roleId);
        paramList.add("role_name:" + roleName);
        paramList.add("role_level:" + roleLevel);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("reportLevelUpRole", paramList);
    }

    /**
     * Ends a role session: reports "quit", stops online reporting, then clears the stored role and
     * server info.
     */
    public void reportRoleQuit(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback) {

        logDebug(acContext, "reportQuitRole -> " +
                "game_name = " + roleGameName +
                " server_id = " + roleServerId +
                " server_name = " + roleServerName +
                " role_id = " + roleId +
                " role_name = " + roleName +
                " role_level = " + roleLevel);

        GameInfoProvider.getInstance().setRoleInfo(roleGameName, roleServerId, roleServerName, roleId, roleName, roleLevel);
        // The quit report is sent before clear runs, so the role info set just above is still in
        // GameInfoProvider while it runs.
        LogReportControl.reportGameRole(acContext, "quit", callback);
        LogReportControl.stopOnlineReport();
        // After this, role-dependent reports need a new server select or role report to set info
        // again.
        GameInfoProvider.getInstance().clear();

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("game_name:" + roleGameName);
        paramList.add("server_id:" + roleServerId);
        paramList.add("server_name:" + roleServerName);
        paramList.add("role_id:" + roleId);
        paramList.add("role_name:" + roleName);
        paramList.add("role_level:" + roleLevel);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("reportQuitRole", paramList);
    }

    /**
     * Replaces all stored game info with just the server, then reports "select"; unlike the role
     * reports it does not start online reporting.
     */
    public void reportServerSelect(Context acContext, String gameName, String serverId, String serverName, UnlockInterface.Callback<String> callback) {

        logDebug(acContext, "reportSelectServer -> " + " game_name = " + gameName + " server_id = " + serverId + " server_name = " + serverName);

        // Clearing first drops the role of any previously selected server, so only the new server
        // fields remain.
        GameInfoProvider.getInstance().clear();
        GameInfoProvider.getInstance().setServerInfo(gameName, serverId, serverName);
        LogReportControl.reportGameRole(acContext, "select", callback);

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("game_name:" + gameName);
        paramList.add("server_id:" + serverId);
        paramList.add("server_name:" + serverName);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("reportSelectServer", paramList);
    }

    /**
     * Logs the flag with Log.i directly instead of through logInfo, so it does not resolve
     * packageName and prints whatever value is cached.
     */
    public void setDebug(boolean isFormal) {
        String content = "setDebug -> isFormal = " + isFormal;
        Log.i(TAG, TAG + ":" + content + " - [" + packageName + ":" + UnlockSDK.SDK_VERSION_PACKAGE + "->" + SDK_VERSION + "]");
    }

    /**
     * Shows a splash dialog straight away and returns it; a background thread dismisses it after
     * 2000 ms if it is still showing, so the caller may also close it earlier.
     */
    public Dialog splash(final Activity act, boolean isLandscape) {

        currentActivity = act;

        logDebug(act, "splash -> isLandscape = " + isLandscape + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // The dialog style is looked up by resource name at runtime; the style must exist in the
        // game's resources under that name.
        final SplashDialog dialog = new SplashDialog(act, isLandscape, ResourceUtil.getStyleId(act, "unlock_splashdialog_style"));

        dialog.show();

        // Close the splash dialog automatically after two seconds
        new Thread(new Runnable() {
            // Sleeps for two seconds, then dismisses the dialog only if it is still showing, so an
            // early dismissal by the caller does not lead to a second dismiss.
            public void run() {
                try {
                    Thread.sleep(2000);
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the wait, the dialog is not dismissed by
                    // this code.
                    e.printStackTrace();
                }
            }
        }).start();

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("is_landscape:" + isLandscape);

        EventTracker.track("splash", paramList);

        return dialog;
    }

    /**
     * Initialises translation through TranslateControl with the given listener; the event is
     * tracked right after the call returns.
     */
    public void translateInit(Context acContext, UnlockInterface.InitListener initListener) {

        logDebug(acContext, "translateInit");

        TranslateControl.initTranslate(acContext, initListener);

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));
        paramList.add("listener:" + (initListener != null ? "NotNull" : "Null"));

        EventTracker.track("translateInit", paramList);

    }

    /**
     * Hands the texts and target language to TranslateControl, which answers through callback with
     * a String array; the texts are also joined into one tracking entry.
     */
    public void translateText(Context acContext, String[] texts, String toLang, UnlockInterface.Callback<String[]> callback) {

        logDebug(acContext, "translateText");

        TranslateControl.translateText(acContext, texts, toLang, callback);

        List<String> paramList = new ArrayList<>();
        paramList.add("context:" + (acContext != null ? acContext.getClass().getSimpleName() : "Null"));

        // Stays "" for a null or empty array, so text_entry is then tracked with no text.
        String textsStr = "";

        if (texts != null && texts.length > 0) {
            for (String text : texts) {
                textsStr = textsStr + "," + text;
            }

            // Each text was prefixed with a comma, so the first character is dropped. Example:
            // {"hi", "yo"} builds ",hi,yo", which becomes "hi,yo".
            textsStr = textsStr.substring(1);
        }

        paramList.add("text_entry:" + textsStr);
        paramList.add("target_language_code:" + toLang);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("translateText", paramList);
    }

    /**
     * Opens a tweet composer through TwitterApi. Unlike the Facebook and WeChat calls, callback
     * may be null here because every result path checks it.
     */
    public void twComposeTweets(final Activity act, String tweetText, Bitmap tweetImage, String[] hashTags, boolean isDarkTheme, final UnlockInterface.Callback<String> callback) {

        currentActivity = act;

        logDebug(act, "twComposeTweets -> " +
                "text = " + tweetText +
                " image = " + (tweetImage != null ? tweetImage.toString() : "null") +
                " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Each SdkCallback path forwards only when callback is non-null, mapping onError to
        // onFail(code, message).
        TwitterApi.getInstance().composeTweetsByKit(act, tweetText, tweetImage, hashTags, isDarkTheme, new SdkCallback<String>() {
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            public void onError(ErrorCodes.SdkError error) {
                if (callback != null) {
                    callback.onFail(error.getCode(), error.getMessage());
                }
            }

            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        List<String> paramList = new ArrayList<>();
        paramList.add("act:" + (act != null ? act.getClass().getSimpleName() : "Null"));
        paramList.add("text:" + tweetText);
        paramList.add("image:" + (tweetImage != null ? tweetImage.toString() : "null"));

        // Stays "" when no hashtags are given, so hashTags is tracked with no value.
        String hashTagsStr = "";

        if (hashTags != null && hashTags.length > 0) {
            for (String text : hashTags) {
                hashTagsStr += text + ", ";
            }
            // Every tag was followed by ", ", so the last two characters are removed. Example:
            // {"a", "b"} builds "a, b, ", which becomes "a, b".
            hashTagsStr = hashTagsStr.substring(0, hashTagsStr.length() - 2);

        }

        paramList.add("hashTags:" + hashTagsStr);
        paramList.add("isDarkTheme:" + isDarkTheme);
        paramList.add("callback:" + (callback != null ? "NotNull" : "Null"));

        EventTracker.track("twComposeTweets", paramList);
    }

    /**
     * A null scene_type shares to a chat session. callback must not be null. No tracking event is
     * sent for WeChat shares.
     */
    public void wxShareImage(Activity act, UnlockConstant.WXShareSceneType scene_type, Bitmap image, final UnlockInterface.Callback<String> callback) {

        currentActivity = act;

        logDebug(act, "shareImage() -> scene_type = " + scene_type + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // The result arrives later through WXAPIEventOnResp; until then this callback object is
        // the only link to the game's callback.
        WechatApi.getInstance().shareImage(act, scene_type, image, new SdkCallback<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });

    }

    /**
     * A null scene_type shares to a chat session. callback must not be null: every result path
     * calls callback directly.
     */
    public void wxShareMiniProgram(Activity act, UnlockConstant.WXShareSceneType scene_type, String mini_webpage_url, String mini_username, String mini_path, String mini_title, String mini_description, Bitmap mini_thumb, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "wxShareMiniProgram -> scene_type = " + scene_type
                + " mini_webpage_url = " + mini_webpage_url
                + " mini_username = " + mini_username
                + " mini_path = " + mini_path
                + " mini_title = " + mini_title
                + " mini_description = " + mini_description
                + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // All mini program fields, including the thumbnail, go to WechatApi unchanged; the
        // thumbnail is the only argument left out of the debug log.
        WechatApi.getInstance().shareMiniProgram(act, scene_type, mini_webpage_url, mini_username, mini_path, mini_title, mini_description, mini_thumb, new SdkCallback<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * A null scene_type shares to a chat session; callback must not be null. The thumbnail is
     * forwarded but not logged.
     */
    public void wxShareMusic(Activity act, UnlockConstant.WXShareSceneType scene_type, String music_url, String music_data_url, String music_title, String music_description, Bitmap music_thumb, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "shareMusic() -> scene_type = "
                + scene_type + " music_url = "
                + music_url + " music_data_url = "
                + music_data_url + " music_title = "
                + music_title + " music_description = "
                + music_description + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Forwards both the music page URL and the music data URL as separate fields, plus the
        // thumbnail.
        WechatApi.getInstance().shareMusic(act, scene_type, music_url, music_data_url, music_title, music_description, music_thumb, new SdkCallback<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * A null scene_type shares to a chat session; callback must not be null. Result paths map
     * onError to onFail with the error's code and message.
     */
    public void wxShareText(Activity act, UnlockConstant.WXShareSceneType scene_type, String text_content, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "shareText() -> scene_type = " + scene_type + " text_content = " + text_content + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Text shares carry no thumbnail; the text goes to WechatApi as given, and the result
        // comes back through the WeChat response callback.
        WechatApi.getInstance().shareText(act, scene_type, text_content, new SdkCallback<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });

    }

    /**
     * A null scene_type shares to a chat session; callback must not be null. The thumbnail is
     * forwarded but not logged.
     */
    public void wxShareVideo(Activity act, UnlockConstant.WXShareSceneType scene_type, String video_url, String video_title, String video_description, Bitmap video_thumb, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "shareVideo() -> scene_type = "
                + scene_type + " video_url = "
                + video_url + " video_title = "
                + video_title + " video_description = "
                + video_description + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // Video shares forward URL, title, description and thumbnail unchanged; no tracking event
        // is sent.
        WechatApi.getInstance().shareVideo(act, scene_type, video_url, video_title, video_description, video_thumb, new SdkCallback<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * A null scene_type shares to a chat session; callback must not be null. The ext info is
     * forwarded as given.
     */
    public void wxShareWebpage(Activity act, UnlockConstant.WXShareSceneType scene_type, String webpage_url, String webpage_extInfo, String webpage_title, String webpage_description, Bitmap webpage_thumb, final UnlockInterface.Callback<String> callback) {
        currentActivity = act;

        logDebug(act, "wxShareWebpage -> scene_type = "
                + scene_type
                + " webpage_url = "
                + webpage_url
                + " webpage_extinfo = "
                + webpage_extInfo
                + " webpage_title = "
                + webpage_title
                + " webpage_description = "
                + webpage_description
                + " act = " + (act != null ? act.getClass().getSimpleName() : "null"));

        // The result arrives later through the WeChat response handled by WXAPIEventOnResp, like
        // every other wxShare call.
        WechatApi.getInstance().shareWebpage(act, scene_type, webpage_url, webpage_extInfo, webpage_title, webpage_description, webpage_thumb, new SdkCallback<String>() {
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            public void onError(ErrorCodes.SdkError error) {
                callback.onFail(error.getCode(), error.getMessage());
            }

            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * Internal three-way result used by the third-party helpers. Every adapter in this class turns
     * onError into the game callback's onFail(code, message) and forwards onCancel and onSuccess
     * directly.
     */
    public interface SdkCallback<T> {
        void onCancel();

        void onError(ErrorCodes.SdkError error);

        void onSuccess(T result);
    }
}
