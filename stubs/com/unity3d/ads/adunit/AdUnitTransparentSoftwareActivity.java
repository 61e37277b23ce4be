// Stand-in for Unity Ads' AdUnitTransparentSoftwareActivity: empty; exists so the UnityAdsApi gate can load it.
package com.unity3d.ads.adunit;

public class AdUnitTransparentSoftwareActivity extends android.app.Activity {
}
