// Stand-in for Google Play services' AnalyticsService: empty; exists so the GoogleApi gate can load it.
package com.google.android.gms.analytics;

import android.content.Intent;
import android.os.IBinder;

public class AnalyticsService extends android.app.Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
