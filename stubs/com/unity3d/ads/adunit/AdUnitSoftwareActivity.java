// Stand-in for Unity Ads' AdUnitSoftwareActivity: empty; exists so the UnityAdsApi gate can load it.
package com.unity3d.ads.adunit;

public class AdUnitSoftwareActivity extends android.app.Activity {
}
