// Stand-in for Unity Ads' AdUnitTransparentActivity: empty; exists so the UnityAdsApi gate can load it.
package com.unity3d.ads.adunit;

public class AdUnitTransparentActivity extends android.app.Activity {
}
