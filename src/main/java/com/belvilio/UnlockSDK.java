/*
 * Gives the game a single entry point to the SDK: on first use it loads the implementation class
 * by name through reflection and then forwards calls to it. Loading happens once, in the private
 * constructor, so a failure is logged and leaves the delegate null for the life of the process;
 * from then on void calls do nothing, boolean calls return false, string calls return "" and
 * splash returns null. The Application initialises HotFixHelper before its first getInstance call,
 * so whatever that helper adds to the class path is in place when the class is looked up. A few
 * wrappers also turn int and Currency arguments into the strings IUnlock expects.
 */
package com.belvilio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;

/**
 * 游戏调用 SDK 的入口. 转发给插件中的 com.belvilio.sdk.Unlock (HotFixHelper 将插件放入 ClassPath);
 * 插件加载失败时记录日志, 各调用不做任何事.
 */
public class UnlockSDK {
    private static final String TAG = "UnlockSDK";
    /**
     * Must name a class with an accessible no-argument constructor that implements IUnlock;
     * otherwise construction fails and is logged.
     */
    private static final String UNLOCK_CLASS_NAME = "com.belvilio.sdk.Unlock";

    /**
     * 当前包内携带的 SDK 版本
     */
    public static int SDK_VERSION_PACKAGE = 6000;

    /**
     * Null until the first getInstance call; after that it always refers to the same instance.
     */
    private static UnlockSDK sUnlockSDK;

    /**
     * Null when loading failed; every forwarding method checks it before calling through.
     */
    private IUnlock unlock;

    private UnlockSDK() {
        try {
            // Class.forName here uses this class's own loader, so the implementation is found only
            // if it is on that loader's path at this moment; newInstance then runs the no-argument
            // constructor.
            unlock = (IUnlock) Class.forName(UNLOCK_CLASS_NAME).newInstance();
        } catch (Exception e) {
            // Any Exception lands here, including ClassNotFoundException and a ClassCastException
            // from a class that does not implement IUnlock; the instance is still created, so the
            // load is never retried.
            Log.e(TAG, "load " + UNLOCK_CLASS_NAME + " failed, SDK calls are ignored: " + e);
        }
    }

    public static UnlockSDK getInstance() {
        // The first call creates the instance and so performs the one-time reflective load; later
        // calls return the same object.
        if (null == sUnlockSDK) {
            sUnlockSDK = new UnlockSDK();
        }
        return sUnlockSDK;
    }

    public void applicationOnCreate(Application application) {
        // Entry point from UnlockApplication.onCreate.
        if (null != unlock) unlock.applicationOnCreate(application);
    }

    // ---------------- Activity 生命周期 ----------------

    public void onCreate(Activity act, Bundle savedInstanceState) {
        // Host activities call these from their matching lifecycle callbacks; arguments pass
        // through unchanged, and with nothing loaded each one does nothing.
        if (null != unlock) unlock.onCreate(act, savedInstanceState);
    }

    public void onStart(Activity act) {
        if (null != unlock) unlock.onStart(act);
    }

    public void onRestart(Activity act) {
        if (null != unlock) unlock.onRestart(act);
    }

    public void onResume(Activity act) {
        if (null != unlock) unlock.onResume(act);
    }

    public void onPause(Activity act) {
        if (null != unlock) unlock.onPause(act);
    }

    public void onStop(Activity act) {
        if (null != unlock) unlock.onStop(act);
    }

    public void onDestroy(Activity act) {
        if (null != unlock) unlock.onDestroy(act);
    }

