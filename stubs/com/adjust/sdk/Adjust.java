// Stand-in for the Adjust SDK's Adjust: only the members this project calls.
// Nothing is sent anywhere: the configuration, session parameters, tracked event tokens and push
// tokens are recorded in public fields that tests may read.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adjust {

    public static volatile AdjustConfig config;
    public static volatile boolean resumed;
    public static final Map<String, String> sessionCallbackParameters = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> pushTokens = Collections.synchronizedList(new ArrayList<String>());

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event.eventToken);
    }

    public static void setPushToken(String token, Context context) {
        pushTokens.add(token);
    }

    public static void setPushToken(String token) {
        pushTokens.add(token);
    }
}
