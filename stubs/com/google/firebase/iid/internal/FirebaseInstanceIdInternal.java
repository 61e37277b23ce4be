// Stand-in for Firebase's FirebaseInstanceIdInternal: empty; exists so the FirebaseApi gate can load it.
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
}
