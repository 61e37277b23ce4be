// Stand-in for the Facebook Android SDK's AppEventsLogger: only the members this project calls.
// Nothing is sent anywhere: every event is recorded in loggedEvents, which tests may read.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {

    /** Each logged event: its parameters plus "_eventName", "_valueToSum" and "_appPackage". */
    public static final List<Bundle> loggedEvents = Collections.synchronizedList(new ArrayList<Bundle>());

    private static volatile String lastPackage;

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(packageName, eventName, valueToSum, parameters);
    }

    public static void activateApp(Application application) {
        activateApp((Context) application);
    }

    public static void activateApp(Context context) {
        lastPackage = context.getPackageName();
        record(lastPackage, "fb_mobile_activate_app", 0, null);
    }

    public static void onContextStop() {
        record(lastPackage, "fb_mobile_deactivate_app", 0, null);
    }

    private static void record(String packageName, String eventName, double valueToSum, Bundle parameters) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putString("_eventName", eventName);
        event.putDouble("_valueToSum", valueToSum);
        event.putString("_appPackage", packageName);
        loggedEvents.add(event);
    }
}