    public void onNewIntent(Activity act, Intent intent) {
        if (null != unlock) unlock.onNewIntent(act, intent);
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if (null != unlock) unlock.onActivityResult(act, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        if (null != unlock) unlock.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(Activity act, boolean hasFocus) {
        if (null != unlock) unlock.onWindowFocusChanged(act, hasFocus);
    }

    public void onBackPressed(Activity act) {
        if (null != unlock) unlock.onBackPressed(act);
    }

    public void onConfigurationChanged(Activity act, Configuration newConfig) {
        if (null != unlock) unlock.onConfigurationChanged(act, newConfig);
    }

    public void onSaveInstanceState(Activity act, Bundle outState) {
        if (null != unlock) unlock.onSaveInstanceState(act, outState);
    }

    public void dispatchTouchEvent(Activity act, MotionEvent ev) {
        // The event is only observed: nothing is returned, so the host activity still decides
        // whether the touch is consumed.
        if (null != unlock) unlock.dispatchTouchEvent(act, ev);
    }

    // ---------------- 功能 ----------------

    public void setDebug(boolean z) {
        if (null != unlock) unlock.setDebug(z);
    }

    public String getStateMsgByCode(int stateCode) {
        // Returns "" rather than null when nothing is loaded, so callers can show or concatenate
        // the result without a null check.
        return null != unlock ? unlock.getStateMsgByCode(stateCode) : "";
    }

    public Dialog splash(Activity act, boolean isLandscape) {
        // Null when nothing is loaded, so callers must check before calling show or dismiss on the
        // result.
        return null != unlock ? unlock.splash(act, isLandscape) : null;
    }

    public void login(Activity act, UnlockInterface.Callback<String> callback) {
        // With nothing loaded the callback is never invoked, so code waiting on it is never
        // released; the same holds for every callback-taking method here.
        if (null != unlock) unlock.login(act, callback);
    }

    /**
     * 价格、角色等级转为字符串, 货币转为其 ISO 4217 代码, 如 "USD"
     */
    public void pay(Activity act, int goodsPriceCount, Currency goodsPriceType, String gameName, String serverId, String serverName,
                    String roleId, String roleName, int roleLevel, String goodsId, String goodsName, String goodsDesc,
                    String thirdGoodsId, String thirdGoodsName, String cpTradeSn, String extraParam, boolean isIdol,
                    UnlockInterface.Callback<String> callback) {
        // Converts before forwarding: 499 becomes "499", Currency.getInstance("USD") becomes
        // "USD", roleLevel 12 becomes "12". goodsPriceType is dereferenced only inside the null
        // check, so a null currency throws NullPointerException only when an implementation is
        // loaded.
        if (null != unlock) unlock.pay(act, String.valueOf(goodsPriceCount), goodsPriceType.getCurrencyCode(), gameName, serverId, serverName,
                roleId, roleName, String.valueOf(roleLevel), goodsId, goodsName, goodsDesc,
                thirdGoodsId, thirdGoodsName, cpTradeSn, extraParam, isIdol, callback);
    }

    public void getGoogleProducts(Context context, ArrayList<String> arrayList, UnlockInterface.Callback<HashMap<String, String>> callback) {
        // Product details come back through the callback as a string-to-string map.
        if (null != unlock) unlock.getGoogleProducts(context, arrayList, callback);
    }

    public void reportServerSelect(Context context, String gameName, String serverId, String serverName, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.reportServerSelect(context, gameName, serverId, serverName, callback);
    }

    public void reportRoleCreate(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, int roleLevel, UnlockInterface.Callback<String> callback) {
        // The level is sent as its decimal string with no range check, e.g. 0 becomes "0" and -1
        // becomes "-1".
        if (null != unlock) unlock.reportRoleCreate(context, gameName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), callback);
    }

    public void reportRoleEnter(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, int roleLevel, UnlockInterface.Callback<String> callback) {
        // Same conversion as reportRoleCreate; the report methods differ only in which IUnlock
        // method they reach.
        if (null != unlock) unlock.reportRoleEnter(context, gameName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), callback);
    }

