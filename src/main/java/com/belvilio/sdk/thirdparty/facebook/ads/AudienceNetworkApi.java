/*
 * Wraps one Audience Network rewarded video ad behind a lazily created singleton that is driven by
 * the activity, placement and ads listener a caller passes in. advertReady stores those three,
 * creates the inner listener once, builds the RewardedVideoAd on first use and asks it to load,
 * then reports whether a loaded ad is already there. advertShow shows that ad only when it is
 * loaded for the stored placement, and otherwise requests another load. The inner RewardedListener
 * reads the same shared fields to forward load, impression, completion, close and error events to
 * the ads listener and to LogReportControl. onDestroy releases the ad, so the next advertReady
 * builds a fresh one.
 */
package com.belvilio.sdk.thirdparty.facebook.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.belvilio.UnlockApplication;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.control.AdsControl;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.util.DeviceInfo;
import com.belvilio.sdk.util.Logger;

public class AudienceNetworkApi extends ClassRunChecker {
    private final String tag = "AdsControl-" + AudienceNetworkApi.class.getSimpleName();
    /**
     * Every caller works through this one instance, so a later advertReady replaces the activity,
     * listener and placement that the callbacks use.
     */
    private static AudienceNetworkApi instance;
    /**
     * Built once in loadAd and cleared only by onDestroy; its placement id is fixed when it is
     * built, and the listener forwards events only while placementId still equals that id.
     */
    private RewardedVideoAd rewardedVideoAd;
    private Activity activity;
    private UnlockInterface.AdsListener adsListener;
    private String placementId;

    private AudienceNetworkApi() {
        // The listener stays null until the first accepted advertReady creates it.
        rewardedListener = null;
        placementId = "";
    }

    /**
     * A new ad is built from the current activity and placement only when none exists, so later
     * changes to either do not reach an existing ad; every call then asks the SDK to load again.
     */
    private void loadAd() {
        if (rewardedVideoAd != null) {
            Logger.debug(tag, "mRewardedVideoAd Init Success!");
        } else {
            rewardedVideoAd = new RewardedVideoAd(activity, placementId);
            rewardedVideoAd.setAdListener(rewardedListener);
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd(true);
        }
    }

