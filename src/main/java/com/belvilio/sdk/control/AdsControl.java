/*
 * Routes ad calls to one of several network singletons, chosen by a network name that the server
 * returns. adsType and adsPosition are static state shared by every method. loadAds fills them
 * through requestAdsSwitch with the "adsselect" prefix on first use, and isAdsReady and showAds
 * switch on adsType to pick the network. notifyAdsReady asks the server again with "adsready",
 * passes the answer to the listener and reports it through LogReportControl. requestAdsSwitch runs
 * the HTTP request on a CallbackTask and turns an empty or unsuccessful reply into onFail with the
 * default error.
 */
package com.belvilio.sdk.control;

import android.app.Activity;
import android.text.TextUtils;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.ads.AdsSwitchRequest;
import com.belvilio.sdk.api.request.ads.AdsSwitchResponse;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.task.CallbackTask;
import com.belvilio.sdk.task.TaskListener;
import com.belvilio.sdk.task.TaskWork;
import com.belvilio.sdk.thirdparty.facebook.ads.AudienceNetworkApi;
import com.belvilio.sdk.thirdparty.google.ads.AdmobApi;
import com.belvilio.sdk.thirdparty.unity.UnityAdsApi;
import com.belvilio.sdk.thirdparty.vungle.VungleApi;

public class AdsControl {
    public static final String TAG = "AdsControl";

    /**
     * Empty means the switch has not been fetched or the last fetch failed; only loadAds'
     * callbacks change these two fields.
     */
    private static String adsType = "";
    private static String adsPosition = "";

    /**
     * 广告 Resume
     */
    public static void resumeAds() {
        // Only Admob receives resume and pause.
        AdmobApi.getInstance().onResume();
    }

    /**
     * 广告 Pause
     */
    public static void pauseAds() {
        AdmobApi.getInstance().onPause();
    }

    /**
     * 广告 Destroy
     */
    public static void destroyAds(){
        // Vungle, Audience Network and Admob are destroyed; Unity is not called here.
        VungleApi.getInstance().onDestroy();
        AudienceNetworkApi.getInstance().onDestroy();
        AdmobApi.getInstance().onDestroy();
    }

    /**
     * 展示广告
     */
    public static boolean showAds(Activity activity){
        boolean isShow = false;
        // "unity", any unknown name and the empty string all use Unity, so showAds before the
        // switch arrives still tries Unity; "applovin" only logs and returns false.
        switch (adsType){
            case "vungle":
                isShow = VungleApi.getInstance().advertShow(activity);
                break;
            case "facebook":
                isShow = AudienceNetworkApi.getInstance().advertShow(activity);
                break;
            case "google":
                isShow = AdmobApi.getInstance().advertShow(activity);
                break;
            case "applovin":
                Logger.e(TAG,"缺少 Applovin Ads");
                break;
            case "unity":
            default:
                isShow = UnityAdsApi.getInstance().advertShow(activity);
                break;
        }
        return isShow;
    }

    /**
     * 加载广告；广告类型未知时先请求广告开关
     */
    public static boolean loadAds(final Activity activity, final UnlockInterface.AdsListener listener){
        boolean isReady = false;

        // On the first call the switch is fetched asynchronously and this returns false. Readiness,
        // or an error when the switch can't be had, then arrives only through the listener.
        if(TextUtils.isEmpty(adsType)){
            requestAdsSwitch(activity, "adsselect", new UnlockInterface.Callback<AdsSwitchResponse>() {
                @Override
                public void onSuccess(AdsSwitchResponse response) {
                    // Both fields are set before isAdsReady, which reads them; its boolean result
                    // is dropped here.
                    adsType = response.getAdsType();
                    adsPosition = response.getAdsPosition();
                    Logger.d(TAG,"AdsType -> " + adsType + "AdsPosition -> " +adsPosition);
                    isAdsReady(activity,listener);
                }

                @Override
                public void onFail(int code, String message) {
                    // Clearing adsType makes the next loadAds fetch the switch again.
                    adsType = "";
                    if (listener != null) {
                        listener.onAdsError();
                    }
                }

                @Override
                public void onCancel() {
                    adsType = "";
                    if (listener != null) {
                        listener.onAdsError();
                    }
                }
            });
        }else{
            isReady =  isAdsReady(activity,listener);
        }
        return isReady;
    }

