// Stand-in for the Facebook Audience Network SDK's RewardedVideoAdListener: only the members this project calls.
package com.facebook.ads;

public interface RewardedVideoAdListener {

    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoClosed();

    void onRewardedVideoCompleted();
}
