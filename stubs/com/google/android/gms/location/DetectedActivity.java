// Stand-in for Google Play services' DetectedActivity: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.location;

public class DetectedActivity {
}