    public static AudienceNetworkApi getInstance() {
        // The second check under the class lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (AudienceNetworkApi.class) {
                if (instance == null) {
                    instance = new AudienceNetworkApi();
                }
            }
        }
        return instance;
    }

    public boolean advertReady(Activity activity, String adPosition, UnlockInterface.AdsListener adsListener) {
        boolean ready = false;
        // Nothing is done unless isClassRun accepts a frame of the current stack trace; in that
        // case false is returned.
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {

            Logger.debug(tag, "AdvertReady -> adPosition:" + adPosition);
            boolean trace = true;
            // The checks run in order and only the first failure is logged; any failure returns
            // false without changing the stored activity, listener or placement.
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                Logger.alert(tag, "AdvertReady.UserId == null | Empty", trace);
            } else if (activity == null) {
                Logger.alert(tag, "AdvertReady.Activity == null", trace);
            } else if (adsListener == null) {
                Logger.alert(tag, "AdvertReady.AdsListener == null", trace);
            } else {

                boolean isReady = false;
                this.activity = activity;
                this.adsListener = adsListener;
                this.placementId = adPosition;
                // The listener is created once and kept across calls, so its rewarded flag carries
                // over from one ad to the next.
                if (rewardedListener == null) {
                    rewardedListener = new RewardedListener();
                }

                // In test URL mode, a device whose IMEI matches the fixed value is registered as
                // an Audience Network test device before the load starts.
                if (UnlockApplication.isTestUrl) {
                    Logger.info(tag, "Test Mode");
                    String imei = DeviceInfo.getImei(activity);
                    if (imei.equals("866357010101233")) {
                        Logger.info(tag, "Audience Network Test Mode IMEI:866357010101233 ,addTestDevice:15acec7253c4f1edd4bb5a5d9bb04520");
                        AdSettings.addTestDevice("15acec7253c4f1edd4bb5a5d9bb04520");
                    }
                }
                loadAd();
                // isAdLoaded is read right after a load request has started, so it reflects an ad
                // from an earlier request; readiness that arrives later is delivered through
                // onAdLoaded.
                if (rewardedVideoAd != null) {
                    isReady = rewardedVideoAd.isAdLoaded();
                }

                Logger.debug(tag, "isReady == " + isReady);
                ready = isReady;
            }
        }
        return ready;
    }

    /**
     * Returns true only when show() is actually called; an ad loaded for another placement leads
     * to nothing and false, and a missing or unloaded ad triggers another load once a listener has
     * been stored.
     */
    public boolean advertShow(Activity activity) {
        boolean isReady = false;
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {

            Logger.debug(tag, "AdvertShow");
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                Logger.alert(tag, "UserId == null | Empty", true);
            } else {
                if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
                    if (this.rewardedVideoAd.getPlacementId().equals(this.placementId)) {
                        isReady = true;
                        this.rewardedVideoAd.show();
                    }
                } else if (this.adsListener == null) {
                    Logger.alert(this.tag, "AdsListener == null", true);
                } else {
                    loadAd();
                }
            }
        }
        return isReady;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
        }
    }

    private RewardedListener rewardedListener;

    @Override
    public boolean isClassRun(StackTraceElement stackTraceElement, String... classNames) {
        return super.isClassRun(stackTraceElement, "android.support.v7.widget.RecyclerView", "com.facebook.ads.AudienceNetworkActivity");
    }

    /**
     * Destroying and clearing the ad makes the next loadAd build a new one from the current
     * activity and placement; the stored listener and placement are kept.
     */
    public void onDestroy() {

        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {

            Logger.debug(tag, "onDestroy");
            if (this.rewardedVideoAd != null) {
                this.rewardedVideoAd.destroy();
                this.rewardedVideoAd = null;
            }
        }
    }

    /**
     * Each callback reads the current ad's placement id, or the text "null" when there is no ad,
     * and forwards only when a listener is stored and the stored placement matches; onError skips
     * the placement match.
     */
    private class RewardedListener implements RewardedVideoAdListener {
        /**
         * Set by an impression and consumed by whichever comes first, completion or close, so one
         * shown ad gets one onAdsFinish: completed then closed gives onAdsFinish(true) only, while
         * closed early gives onAdsFinish(false).
         */
        private boolean rewarded;

        public RewardedListener() {
            rewarded = false;
        }

        public void onAdClicked(Ad ad) {
            String pid = "null";
            if (rewardedVideoAd != null) {
                pid = rewardedVideoAd.getPlacementId();
            }
            Logger.debug(tag, "onAdClicked -> " + pid + " mPlacementId = " + placementId);

            // A click is reported under "adsend" with code 2, next to 0 for an error, 1 for a
            // completion and 3 for a close without a reward.
            if (adsListener != null && placementId.equals(pid) && activity != null) {
                LogReportControl.reportAds(activity, "facebook", placementId, "adsend", 2);
            }
        }

        public void onAdLoaded(Ad ad) {
            String pid = "null";
            boolean isReady = false;
            if (rewardedVideoAd != null) {
                pid = rewardedVideoAd.getPlacementId();
                isReady = rewardedVideoAd.isAdLoaded();
            }
            Logger.debug(tag, "onAdsReady onAdLoaded -> " + pid + " - isReady = " + isReady + " mPlacementId = " + placementId);
            if (adsListener != null && placementId.equals(pid)) {
                // A loaded ad is announced through AdsControl.notifyAdsReady, while a load that
                // left no ad calls onAdsReady(false) directly.
                if (isReady) {
                    AdsControl.notifyAdsReady(activity, adsListener);
                } else {
                    adsListener.onAdsReady(isReady);
                }
            }
        }

        public void onError(Ad ad, AdError error) {
            String pid = "null";
            if (rewardedVideoAd != null) {
                pid = rewardedVideoAd.getPlacementId();
            }
            String errMsg = "ErrorCode = " + error.getErrorCode() + " ErrorMessage = " + error.getErrorMessage();
            Logger.debug(tag, "onAdsError onError -> " + errMsg + " placementId -> " + pid + " mPlacementId = " + placementId);

            // Errors reach the listener for any placement, because there is no placement check
            // here.
            if (adsListener != null) {
                adsListener.onAdsError();

                if (activity != null) {
                    LogReportControl.reportAds(activity, "facebook", placementId, "adsend", 0);
                }
            }
        }

        public void onLoggingImpression(Ad ad) {
            String pid = "null";
            if (rewardedVideoAd != null) {
                pid = rewardedVideoAd.getPlacementId();
            }
            Logger.debug(tag, "onAdsStart onLoggingImpression -> placementId = " + pid + " mPlacementId = " + placementId);
            if (adsListener != null && placementId.equals(pid)) {
                adsListener.onAdsStart();
                this.rewarded = true;

                if (activity != null) {
                    LogReportControl.reportAds(activity, "facebook", placementId, "adsstart", 1);
                }

            }
        }

        public void onRewardedVideoClosed() {
            String pid = "null";
            if (rewardedVideoAd != null) {
                pid = rewardedVideoAd.getPlacementId();
            }
            Logger.debug(tag, "onAdsFinish onRewardedVideoClosed -> " + pid + " mPlacementId = " + placementId);
            if (rewarded) {
                rewarded = false;
                if (adsListener != null && placementId.equals(pid)) {
                    adsListener.onAdsFinish(false);
                    if (activity != null) {
                        LogReportControl.reportAds(activity, "facebook", placementId, "adsend", 3);
                    }
                }
            }
            // A reload is requested after every close, whether or not a reward was pending, so the
            // next ad is prepared in advance.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.loadAd(true);
            }
        }

        public void onRewardedVideoCompleted() {
            String pid = "null";
            if (rewardedVideoAd != null) {
                pid = rewardedVideoAd.getPlacementId();
            }
            Logger.debug(tag, "onAdsFinish onRewardedVideoCompleted -> " + pid + " mPlacementId = " + placementId);
            if (rewarded) {
                rewarded = false;
                if (adsListener != null && placementId.equals(pid)) {
                    adsListener.onAdsFinish(true);
                    if (activity != null) {
                        LogReportControl.reportAds(activity, "facebook", placementId, "adsend", 1);
                    }
                }
            }
        }
    }
}
