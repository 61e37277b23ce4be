// Stand-in for Google Play services' PlaceReport: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.location.places;

public class PlaceReport {
}