    private static boolean isAdsReady(Activity activity, UnlockInterface.AdsListener listener){
        boolean isReady = false;
        Logger.d(TAG,"InitAdsType -> "+ adsType);
        // Same routing as showAds; the network gets adsPosition and the listener, and its return
        // value becomes loadAds' result on later calls.
        switch (adsType){
            case "vungle":
                isReady = VungleApi.getInstance().advertReady(activity,adsPosition,listener);
                break;
            case "facebook":
                isReady = AudienceNetworkApi.getInstance().advertReady(activity,adsPosition,listener);
                break;
            case "google":
                isReady = AdmobApi.getInstance().advertReady(activity,adsPosition,listener);
                break;
            case "applovin":
                Logger.e(TAG,"缺少 Applovin Ads");
                break;
            case "unity":
            default:
                isReady = UnityAdsApi.getInstance().advertReady(activity,adsPosition,listener);
                break;
        }

        return isReady;
    }

    public static void notifyAdsReady(final Activity activity, final UnlockInterface.AdsListener listener){
        Logger.i("switchReady");
        requestAdsSwitch(activity, "adsready", new UnlockInterface.Callback<AdsSwitchResponse>() {
            @Override
            public void onSuccess(AdsSwitchResponse response) {
                // requestAdsSwitch calls onSuccess only for a successful BaseResponse, and this
                // checks success again on the parsed AdsSwitchResponse; the report sends 1 for
                // ready and 0 otherwise.
                if(response.isSuccess()){
                    listener.onAdsReady(true);
                    LogReportControl.reportAds(activity,adsType,adsPosition, "adsready",1);
                } else {
                    listener.onAdsReady(false);
                    LogReportControl.reportAds(activity,adsType,adsPosition, "adsready",0);
                }
            }

            @Override
            public void onFail(int code, String message) {
                listener.onAdsReady(false);
                LogReportControl.reportAds(activity,adsType,adsPosition, "adsready",0);
            }

            @Override
            public void onCancel() {
                // A cancel tells the listener false but sends no report.
                listener.onAdsReady(false);
            }
        });
    }

    /**
     * 广告请求
     */
    private static void requestAdsSwitch(final Activity activity, final String prefix, final UnlockInterface.Callback<AdsSwitchResponse> callback){
        Logger.i(TAG,"UnlockAdsApi reportAsync() is called");
        // Without a user id nothing is sent and onCancel runs at once on the caller's thread, so
        // loadAds' listener gets onAdsError before loadAds returns false.
        final AdsSwitchRequest request = new AdsSwitchRequest(activity,prefix);
        if(request.hasUserId()){
            new CallbackTask<String>().start(new TaskWork() {
                public String sendRequest() {
                    return HttpUtil.request(request);
                }
                @Override
                public Object execute() {
                    return sendRequest();
                }
            }, new TaskListener<String>() {
                @Override
                public void onCancel() {
                    callback.onCancel();
                }
                @Override
                public void onResult(String result) {
                    // Null or empty text gives the default error; non-empty text is parsed as a
                    // BaseResponse, and only a success is parsed again as an AdsSwitchResponse. A
                    // failure's own code is not passed on.
                    if (TextUtils.isEmpty(result)) {
                        callback.onFail(ErrorCodes.getDefaultCode(), ErrorCodes.getDefaultMessage());
                    } else {
                        BaseResponse response = new BaseResponse(result);
                        if (response.isSuccess()) {
                            callback.onSuccess(new AdsSwitchResponse(result));
                        } else {
                            callback.onFail(ErrorCodes.getDefaultCode(), ErrorCodes.getDefaultMessage());
                        }
                    }
                }
            });
        }else{
            Logger.e(TAG,"Get VideoAds Switch user id is Empty");
            callback.onCancel();
        }

    }

}
