package com.solnolia.extra;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belvilio.stubserver.UnlockStubServer;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as a device would (GrantActivity, its permission answer, UnityTestActivity)
 * against the server stand-in, and reads what reaches the game.
 */
public final class GameHarness {

    private static UnlockStubServer server;

    /** The server stand-in, started once; the SDK's address setting points at it. */
    public static synchronized UnlockStubServer server() {
        if (server == null) {
            try {
                server = new UnlockStubServer(0);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // set on every call: a test class in another Robolectric sandbox may have started its own stand-in
        System.setProperty("unlock.server.url", server.getBaseUrl());
        return server;
    }

    /** Launches GrantActivity, answers its permission request and brings up the game's activity. */
    public static ActivityController<UnityTestActivity> start() {
        server();
        UnityPlayer.messages.clear();
        // singletons that hold an earlier test's Application are set as a new process has them
        setStatic(com.belvilio.sdk.util.PrefUtil.class, "appContext", org.robolectric.RuntimeEnvironment.getApplication());
        setStatic(com.belvilio.sdk.view.dialog.LoginDialog.class, "instance", null);
        setStatic(com.belvilio.sdk.view.dialog.PayChooseDialog.class, "instance", null);
        setStatic(com.belvilio.sdk.thirdparty.google.orders.PayResultSender.class, "instance", null);
        GrantActivity grant = Robolectric.buildActivity(GrantActivity.class).setup().get();
        // normal permissions are granted at install on a device
        shadowOf(grant.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        shadowOf(grant.getApplication()).grantPermissions(perms);
        int[] granted = new int[perms.length];
        for (int i = 0; i < granted.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
        grant.onRequestPermissionsResult(888, perms, granted);
        Intent next = shadowOf(grant).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(grant).getNextStartedActivity(); // the permission dialog's intent
        }
        ActivityController<UnityTestActivity> game = Robolectric.buildActivity(UnityTestActivity.class, next).setup();
        idle();
        return game;
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every onSdkCallback message that reached the game so far. */
    public static List<String> callbacks() {
        List<String> out = new ArrayList<String>();
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) {
                if ("onSdkCallback".equals(m[1])) out.add(m[2]);
            }
        }
        return out;
    }

    /** Waits (running the main thread meanwhile) for a callback of the given type, or returns null. */
    public static String await(String callbackType) {
        long end = System.currentTimeMillis() + 10000;
        String key = "Callback_Type=\"" + callbackType + "\"";
        while (System.currentTimeMillis() < end) {
            idle();
            for (String m : callbacks()) {
                if (m.contains(key)) return m;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /** Waits (running the main thread meanwhile) until the stand-in has received a request on the path. */
    public static UnlockStubServer.Received awaitRequest(String path) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            for (UnlockStubServer.Received r : server().received) {
                if (r.path.endsWith(path)) return r;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A game's UnlockInterface.Callback that keeps what reached it: "success:<result>", "fail:<code>:<msg>"
     * or "cancel"; await() runs the main thread until something arrived (or returns null after 10 s).
     */
    public static class Result<T> implements com.belvilio.UnlockInterface.Callback<T> {
        public volatile T value;
        private volatile String outcome;

        @Override
        public void onSuccess(T result) {
            value = result;
            outcome = "success:" + (result instanceof Object[] ? java.util.Arrays.toString((Object[]) result) : result);
        }

        @Override
        public void onFail(int code, String msg) {
            outcome = "fail:" + code + ":" + msg;
        }

        @Override
        public void onCancel() {
            outcome = "cancel";
        }

        public String await() {
            long end = System.currentTimeMillis() + 10000;
            while (outcome == null && System.currentTimeMillis() < end) {
                idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return outcome;
        }
    }

    /**
     * Logs in as a guest the way a player does: SdkMgrUnlock.login() opens the login dialog, whose
     * play-now button is clicked. Returns the UnlockLogin message that reached the game (or null).
     */
    public static String loginAsGuest() {
        awaitRequest("api/config/login_type");
        SdkMgrUnlock.getInstance().login();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(com.belvilio.sdk.util.resource.ResourceUtil.getViewId(dialog.getContext(), "login_playnow_iv"))
                .performClick();
        return await("UnlockLogin");
    }

    private GameHarness() {
    }
}
