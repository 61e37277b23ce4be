// Stand-in for the Google Mobile Ads SDK's MobileAds: only the members this project calls.
// Its rewarded video loads, plays and finishes at once, with every callback posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    /** Test switch: the next loadAd fails (onRewardedVideoAdFailedToLoad); one use. */
    public static boolean nextLoadError = false;
    /** Test switch: the next show is closed before the end, without a reward; one use. */
    public static boolean nextShowSkipped = false;

    private static final int ERROR_CODE_NO_FILL = 3;
    private static String appId;
    private static RewardedVideo rewardedVideoAd;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideo();
        }
        return rewardedVideoAd;
    }

    private static final class RewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private String loadedAdUnit;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isLoaded() {
            return loadedAdUnit != null;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            final boolean fail = nextLoadError || appId == null;
            nextLoadError = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!fail) {
                    loadedAdUnit = adUnitId;
                }
                if (listener == null) {
                    return;
                }
                if (fail) {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                } else {
                    listener.onRewardedVideoAdLoaded();
                }
            });
        }

        @Override
        public void show() {
            if (loadedAdUnit == null) {
                return;
            }
            final String adUnit = loadedAdUnit;
            final boolean skipped = nextShowSkipped;
            loadedAdUnit = null;
            nextShowSkipped = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                if (!skipped) {
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem(adUnit, 1));
                }
                listener.onRewardedVideoAdClosed();
            });
        }

        @Override
        public void resume(Context context) {
            // Nothing plays between callbacks, so there is nothing to resume.
        }

        @Override
        public void pause(Context context) {
            // Nothing plays between callbacks, so there is nothing to pause.
        }

        @Override
        public void destroy(Context context) {
            listener = null;
            loadedAdUnit = null;
        }
    }
}
