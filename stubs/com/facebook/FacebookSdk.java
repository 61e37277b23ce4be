// Stand-in for the Facebook Android SDK's FacebookSdk: only the members this project calls.
// Its name is also one of the classes FacebookApi's gate loads.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
