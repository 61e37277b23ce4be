package com.solnolia.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.belvilio.sdk.util.resource.ResourceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Test
    public void explore() {
        Activity game = GameHarness.start().get();
        SdkMgrUnlock.getInstance().login();
        GameHarness.idle();
        Dialog login = ShadowDialog.getLatestDialog();
        System.out.println("W7 login dialog " + login);
        View guest = login.findViewById(ResourceUtil.getViewId(game, "login_playnow_iv"));
        System.out.println("W7 guest " + guest + " " + (guest != null ? guest.getVisibility() : -1));
        if (guest != null) guest.performClick();
        System.out.println("W7 login -> " + GameHarness.await("UnlockLogin"));
        System.out.println("W7 uid " + com.belvilio.sdk.api.UserManager.getInstance().getUserId());
        SdkMgrUnlock.getInstance().pay(99, 0, "ext", "goods1", "Gold", "100 gold", "role7", 12, "Hero", "s3", "Server 3",
                "2", "cp-1", "ord-1", "", "com.game.gold100", "Gold 100", true);
        GameHarness.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        System.out.println("W7 pay dialog " + pay + " showing " + pay.isShowing());
        System.out.println("W7 callbacks " + GameHarness.callbacks());
    }
}
