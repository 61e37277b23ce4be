/*
 * Wraps the Vungle ads SDK in a lazily created singleton that checks whether an ad is ready, plays
 * it, and forwards SDK events to an UnlockInterface.AdsListener. advertReady stores the activity,
 * listener and placement, then either initialises the SDK or loads or checks that placement;
 * advertShow plays the stored placement or starts a load or init. The inner LoadCallback and
 * PlayCallback read those shared fields, so events reach a listener only after advertReady has
 * stored one, and events for any other placement are dropped. Each public entry point first passes
 * a frame of the current stack to isClassRun and does nothing when that check fails.
 */
package com.belvilio.sdk.thirdparty.vungle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.control.AdsControl;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.api.UserManager;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleApi extends ClassRunChecker {

    private static VungleApi instance;
    private final String logTag = "AdsControl-" + VungleApi.class.getSimpleName();
    /**
     * Both callbacks are created lazily and then reused for every later load and play, so they
     * always act on whatever the shared fields hold when an event arrives.
     */
    private LoadCallback loadCallback = null;
    private PlayCallback playCallback = null;
    /**
     * Stays empty until advertReady passes its checks; while empty, advertShow does nothing, and
     * every callback compares the incoming placement id against this value.
     */
    private String placementId = "";

    private VungleApi() {

    }

    public static VungleApi getInstance() {
        if (instance == null) {
            synchronized (VungleApi.class) {
                if (instance == null) {
                    instance = new VungleApi();
                }
            }
        }
        return instance;
    }

    private Activity activity;
    private UnlockInterface.AdsListener adsListener;

    /**
     * Returns true only when the SDK is already initialised and the placement is cached; otherwise
     * the answer arrives later through LoadCallback. For example, on a first call before init it
     * returns false, and init's onSuccess later calls LoadCallback.onAdLoad with the stored
     * placement.
     */
    public boolean advertReady(Activity context, String adPosition, UnlockInterface.AdsListener adsListener) {
        boolean ready = false;
        if (!this.isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return ready;
        }
        Logger.debug(this.logTag, "AdvertReady -> adPosition:" + adPosition);

        // A missing user id, activity or listener only logs a warning and returns false; the
        // listener is never called in these cases.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Logger.warn(this.logTag, "AdvertReady.UserId == null | Empty", true);
        } else if (context == null) {
            Logger.warn(this.logTag, "AdvertReady.Activity == null", true);
        } else if (adsListener == null) {
            Logger.warn(this.logTag, "AdvertReady.AdsListener == null", true);
        } else {
            // Overwritten on each valid call, so a later call with another placement redirects all
            // pending callbacks to it and makes events for the old one be ignored.
            this.activity = context;
            this.adsListener = adsListener;
            this.placementId = adPosition;
            if (loadCallback == null) {
                loadCallback = new LoadCallback();
            }
            if (!Vungle.isInitialized()) {
                this.initVungle(context);
            } else {
                if (Vungle.canPlayAd(placementId)) {
                    ready = true;
                } else {
                    // Not cached yet: starts a load, whose outcome reaches the listener through
                    // LoadCallback rather than this return value.
                    Vungle.loadAd(placementId, loadCallback);
                }
            }
        }
        return ready;
    }

    /**
     * Returns true only when playAd was issued; in every other branch it returns false, and any
     * load or init it starts reports through the listener.
     */
    public boolean advertShow(Activity context) {
        boolean show = false;
        if (!this.isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return show;
        }

        Logger.debug(this.logTag, "AdvertShow - isInitialized = " + Vungle.isInitialized());
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Logger.warn(this.logTag, "UserId == null | Empty", true);
        } else {
            // Created here as well, because advertShow may run before advertReady has ever created
            // them.
            if (playCallback == null) {
                playCallback = new PlayCallback();
            }

            if (loadCallback == null) {
                loadCallback = new LoadCallback();
            }

            if (TextUtils.isEmpty(placementId)) {
                //不做回调 UnlockAds.getInstance().advertReady()结果已经通知过应为false
            } else {
                if (Vungle.isInitialized()) {
                    Logger.debug(this.logTag, "PlayAd - canPlayAd = " + Vungle.canPlayAd(this.placementId));
                    if (Vungle.canPlayAd(placementId)) {
                        Vungle.playAd(placementId, this.createAdConfig(), playCallback);
                        show = true;
                    } else {
                        // Not cached: nothing plays; a fresh load is started and LoadCallback
                        // reports readiness.
                        Vungle.loadAd(placementId, loadCallback);
                    }
                } else {
                    // Init is only attempted when an earlier advertReady stored a listener to
                    // receive its result.
                    if (adsListener == null) {
                        Logger.warn(this.logTag, "VungleAds.UnlockAdsCallback == null", true);
                    } else {
                        initVungle(context);
                    }
                }
            }
        }
        return show;
    }

    /**
     * 播放配置：自动旋转，不立即启用返回键
     */
    private AdConfig createAdConfig() {
        AdConfig config = new AdConfig();
        config.setAutoRotate(true);
        config.setBackButtonImmediatelyEnabled(false);
        return config;
    }

    /**
     * 初始化或预加载
     */
    private void initVungle(Activity context) {
        // With an empty app id neither init nor load is issued and no callback fires, so the
        // listener hears nothing.
        String appId = AppConfig.getVungleAppId(context);
        if (!TextUtils.isEmpty(appId)) {
            // The application context is handed to the SDK rather than the activity itself.
            Vungle.init(appId, context.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    Logger.debug(VungleApi.this.logTag, "Vungle.init onSuccess()");

                    if (loadCallback != null) {
                        Logger.debug(VungleApi.this.logTag, "Vungle.init onAdLoad()");
                        // The load callback is called directly with the stored placement, and
                        // canPlayAd inside it decides ready or not ready. The preload issued
                        // after init reports through the same callback when it is done.
                        loadCallback.onAdLoad(VungleApi.this.placementId);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.error(VungleApi.this.logTag, "Vungle.init onError() -> " + throwable.toString());
                    // An init failure is reported to the listener as a general ads error.
                    if (null != adsListener) {
                        adsListener.onAdsError();
                    }
                }

                @Override
                public void onAutoCacheAdAvailable(final String placementId) {
                    Logger.info(VungleApi.this.logTag, "Vungle.init onAutoCacheAdAvailable() -> placementId = " + placementId);
                }
            });
            // The load is requested right after calling init, without waiting for onSuccess.
            if (loadCallback != null) {
                Vungle.loadAd(placementId, loadCallback);
            }
        }
    }

    @Override
    public boolean isClassRun(StackTraceElement stackTraceElement, String... otherClassNameList) {
        // Passes a fixed list of class names, including the Vungle SDK's own Vungle and
        // VungleActivity classes, on to the base check.
        return super.isClassRun(stackTraceElement, "com.evernote.android.job.Job", "net.vrallev.android.cat.Cat", "retrofit2.converter.gson.GsonConverterFactory", "com.tonyodev.fetch.Fetch", "com.google.gson.Gson", "okhttp3.logging.HttpLoggingInterceptor", "okhttp3.OkHttpClient", "okio.Okio", "retrofit2.Retrofit", "com.moat.analytics.mobile.vng.MoatFactory", "com.vungle.warren.Vungle", "com.vungle.warren.ui.VungleActivity");
    }

    @Override
    public void init(Context context) {
        // The base init runs before the check, so it happens even when the check fails.
        super.init(context);
        if (!this.isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }
    }

    public void onDestroy() {
        if (!this.isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }
        Logger.debug(this.logTag, "onDestroy");
        // The cache is cleared only when the SDK was initialised.
        if (Vungle.isInitialized()) {
            Vungle.clearCache();
        }
    }

    /**
     * Turns load results for the stored placement into readiness or error calls on the listener.
     */
    private class LoadCallback implements LoadAdCallback {

        @Override
        public void onAdLoad(final String placementId) {
            final boolean isPlacementCaches = Vungle.canPlayAd(placementId);
            Logger.debug(VungleApi.this.logTag, "onAdsReady onAdLoad -> " + placementId + " canPlayAd = " + isPlacementCaches + " mPlacementReferenceId = " + VungleApi.this.placementId);
            if (null != adsListener) {
                if (VungleApi.this.placementId.equals(placementId)) {
                    // A cached placement goes through AdsControl.notifyAdsReady; a load that
                    // finished without a playable ad calls onAdsReady(false) directly.
                    if (isPlacementCaches) {
                        AdsControl.notifyAdsReady(activity, adsListener);
                    } else {
                        adsListener.onAdsReady(isPlacementCaches);
                    }
                }
            }
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            Logger.debug(VungleApi.this.logTag, "onAdsReady onError -> Load - " + placementId + " - throwable = " + throwable.getMessage() + " mPlacementReferenceId = " + VungleApi.this.placementId);
            if (null != adsListener) {
                if (VungleApi.this.placementId.equals(placementId)) {
                    adsListener.onAdsError();
                    if (null != activity) {
                        // A load failure is reported as "adsend" with code 0.
                        LogReportControl.reportAds(activity, "vungle", VungleApi.this.placementId, "adsend", 0);
                    }
                }
            }
        }
    }

    /**
     * Forwards play start, end and error for the stored placement to the listener and to
     * LogReportControl.
     */
    private class PlayCallback implements PlayAdCallback {
        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            Logger.debug(VungleApi.this.logTag, "onAdsFinish onAdEnd -> " + placementId + " - completed = " + completed + " - isCTAClicked = " + isCTAClicked + " mPlacementReferenceId = " + VungleApi.this.placementId);
            if (null != adsListener) {
                if (VungleApi.this.placementId.equals(placementId)) {
                    adsListener.onAdsFinish(completed); // 视频观看结束
                    // End codes: 1 when completed, 2 when the call to action was clicked, 3 when
                    // neither. A completed ad whose call to action was also clicked reports both 1
                    // and 2.
                    if (null != activity && completed) {
                        LogReportControl.reportAds(activity, "vungle", VungleApi.this.placementId, "adsend", 1);
                    }
                    if (null != activity && isCTAClicked) {
                        LogReportControl.reportAds(activity, "vungle", VungleApi.this.placementId, "adsend", 2);
                    }
                    if (null != activity && !completed && !isCTAClicked) {
                        LogReportControl.reportAds(activity, "vungle", VungleApi.this.placementId, "adsend", 3);
                    }
                }
            }
        }

        @Override
        public void onAdStart(String placementId) {
            Logger.debug(VungleApi.this.logTag, "onAdsStart onAdStart -> " + placementId + " mPlacementReferenceId = " + VungleApi.this.placementId);
            if (null != adsListener) {
                if (VungleApi.this.placementId.equals(placementId)) {
                    adsListener.onAdsStart(); // 开始观看视频和音频。
                    if (null != activity) {
                        // Playback start is reported as "adsstart" with code 1.
                        LogReportControl.reportAds(activity, "vungle", VungleApi.this.placementId, "adsstart", 1);
                    }
                }
            }

        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            Logger.debug(VungleApi.this.logTag, "onAdsError onError -> Play - " + placementId + " - throwable = " + throwable.getMessage() + " mPlacementReferenceId = " + VungleApi.this.placementId);
            if (null != adsListener) {
                if (VungleApi.this.placementId.equals(placementId)) {
                    // A play failure uses the same listener call and "adsend" code 0 as a load
                    // failure, so the two are not told apart downstream.
                    adsListener.onAdsError();
                    if (null != activity) {
                        LogReportControl.reportAds(activity, "vungle", VungleApi.this.placementId, "adsend", 0);
                    }
                }
            }
        }
    }
}
