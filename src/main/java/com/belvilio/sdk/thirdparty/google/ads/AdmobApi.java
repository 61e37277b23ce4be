/*
 * Manages one rewarded video ad from Google Mobile Ads. advertReady stores the activity, listener
 * and placement, sets up the SDK once and requests a load. advertShow plays a loaded ad or
 * requests another load. The inner listener turns SDK events into calls on the stored AdsListener
 * and reports through LogReportControl. All of these share one instance's fields, so each
 * advertReady call replaces the activity, listener and placement that later callbacks use.
 * advertReady, advertShow and the lifecycle methods run their bodies only when isClassRun returns
 * true for a frame of the current stack.
 */
package com.belvilio.sdk.thirdparty.google.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.belvilio.UnlockApplication;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.control.AdsControl;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.util.Logger;

public class AdmobApi extends ClassRunChecker {
    public static final String TAG = "AdsControl-" + AdmobApi.class.getSimpleName();
    /**
     * An empty placement means advertReady has not yet accepted a position; the start, close and
     * reward callbacks then skip the listener, and loads and shows are refused.
     */
    private String placementId = "";
    /**
     * Created lazily by advertReady before initAds runs, because initAds registers whatever this
     * field holds on the new ad instance.
     */
    private AdmobRewardListener rewardListener = null;

    /**
     * Stays null when AppConfig returns no AdMob app id, which turns loading, showing and the
     * lifecycle calls into no-ops.
     */
    private RewardedVideoAd rewardedVideoAd;
    private Activity activity;
    private UnlockInterface.AdsListener adsListener;

    /**
     * Created lazily by getInstance without locking.
     */
    private static AdmobApi instance;

    private AdmobApi() {

    }

    /**
     * Reads the outer fields when each event arrives, so events go to the listener and placement
     * set by the latest advertReady call.
     */
    private class AdmobRewardListener implements RewardedVideoAdListener {
        /**
         * Tracks whether the current showing has paid out: cleared on open, set in onRewarded, and
         * checked on close. For example, open, reward, close gives onAdsFinish(true) once and no
         * second finish call; open then close gives onAdsFinish(false).
         */
        private boolean rewarded = false;

