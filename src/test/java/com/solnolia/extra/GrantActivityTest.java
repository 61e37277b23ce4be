/*
 * Checks how GrantActivity answers a permission result. An answer to request code 888 opens
 * UnityTestActivity whether the permissions were granted or denied, a different request code opens
 * nothing, and the activity finishes in every case. When all five permissions are already held, no
 * request is made and the game opens directly.
 */
package com.solnolia.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The launcher's permission gate: whatever the answer to request 888, the game's activity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GrantActivityTest {

    /**
     * The same five runtime permissions that GameHarness.start grants and answers with code 888.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Test
    public void anyAnswerTo888OpensTheGameAndHeldPermissionsAreNotAskedAgain() {
        int[] denied = new int[PERMS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        GrantActivity refused = Robolectric.buildActivity(GrantActivity.class).setup().get();
        // Every permission denied, yet the game's activity is still the next component started.
        refused.onRequestPermissionsResult(888, PERMS, denied);
        assertEquals(UnityTestActivity.class.getName(), nextComponent(refused).getClassName());
        assertTrue(refused.isFinishing());

        GrantActivity other = Robolectric.buildActivity(GrantActivity.class).setup().get();
        // Request code 1 is not the gate's code, so no component is started, but the activity
        // still finishes.
        other.onRequestPermissionsResult(1, PERMS, denied);
        assertNull(nextComponent(other));
        assertTrue(other.isFinishing());

        // Granting on the application before the build makes the next GrantActivity skip its
        // request, so getLastRequestedPermission stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        GrantActivity held = Robolectric.buildActivity(GrantActivity.class).setup().get();
        assertNull(shadowOf(held).getLastRequestedPermission());
        assertEquals(UnityTestActivity.class.getName(), nextComponent(held).getClassName());
        assertTrue(held.isFinishing());
    }

    /** The next activity started by component (the permission dialog's intent has none). */
    private static ComponentName nextComponent(GrantActivity activity) {
        // Skips started intents that have no component and returns null once the queue runs out.
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent();
    }
}
