// Stand-in for Google Play services' GoogleAnalytics: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.analytics;

public class GoogleAnalytics {
}
