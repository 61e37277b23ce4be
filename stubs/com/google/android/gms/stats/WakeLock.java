// Stand-in for Google Play services' WakeLock: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.stats;

public class WakeLock {
}
