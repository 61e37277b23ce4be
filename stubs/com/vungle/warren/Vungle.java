// Stand-in for the Vungle SDK's Vungle: only the members this project calls.
// init succeeds for a non-empty app id; loadAd caches the placement; playAd plays it at once
// (start, end). Every callback is posted to the main looper.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    /** Test switch: the next loadAd fails (LoadAdCallback.onError); one use. */
    public static boolean nextLoadError = false;
    /** Test switch: the next playAd ends before completion (completed = false); one use. */
    public static boolean nextShowSkipped = false;

    private static boolean initialized;
    private static final Set<String> cached = new HashSet<>();

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static void init(final String appId, Context context, final InitCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.onError(new IllegalArgumentException("App id is empty"));
                return;
            }
            synchronized (Vungle.class) {
                initialized = true;
            }
            callback.onSuccess();
        });
    }

    public static synchronized boolean canPlayAd(String placementId) {
        return initialized && cached.contains(placementId);
    }

    public static synchronized void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean error = nextLoadError;
        nextLoadError = false;
        // Loads run in order on the main looper, so a load asked for right after init runs once init is done.
        post(() -> {
            final boolean fail;
            synchronized (Vungle.class) {
                fail = error || !initialized || TextUtils.isEmpty(placementId);
                if (!fail) {
                    cached.add(placementId);
                }
            }
            if (callback == null) {
                return;
            }
            if (fail) {
                callback.onError(placementId, new IllegalStateException("No ad loaded for placement " + placementId));
            } else {
                callback.onAdLoad(placementId);
            }
        });
    }

    public static synchronized void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        final boolean playable = canPlayAd(placementId);
        final boolean completed = !nextShowSkipped;
        cached.remove(placementId);
        if (playable) {
            nextShowSkipped = false;
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (!playable) {
                callback.onError(placementId, new IllegalStateException("No ad cached for placement " + placementId));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, completed, false);
        });
    }

    public static synchronized void clearCache() {
        cached.clear();
    }
}
