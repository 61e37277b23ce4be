// Stand-in for Google Play services' GoogleAuthUtil: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.auth;

public class GoogleAuthUtil {
}
