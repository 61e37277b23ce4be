// Stand-in for Google Play services' zzazr: empty; exists so the AdmobApi gate can load it.
package com.google.android.gms.internal.ads;

public class zzazr {
}
