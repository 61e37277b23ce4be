// Stand-in for Google Play services' AdActivity: empty; exists so the AdmobApi gate can load it.
package com.google.android.gms.ads;

public class AdActivity extends android.app.Activity {
}
