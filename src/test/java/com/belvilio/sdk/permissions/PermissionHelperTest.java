/*
 * Exercises the permission checks Unlock runs before login and pay, and the answers the game
 * routes back through its onRequestPermissionsResult. A denied READ_PHONE_STATE makes login fail
 * with error_state -1009 and makes pay fail, each asking again with its own request code (7101 for
 * login, 7102 for pay). A denial repeated once the system stops showing a rationale opens a dialog
 * that leads to the app's details settings. With all permissions held, the checks pass and nothing
 * is requested.
 */
package com.belvilio.sdk.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.belvilio.UnlockSDK;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;
import com.solnolia.extra.UnityTestActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The login and pay permission checks as Unlock calls them, and the answers dispatched from the game's
 * onRequestPermissionsResult.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private UnityTestActivity game;

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Before
    public void start() {
        // Every test starts its own game activity, so requested permissions and dialogs come from
        // that test alone.
        game = GameHarness.start().get();
    }

    @Test
    public void deniedPhonePermissionFailsLoginAndPayAndAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);

        SdkMgrUnlock.getInstance().login();
        assertEquals("{Callback_Type=\"UnlockLogin\",code=2,msg=\"Permission not granted\",error_state=-1009}",
                GameHarness.await("UnlockLogin"));
        // The login failure also asks for permissions; the request code identifies the login check
        // when the answer comes back.
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(7101, asked.requestCode);
        // the game can look the message of an error_state up; a code the SDK does not hold has none
        assertEquals("Permission not granted", UnlockSDK.getInstance().getStateMsgByCode(-1009));
        // A code that has no message gives an empty string, not null.
        assertEquals("", UnlockSDK.getInstance().getStateMsgByCode(-1003));
        // The login check asks for all three permissions in this order, not only the denied one.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET), Arrays.asList(asked.requestedPermissions));

        SdkMgrUnlock.getInstance().pay(99, 0, "extra", "goods1", "Gems", "100 gems", "r1", 3, "Hero", "s1",
                "Server 1", "0", "cp-1", "", "", "gems_100", "100 Gems", true);
        // Pay fails with the same message as login but carries no error_state.
        assertEquals("{Callback_Type=\"UnlockPay\",code=2,msg=\"Permission not granted\"}", GameHarness.await("UnlockPay"));
        assertEquals(7102, shadowOf(game).getLastRequestedPermission().requestCode);
    }

    @Test
    public void heldPermissionsPassWithoutAsking() {
        // With every permission held, both checks return true for any request code and ask for
        // nothing.
        assertTrue(PermissionHelper.getInstance().checkUnlockLoginPermission(8888));
        assertTrue(PermissionHelper.getInstance().checkUnlockPayPermission(10000));
        assertNull(shadowOf(game).getLastRequestedPermission());
    }

    @Test
    public void settingsDialogOnlyWhenDeniedForGood() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SdkMgrUnlock.getInstance().login();
        String[] perms = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        int[] answer = new int[perms.length];
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so only READ_PHONE_STATE
        // is marked denied.
        answer[0] = PackageManager.PERMISSION_DENIED; // READ_PHONE_STATE; the others are granted

        // Denied, but the system may still ask again: nothing more is shown.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // While the rationale may still be shown, a denial produces no dialog.
        game.onRequestPermissionsResult(7101, perms, answer);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Denied for good: the dialog sends the user to this app's settings.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        game.onRequestPermissionsResult(7101, perms, answer);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Permission needed", shadowOf(dialog).getTitle().toString());
        // The positive button opens the app's settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHarness.idle();
        Intent settings = shadowOf(game).getNextStartedActivity();
        // Permission requests are recorded as started activities too, so they are skipped until
        // the details-settings intent is found.
        while (settings != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(game).getNextStartedActivity(); // the permission requests before it
        }
        assertNotNull(settings);
        // The settings intent targets this app by a package: URI.
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
    }
}
