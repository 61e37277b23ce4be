/*
 * Declares the operations the game can ask of the loaded SDK implementation: lifecycle forwarding,
 * login, payment, role and server reporting, sharing, ads, screen recording, translation and
 * WeChat callback handling. UnlockSDK obtains an implementation by reflection and calls these
 * methods only when one was loaded, so none of them runs if loading failed. Results come back
 * either as return values or through the UnlockInterface listeners, with String, Bundle, map or
 * array payloads.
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
import android.view.MotionEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SDK 接口, 由插件中的 com.belvilio.sdk.Unlock 实现.
 */
public interface IUnlock {

    /**
     * The handler passed here is the WeChat entry activity itself, so the implementation can
     * dispatch incoming intents back to that activity's onReq and onResp.
     */
    void WXAPIEventOnCreate(Activity act, Bundle extra, IWXAPIEventHandler wxapiEventHandler);

    void WXAPIEventOnNewIntent(Activity act, Intent data, IWXAPIEventHandler wxapiEventHandler);

    /**
     * Reached from the entry activity's onReq and onResp, after the implementation has dispatched
     * an intent to that activity.
     */
    void WXAPIEventOnReq(Activity act, BaseReq baseReq);

    void WXAPIEventOnResp(Activity act, BaseResp baseResp);

    /**
     * UnlockSDK returns false instead of calling this when nothing is loaded; ad progress arrives
     * through the AdsListener.
     */
    boolean advertReady(Activity act, UnlockInterface.AdsListener adsCallback);

    boolean advertShow(Activity act);

    /**
     * Invoked from the Application's onCreate, after HotFixHelper has been initialised.
     */
    void applicationOnCreate(Application application);

    void dispatchTouchEvent(Activity act, MotionEvent ev);

    void fbAppInvite(Activity act, String appLinkUrl, String previewImageUrl, String promotionText, String promotionCode, UnlockInterface.Callback<Bundle> callback);

    void fbLikePage(Activity act, String webLinkUrl, UnlockInterface.Callback<Bundle> callback);

    void fbShareLink(Activity act, String title, String url, String description, String imageUrl, UnlockInterface.Callback<String> callback);

    void fbSharePhoto(Activity act, Bitmap bitmap, String str, UnlockInterface.Callback<String> callback);

    /**
     * UnlockSDK passes the role level as a decimal string and returns "" instead when nothing is
     * loaded.
     */
    String getGameInviteShareLink(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, String extraParam);

    void getGoogleProducts(Context context, ArrayList<String> arrayList, UnlockInterface.Callback<HashMap<String, String>> callback);

    /**
     * UnlockSDK maps the not-loaded case to "" rather than null.
     */
    String getStateMsgByCode(int stateCode);

    void login(Activity act, UnlockInterface.Callback<String> callback);

    /**
     * This method and the other on* methods mirror the host Activity callbacks of the same name;
     * UnlockSDK forwards their arguments unchanged.
     */
    void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity act);

    void onConfigurationChanged(Activity act, Configuration configuration);

    void onCreate(Activity act, Bundle bundle);

    void onDestroy(Activity act);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity act);

    void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity act);

    void onResume(Activity act);

    void onSaveInstanceState(Activity act, Bundle bundle);

    void onStart(Activity act);

    void onStop(Activity act);

    void onWindowFocusChanged(Activity act, boolean hasFocus);

    boolean openFacebookPage(Activity act, String fbPageUrl);

    boolean openGooglePlayStore(Activity act);

    void openLinks(Activity act, String str);

    boolean openMoreGame(Activity act);

    /**
     * Price amount, currency and level arrive as strings: UnlockSDK turns an int price of 499 into
     * "499", a Currency into its ISO 4217 code such as "USD", and a level of 12 into "12".
     */
    void pay(Activity activity, String goodsPriceCount, String goodsPriceType, String gameName, String serverId, String serverName, String roleId, String roleName, String roleLevel, String goodsId, String goodsName, String goodsDesc, String thirdGoodsId, String thirdGoodsName, String cpTradeSn, String extraParam, boolean isIdol, UnlockInterface.Callback<String> callback);

    void recordScreenExecute(Activity act);

    /**
     * The RecordListener receives start, stop with a video path, pause and error events.
     */
    boolean recordScreenInit(Activity act, UnlockInterface.RecordListener recordListener);

    /**
     * All report* methods take the role level as a string, which UnlockSDK produces with
     * String.valueOf from an int, e.g. 12 becomes "12".
     */
    void reportRoleCompleteNewbie(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

    void reportRoleCreate(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

    void reportRoleEnter(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

    void reportRoleLevelUp(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

    void reportRoleQuit(Context acContext, String roleGameName, String roleServerId, String roleServerName, String roleId, String roleName, String roleLevel, UnlockInterface.Callback<String> callback);

    void reportServerSelect(Context acContext, String gameName, String serverId, String serverName, UnlockInterface.Callback<String> callback);

    void setDebug(boolean z);

    /**
     * UnlockSDK passes its isLandscape argument as z and returns null when nothing is loaded.
     */
    Dialog splash(Activity act, boolean z);

    /**
     * Availability is reported through InitListener.onAvailable.
     */
    void translateInit(Context acContext, UnlockInterface.InitListener initListener);

    /**
     * UnlockSDK passes its toLang argument as tags.
     */
    void translateText(Context acContext, String[] texts, String tags, UnlockInterface.Callback<String[]> callback);

    void twComposeTweets(Activity act, String tweetText, Bitmap tweetImage, String[] hashTags, boolean isDarkTheme, UnlockInterface.Callback<String> callback);

    /**
     * The scene enum's value() is 0 for SESSION, 1 for TIMELINE and 2 for FAVORITE.
     */
    void wxShareImage(Activity act, UnlockConstant.WXShareSceneType scene_type, Bitmap image, UnlockInterface.Callback<String> callback);

    void wxShareMiniProgram(Activity act, UnlockConstant.WXShareSceneType scene_type, String mini_webpage_url, String mini_username, String mini_path, String mini_title, String mini_description, Bitmap mini_thumb, UnlockInterface.Callback<String> callback);

    void wxShareMusic(Activity act, UnlockConstant.WXShareSceneType scene_type, String music_url, String music_data_url, String music_title, String music_description, Bitmap music_thumb, UnlockInterface.Callback<String> callback);

    void wxShareText(Activity act, UnlockConstant.WXShareSceneType scene_type, String text_content, UnlockInterface.Callback<String> callback);

    void wxShareVideo(Activity act, UnlockConstant.WXShareSceneType scene_type, String video_url, String video_title, String video_description, Bitmap video_thumb, UnlockInterface.Callback<String> callback);

    void wxShareWebpage(Activity act, UnlockConstant.WXShareSceneType scene_type, String webpage_url, String webpage_extInfo, String webpage_title, String webpage_description, Bitmap webpage_thumb, UnlockInterface.Callback<String> callback);
}
