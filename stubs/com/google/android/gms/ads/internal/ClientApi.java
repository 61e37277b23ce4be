// Stand-in for Google Play services' ClientApi: empty; exists so the AdmobApi gate can load it.
package com.google.android.gms.ads.internal;

public class ClientApi {
}
