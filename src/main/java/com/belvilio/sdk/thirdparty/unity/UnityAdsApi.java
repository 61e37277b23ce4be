/*
 * Wraps Unity Ads for the SDK as a lazily created singleton that checks whether a placement is
 * ready and shows it. advertReady stores the activity, listener and placement for later calls.
 * When the placement is not ready, it starts Unity Ads initialization, and readiness arrives later
 * through the inner listener. advertShow reuses the placement stored by the last advertReady. The
 * inner listener passes start and finish events for that placement, and every error, to the stored
 * AdsListener and reports them to LogReportControl.
 */
package com.belvilio.sdk.thirdparty.unity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.control.AdsControl;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.util.Logger;

public class UnityAdsApi extends ClassRunChecker {

    private static UnityAdsApi instance = null;
    private Activity activity;
    private UnlockInterface.AdsListener adsListener;
    private UnityAdsListener unityListener = null;
    /**
     * Empty until advertReady gets past its checks, and advertShow does nothing while it is empty.
     * A non-empty value means unityListener has already been created.
     */
    private String placementId = "";
    private final String logTag = "AdsControl-" + UnityAdsApi.class.getSimpleName();

    private UnityAdsApi() {
    }

    public static UnityAdsApi getInstance() {
        if (null == instance) {
            synchronized (UnityAdsApi.class) {
                if (null == instance) {
                    instance = new UnityAdsApi();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Only the inherited init and the class check run here. Unity Ads itself is initialized on
        // demand by advertReady and advertShow.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2]))
            return;
    }

    @Override
    public boolean isClassRun(StackTraceElement trace, String... packname) {
        // Ignores the names passed in and always supplies the Unity Ads class and its ad-unit
        // activities.
        return super.isClassRun(trace,
                "com.unity3d.ads.UnityAds",
                "com.unity3d.ads.adunit.AdUnitActivity",
                "com.unity3d.ads.adunit.AdUnitSoftwareActivity",
                "com.unity3d.ads.adunit.AdUnitTransparentActivity",
                "com.unity3d.ads.adunit.AdUnitTransparentSoftwareActivity"
        );
    }

    public boolean advertReady(Activity activity, String adPosition, UnlockInterface.AdsListener adsListener) {

        boolean isReady = false;

        if (!isClassRun(Thread.currentThread().getStackTrace()[2]))
            return false;

        Logger.debug(logTag, "AdvertReady -> adPosition:" + adPosition);

        // The checks run in order: missing user id, then null activity, then null listener. The
        // first one that fails is logged, and false is returned without changing the stored state.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Logger.error(logTag, "UserId == null | Empty", true);
        } else if (null == activity) {
            Logger.error(logTag, "Activity == null", true);
        } else if (null == adsListener) {
            Logger.error(logTag, "AdsListener == null", true);
        } else {

            this.activity = activity;
            this.adsListener = adsListener;
            this.placementId = adPosition;

            // One listener instance is reused by every initialize call.
            if (unityListener == null) {
                unityListener = new UnityAdsListener();
            }
            Logger.debug(logTag, "getPlacementState = " + UnityAds.getPlacementState());

            // Returns true only when Unity Ads is supported, initialized and ready for this
            // placement. Example: initialized but "rewarded" not ready starts initialization again
            // and returns false, and a later onUnityAdsReady("rewarded") tells the listener. On an
            // unsupported device the result is false and nothing is started.
            if (UnityAds.isSupported()) {
                if (UnityAds.isInitialized()) {
                    if (UnityAds.isReady(placementId)) {
                        Logger.debug(logTag, "isReady == " + UnityAds.isReady(placementId));
                        isReady = true;
                    } else {
                        initializeUnityAds(this.activity);
                    }
                } else {
                    initializeUnityAds(this.activity);
                }
            }

        }

        return isReady;
    }

    public boolean advertShow(Activity activity) {

        boolean isShow = false;

        if (!isClassRun(Thread.currentThread().getStackTrace()[2]))
            return false;

        Logger.debug(logTag, "AdvertShow");
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Logger.error(logTag, "UserId == null | Empty", true);
        } else if (!TextUtils.isEmpty(placementId)) {
            // Shows with the activity passed to this method, while a re-initialization below uses
            // the activity stored by advertReady.
            if (UnityAds.isReady(placementId)) {
                UnityAds.show(activity, placementId);
                isShow = true;
            } else if (null == adsListener) {
                Logger.error(logTag, "AdsListener == null", true);
            } else {
                initializeUnityAds(this.activity);
            }
        }

        return isShow;
    }

    private void initializeUnityAds(Activity context) {
        String unityGameId = AppConfig.getUnityGameId(context);
        // With no configured game id, Unity Ads is not initialized, so no ready event follows.
        if (!TextUtils.isEmpty(unityGameId)) {
            UnityAds.initialize(context, unityGameId, unityListener);
        }
    }

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placement) {

            Logger.debug(logTag, "onAdsReady onUnityAdsReady -> " + placement + " - isReady = " + UnityAds.isReady() + " mPlacementId = " + placementId);

            // Events for other placements, or events arriving while no listener is stored, are
            // dropped.
            if (null == adsListener || !placementId.equals(placement)) {
            } else if (UnityAds.isReady(placementId)) {
                AdsControl.notifyAdsReady(activity, adsListener);
            } else {
                adsListener.onAdsReady(UnityAds.isReady(placementId));
            }
        }

        @Override
        public void onUnityAdsStart(String placement) {

            Logger.debug(logTag, "onAdsStart onUnityAdsStart -> placementId = " + placement + " mPlacementId = " + placementId);

            if (null == adsListener || !placementId.equals(placement)) {
            } else {
                adsListener.onAdsStart();
                if (null != activity) {
                    LogReportControl.reportAds(activity, "unity", placementId, "adsstart", 1);
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {

            Logger.debug(logTag, "onAdsFinish onUnityAdsFinish -> " + placement + " FinishState -> " + finishState + " mPlacementId = " + placementId);

            if (null == adsListener || !placementId.equals(placement)) {
            } else {
                // SKIPPED gives onAdsFinish(false) and report code 3, ERROR gives false and 0, and
                // COMPLETED gives true and 1. Any other state calls nothing.
                if (finishState.equals(UnityAds.FinishState.SKIPPED)) {
                    adsListener.onAdsFinish(false);
                    if (null != activity) {
                        LogReportControl.reportAds(activity, "unity", placementId, "adsend", 3);
                    }
                } else if (finishState.equals(UnityAds.FinishState.ERROR)) {
                    adsListener.onAdsFinish(false);
                    if (null != activity) {
                        LogReportControl.reportAds(activity, "unity", placementId, "adsend", 0);
                    }
                } else if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                    adsListener.onAdsFinish(true);
                    if (null != activity) {
                        LogReportControl.reportAds(activity, "unity", placementId, "adsend", 1);
                    }
                }

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            Logger.debug(logTag, "onAdsError onUnityAdsError -> ErrorOrdinal = " + unityAdsError.ordinal() + " ErrorName = " + unityAdsError.name() + " placementId -> " + message + " mPlacementId = " + placementId);

            // Not filtered by placement: any error reaches the stored listener. It is reported as
            // "adsend" with 0, the same code as an ERROR finish.
            if (null != adsListener) {
                adsListener.onAdsError();
                if (null != activity) {
                    LogReportControl.reportAds(activity, "unity", placementId, "adsend", 0);
                }
            }
        }
    }
}
