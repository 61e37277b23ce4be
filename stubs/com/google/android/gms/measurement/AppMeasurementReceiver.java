// Stand-in for Google Play services' AppMeasurementReceiver: empty; exists so the FirebaseApi gate can load it.
package com.google.android.gms.measurement;

import android.content.Context;
import android.content.Intent;

public class AppMeasurementReceiver extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
