// Stand-in for Firebase's FirebaseAnalytics: empty; exists so the FirebaseApi gate can load it.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}
