// Stand-in for Google Play services' zzwm: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.internal.measurement;

public class zzwm {
}
