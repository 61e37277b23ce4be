// Stand-in for Google Play services' Plus: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.plus;

public class Plus {
}
