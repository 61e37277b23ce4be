// Stand-in for Firebase's FirebaseMessaging: empty; exists so the FirebaseApi gate can load it.
package com.google.firebase.messaging;

public class FirebaseMessaging {
}
