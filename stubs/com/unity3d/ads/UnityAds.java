// Stand-in for Unity Ads' UnityAds: only the members this project calls.
// initialize "loads" the game's placements (Unity's default "video" and "rewardedVideo", plus every
// placement the app has asked about) and calls onUnityAdsReady for each; show plays at once
// (start, finish) and the placement is ready again afterwards. Callbacks go to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    public enum PlacementState { READY, NOT_AVAILABLE, WAITING }

    /** Test switch: the next initialize fails (onUnityAdsError INITIALIZE_FAILED); one use. */
    public static boolean nextLoadError = false;
    /** Test switch: the next show is skipped (FinishState.SKIPPED); one use. */
    public static boolean nextShowSkipped = false;

    private static final String DEFAULT_PLACEMENT = "video";
    private static final Set<String> placements = new LinkedHashSet<>(Arrays.asList(DEFAULT_PLACEMENT, "rewardedVideo"));
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return isReady(DEFAULT_PLACEMENT);
    }

    public static synchronized boolean isReady(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            placements.add(placementId);
        }
        return initialized && ready.contains(placementId);
    }

    public static synchronized PlacementState getPlacementState() {
        if (!initialized) {
            return PlacementState.NOT_AVAILABLE;
        }
        return ready.contains(DEFAULT_PLACEMENT) ? PlacementState.READY : PlacementState.WAITING;
    }

    /**
     * The activity argument is ignored here, unlike Unity Ads, which uses it as the app's context
     * when it initializes.
     */
    public static synchronized void initialize(Activity activity, final String gameId, final IUnityAdsListener adsListener) {
        listener = adsListener;
        final boolean fail = nextLoadError;
        nextLoadError = false;
        post(() -> {
            if (fail || TextUtils.isEmpty(gameId)) {
                adsListener.onUnityAdsError(fail ? UnityAdsError.INITIALIZE_FAILED : UnityAdsError.INVALID_ARGUMENT,
                        "Unity Ads failed to initialize game " + gameId);
                return;
            }
            for (String p : loadPlacements()) {
                adsListener.onUnityAdsReady(p);
            }
        });
    }

    private static synchronized ArrayList<String> loadPlacements() {
        initialized = true;
        ArrayList<String> loaded = new ArrayList<>();
        for (String p : placements) {
            if (ready.add(p)) {
                loaded.add(p);
            }
        }
        return loaded;
    }

    /**
     * The activity argument is ignored and no ad screen opens, unlike Unity Ads, which starts its
     * own ad activity from this activity to play the placement.
     */
    public static synchronized void show(Activity activity, final String placementId) {
        final IUnityAdsListener l = listener;
        if (l == null) {
            return;
        }
        if (!isReady(placementId)) {
            post(() -> l.onUnityAdsError(initialized ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED,
                    "Placement " + placementId + " is not ready"));
            return;
        }
        ready.remove(placementId);
        final boolean skipped = nextShowSkipped;
        nextShowSkipped = false;
        post(() -> {
            l.onUnityAdsStart(placementId);
            l.onUnityAdsFinish(placementId, skipped ? FinishState.SKIPPED : FinishState.COMPLETED);
            synchronized (UnityAds.class) {
                ready.add(placementId);
            }
            l.onUnityAdsReady(placementId);
        });
    }
}
