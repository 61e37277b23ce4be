// Stand-in for Google Play services' zzc: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.internal.plus;

public class zzc {
}
