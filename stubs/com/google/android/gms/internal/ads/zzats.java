// Stand-in for Google Play services' zzats: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.internal.ads;

public class zzats {
}
