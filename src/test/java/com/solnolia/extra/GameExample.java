package com.solnolia.extra;

import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the program runs under Robolectric and this plays the Unity/Lua game's part.
 * It calls SdkMgrUnlock as the game script does; each onSdkCallback message that reaches the game is
 * printed by the Unity stand-in ("UnitySendMessage SdkMgr.onSdkCallback: {...}").
 * Run with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @BeforeClass
    public static void startServer() {
        System.out.println("server stand-in at " + GameHarness.server().getBaseUrl());
    }

    @Test
    public void playTheGame() {
        GameHarness.start();
        SdkMgrUnlock sdk = SdkMgrUnlock.getInstance();
        System.out.println("getAppInfo -> " + sdk.getAppInfo());

        // the player opens the login screen and taps "play now" (guest)
        sdk.login();
        GameHarness.idle();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(login.getContext().getResources().getIdentifier("login_playnow_iv", "id",
                login.getContext().getPackageName())).performClick();
        GameHarness.await("UnlockLogin");

        // the game reports its server and role, then asks for a rewarded video
        sdk.submitData(0, 0, "role-1", "Ann", "3", 7, "S7", 0, 1, "", 0, "", "", 0, 0, "", 0, "");
        sdk.submitData(0, 0, "role-1", "Ann", "3", 7, "S7", 0, 3, "", 0, "", "", 0, 0, "", 0, "");
        GameHarness.awaitRequest("api/role/report");
        sdk.doAdvertReady();
        GameHarness.await("UnlockAds");
        System.out.println("done: " + GameHarness.callbacks().size() + " messages reached the game");
    }
}
