// Stand-in for Unity Ads' AdUnitActivity: empty; exists so the UnityAdsApi gate can load it.
package com.unity3d.ads.adunit;

public class AdUnitActivity extends android.app.Activity {
}
