// Stand-in for Google Play services' Auth: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.auth.api;

public class Auth {
}
