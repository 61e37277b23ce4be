// Stand-in for Firebase's FirebaseInstanceIdReceiver: empty; exists so the FirebaseApi gate can load it.
package com.google.firebase.iid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FirebaseInstanceIdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