    public void reportRoleLevelUp(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, int roleLevel, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.reportRoleLevelUp(context, gameName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), callback);
    }

    public void reportRoleQuit(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, int roleLevel, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.reportRoleQuit(context, gameName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), callback);
    }

    public void reportRoleCompleteNewbie(Context context, String gameName, String serverId, String serverName, String roleId, String roleName, int roleLevel, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.reportRoleCompleteNewbie(context, gameName, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), callback);
    }

    public void fbSharePhoto(Activity act, Bitmap bitmap, String url, UnlockInterface.Callback<String> callback) {
        // The url argument is forwarded as the interface's str parameter.
        if (null != unlock) unlock.fbSharePhoto(act, bitmap, url, callback);
    }

    /**
     * @return 邀请分享链接; 插件未加载时为 ""
     */
    public String getGameInviteShareLink(Activity act, String serverId, String serverName, String roleId, String roleName, int roleLevel, String inviteCode) {
        // The Activity is passed where IUnlock takes a Context, inviteCode arrives there as
        // extraParam, and the level becomes a decimal string.
        return null != unlock ? unlock.getGameInviteShareLink(act, serverId, serverName, roleId, roleName, String.valueOf(roleLevel), inviteCode) : "";
    }

    public void fbShareLink(Activity act, String title, String url, String description, String imageUrl, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.fbShareLink(act, title, url, description, imageUrl, callback);
    }

    public void fbLikePage(Activity act, String pageUrl, UnlockInterface.Callback<Bundle> callback) {
        // The result arrives through the callback as a Bundle.
        if (null != unlock) unlock.fbLikePage(act, pageUrl, callback);
    }

    public void fbAppInvite(Activity act, String appLinkUrl, String previewImageUrl, String promotionText, String promotionCode, UnlockInterface.Callback<Bundle> callback) {
        if (null != unlock) unlock.fbAppInvite(act, appLinkUrl, previewImageUrl, promotionText, promotionCode, callback);
    }

    public boolean advertReady(Activity act, UnlockInterface.AdsListener listener) {
        // Because && short-circuits, the listener is never registered when nothing is loaded and
        // false is returned, so it receives no events.
        return null != unlock && unlock.advertReady(act, listener);
    }

    public boolean advertShow(Activity act) {
        // False when nothing is loaded; otherwise whatever the implementation reports.
        return null != unlock && unlock.advertShow(act);
    }

    public boolean recordScreenInit(Activity act, UnlockInterface.RecordListener listener) {
        // Same short-circuit: false and no RecordListener events when nothing is loaded.
        return null != unlock && unlock.recordScreenInit(act, listener);
    }

    public void recordScreenExecute(Activity act) {
        if (null != unlock) unlock.recordScreenExecute(act);
    }

    public void openLinks(Activity act, String url) {
        if (null != unlock) unlock.openLinks(act, url);
    }

    public boolean openFacebookPage(Activity act, String fbPageUrl) {
        return null != unlock && unlock.openFacebookPage(act, fbPageUrl);
    }

    public boolean openGooglePlayStore(Activity act) {
        return null != unlock && unlock.openGooglePlayStore(act);
    }

    public boolean openMoreGame(Activity act) {
        return null != unlock && unlock.openMoreGame(act);
    }

    public void translateInit(Context context, UnlockInterface.InitListener listener) {
        // The InitListener is not called when nothing is loaded, so onAvailable(false) never
        // arrives to signal a missing SDK.
        if (null != unlock) unlock.translateInit(context, listener);
    }

    public void translateText(Context context, String[] texts, String toLang, UnlockInterface.Callback<String[]> callback) {
        // toLang is forwarded as the interface's tags parameter.
        if (null != unlock) unlock.translateText(context, texts, toLang, callback);
    }

    public void twComposeTweets(Activity act, String tweetText, Bitmap tweetImage, String[] hashTags, boolean isDarkTheme, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.twComposeTweets(act, tweetText, tweetImage, hashTags, isDarkTheme, callback);
    }

    // ---------------- 微信 ----------------

    public void wxShareText(Activity act, UnlockConstant.WXShareSceneType sceneType, String text, UnlockInterface.Callback<String> callback) {
        // sceneType is forwarded as the enum itself; its value() is 0, 1 or 2 for SESSION,
        // TIMELINE or FAVORITE.
        if (null != unlock) unlock.wxShareText(act, sceneType, text, callback);
    }

    public void wxShareImage(Activity act, UnlockConstant.WXShareSceneType sceneType, Bitmap image, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.wxShareImage(act, sceneType, image, callback);
    }

    public void wxShareMusic(Activity act, UnlockConstant.WXShareSceneType sceneType, String musicUrl, String musicDataUrl, String title, String description, Bitmap thumb, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.wxShareMusic(act, sceneType, musicUrl, musicDataUrl, title, description, thumb, callback);
    }

    public void wxShareVideo(Activity act, UnlockConstant.WXShareSceneType sceneType, String videoUrl, String title, String description, Bitmap thumb, UnlockInterface.Callback<String> callback) {
        if (null != unlock) unlock.wxShareVideo(act, sceneType, videoUrl, title, description, thumb, callback);
    }

    public void wxShareWebpage(Activity act, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String extInfo, String title, String description, Bitmap thumb, UnlockInterface.Callback<String> callback) {
        // extInfo is forwarded as webpage_extInfo.
        if (null != unlock) unlock.wxShareWebpage(act, sceneType, webpageUrl, extInfo, title, description, thumb, callback);
    }

    public void wxShareMiniProgram(Activity act, UnlockConstant.WXShareSceneType sceneType, String webpageUrl, String userName, String path, String title, String description, Bitmap thumb, UnlockInterface.Callback<String> callback) {
        // webpageUrl, userName and path map in that order to mini_webpage_url, mini_username and
        // mini_path.
        if (null != unlock) unlock.wxShareMiniProgram(act, sceneType, webpageUrl, userName, path, title, description, thumb, callback);
    }

    /**
     * 游戏的 <包名>.wxapi.WXEntryActivity 转发微信回调
     */
    public void WXAPIEventOnCreate(Activity act, Bundle extra, IWXAPIEventHandler handler) {
        // Called from WXEntryActivity.onCreate with that activity as both act and handler.
        if (null != unlock) unlock.WXAPIEventOnCreate(act, extra, handler);
    }

    public void WXAPIEventOnNewIntent(Activity act, Intent data, IWXAPIEventHandler handler) {
        // Called from WXEntryActivity.onNewIntent, again with the activity as handler.
        if (null != unlock) unlock.WXAPIEventOnNewIntent(act, data, handler);
    }

    public void WXAPIEventOnReq(Activity act, BaseReq req) {
        // Reached from WXEntryActivity.onReq and onResp after the implementation has dispatched to
        // that activity.
        if (null != unlock) unlock.WXAPIEventOnReq(act, req);
    }

    public void WXAPIEventOnResp(Activity act, BaseResp resp) {
        if (null != unlock) unlock.WXAPIEventOnResp(act, resp);
    }
}
