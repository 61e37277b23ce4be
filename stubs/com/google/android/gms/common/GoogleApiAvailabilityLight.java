// Stand-in for Google Play services' GoogleApiAvailabilityLight: exists so the GoogleApi gate can load it.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
}