        @Override
        public void onRewardedVideoAdLoaded() {
            // Readiness is read again from the ad rather than assumed from this event.
            boolean isReady = false;
            if (rewardedVideoAd != null) {
                isReady = rewardedVideoAd.isLoaded();
            }
            Logger.debug(TAG, "onAdsReady onRewardedVideoAdLoaded() -> isReady = " + isReady + " mPlaceMentId:" + placementId);
            if (adsListener != null) {
                // A ready ad goes through AdsControl.notifyAdsReady with the stored activity;
                // otherwise the listener is told false directly.
                if (isReady) {
                    AdsControl.notifyAdsReady(activity, adsListener);
                } else {
                    adsListener.onAdsReady(isReady);
                }
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Logger.debug(TAG, "onRewardedVideoAdOpened() -> mPlacementId:" + placementId);
            rewarded = false;
        }

        @Override
        public void onRewardedVideoStarted() {
            Logger.debug(TAG, "onAdsStart onRewardedVideoStarted() -> mPlacementId:" + placementId);
            // The start is reported only when a placement is set, and the log report also needs a
            // stored activity.
            if (adsListener != null && !TextUtils.isEmpty(placementId)) {
                adsListener.onAdsStart();
                if(activity != null)
                    LogReportControl.reportAds(activity, "google", placementId, "adsstart", 1);
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Logger.debug(TAG, "onAdsFinish onRewardedVideoAdClosed() -> mPlacementId:" + placementId);
            if (adsListener != null && !TextUtils.isEmpty(placementId)) {
                // Sends a non-rewarded finish only when onRewarded did not already send the
                // rewarded one.
                if (!rewarded) {
                    rewarded = false;
                    adsListener.onAdsFinish(rewarded);
                }
                if(activity != null)
                    LogReportControl.reportAds(activity, "google", placementId, "adsend", 3);
            }
            // Starts the next load as soon as the ad closes; loadRewardedAd skips this when an ad
            // is already loaded or no placement is set.
            loadRewardedAd();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            Logger.debug(TAG, "onAdsFinish onRewarded() -> mPlacementId:" + placementId + " RewardItem" + rewardItem.toString());
            if (adsListener != null && !TextUtils.isEmpty(placementId)) {
                rewarded = true;
                adsListener.onAdsFinish(rewarded);
                if(activity != null)
                    LogReportControl.reportAds(activity, "google", placementId, "adsend", 1);
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Logger.debug(TAG, "onRewardedVideoAdLeftApplication() -> mPlacementId:" + placementId);
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int error_code) {

            Logger.debug(TAG, "onAdsError onRewardedVideoAdFailedToLoad() -> error_code:" + error_code + " mPlacementId:" + placementId);
            // Unlike the other callbacks, a failed load notifies the listener even when the
            // placement is empty.
            if (adsListener != null) {
                adsListener.onAdsError();
                if(activity != null)
                    LogReportControl.reportAds(activity, "google", placementId, "adsend", 0);
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            Logger.debug(TAG, "onRewardedVideoCompleted() -> mPlacementId:" + placementId);
        }
    }

    /**
     * Loads only when the ad exists, holds nothing loaded and a placement is set, so it never
     * replaces an ad that is already loaded.
     */
    private void loadRewardedAd() {
        Logger.debug(TAG, "load()");
        if (rewardedVideoAd != null && !rewardedVideoAd.isLoaded()) {
            if (!TextUtils.isEmpty(placementId)) {
                rewardedVideoAd.loadAd(placementId, buildAdRequest());
            }
        }
    }

    /**
     * Needs the AdMob app id from AppConfig; without it nothing is set up and rewardedVideoAd
     * stays null. advertShow reaches this only after advertReady has set a placement, so the
     * listener already exists by then.
     */
    private void initAds(Activity activity) {
        String pubId = AppConfig.getAdmobAppId(activity);
        if (!TextUtils.isEmpty(pubId)) {
            MobileAds.initialize(activity, pubId);
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
            rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
        }
    }

    /**
     * Test devices are registered only when UnlockApplication.isTestUrl is set; otherwise the
     * request is built plain.
     */
    private AdRequest buildAdRequest() {
        //   加载广告
        AdRequest.Builder builder = new AdRequest.Builder();
        //测试广告
        if (UnlockApplication.isTestUrl) {
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            builder.addTestDevice("61C3B962012C8BAC6990F4A619604D75");
            builder.addTestDevice("FEA0005A23F5FF79CF3E37EDD00C85DB");
        }
        return builder.build();
    }

    public static AdmobApi getInstance() {
        if (instance == null) {
            instance = new AdmobApi();
        }
        return instance;
    }

    /**
     * 请求加载激励视频广告，返回当前是否已加载完成
     */
    public boolean advertReady(Activity activity, String adPosition, UnlockInterface.AdsListener listener) {
        // Returns whether an ad is loaded at the moment of the call; a load started here completes
        // later through onRewardedVideoAdLoaded.
        boolean isReady = false;
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "AdvertReady -> adPosition:" + adPosition);
            // A null activity or empty position returns false before any stored state changes.
            if (activity == null || TextUtils.isEmpty(adPosition)) {
                return isReady;
            }
            this.activity = activity;
            this.adsListener = listener;
            this.placementId = adPosition;
            if (rewardListener == null) {
                rewardListener = new AdmobRewardListener();
            }
            if (rewardedVideoAd == null) {
                initAds(this.activity);
            }
            if (rewardedVideoAd != null) {
                //有效广告id
                rewardedVideoAd.loadAd(placementId, buildAdRequest());
                isReady = rewardedVideoAd.isLoaded();
            }
            return isReady;
        }
        return isReady;
    }

    /**
     * 广告已加载时展示并返回 true，否则重新请求加载
     */
    public boolean advertShow(Activity activity) {
        // Shows a loaded ad and returns true; otherwise retries setup if needed, requests a load
        // and returns false.
        boolean isReady = false;
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "advertShow()");

            // With no user id, it only logs a warning and returns false.
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                Logger.warn(TAG, "UserId == null | Empty", true);
            } else {

                if (TextUtils.isEmpty(placementId)) {
                    return isReady;
                }
                if (rewardedVideoAd != null) {
                    if (rewardedVideoAd.isLoaded()) {
                        isReady = true;
                        rewardedVideoAd.show();
                        return isReady;
                    }
                } else {
                    // Retries setup when an earlier initAds found no app id, using the activity
                    // stored by advertReady.
                    initAds(this.activity);
                }
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.loadAd(placementId, buildAdRequest());
                }
            }
        }
        return isReady;
    }

    /**
     * 根据类名进行过滤
     */
    @Override
    public boolean isClassRun(StackTraceElement element, String... filterClassNames) {
        // Supplies its own class list to the base check, so any names the caller passes are not
        // used.
        String[] filterClass = {"com.google.android.gms.ads.AdActivity",
                "com.google.android.gms.ads.internal.ClientApi",
                "com.google.android.gms.internal.ads.zzazr"};
        return super.isClassRun(element, filterClass);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }
    }


    /**
     * 三个用来回调的方法
     */
    public void onResume() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "onResume()");
            // The lifecycle calls use the activity stored by advertReady and do nothing until the
            // ad is set up.
            if (rewardedVideoAd != null)
                rewardedVideoAd.resume(activity);
        }
    }

    public void onPause() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "onPause()");
            if (rewardedVideoAd != null)
                rewardedVideoAd.pause(activity);
        }
    }

    public void onDestroy() {
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            Logger.debug(TAG, "onDestroy()");
            if (rewardedVideoAd != null)
                rewardedVideoAd.destroy(activity);
        }
    }

}
