/*
 * Checks, under Robolectric, two sandbox inspections against the running test application. One is
 * RClassScanner's grouping of the R class resource entries it finds, per SDK name. The other is
 * that each receiver and service listed by ReceiverList and ServiceList is declared in the
 * manifest with the same exported flag and permission. The class setup only calls
 * GameHarness.server() before either test runs.
 */
package com.belvilio.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.solnolia.extra.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SandboxChecksTest {

    @BeforeClass
    public static void startServer() {
        // Called only for its effect; the returned value is not kept.
        GameHarness.server();
    }

    @Test
    public void rClassScannerGroupsTheRClassesItFindsBySdk() {
        RClassScanner scanner = new RClassScanner(RuntimeEnvironment.getApplication());
        List<String> names = scanner.getSdkNames();
        // The position of each name in this list is the index of its group in getResourceGroups,
        // so the lookups below go through names.indexOf rather than fixed positions.
        assertEquals(Arrays.asList("sdk-support-26.1.0", "sdk-play-services-15.0.1", "sdk-firebase-15.0.1",
                "sdk-facebook-4.34.0", "sdk-twitter-3.1.1", "UnlockGame-SDK"), names);
        List<List<RClassScanner.ResourceEntry>> groups = scanner.getResourceGroups();

        List<RClassScanner.ResourceEntry> facebook = groups.get(names.indexOf("sdk-facebook-4.34.0"));
        assertTrue(facebook.contains(new RClassScanner.ResourceEntry("id", "com_facebook_body_frame")));
        assertTrue(facebook.contains(new RClassScanner.ResourceEntry("styleable", "com_facebook_like_view")));
        List<RClassScanner.ResourceEntry> unlock = groups.get(names.indexOf("UnlockGame-SDK"));
        assertTrue(unlock.contains(new RClassScanner.ResourceEntry("layout", "unlock_layout_share")));
        assertTrue(groups.get(names.indexOf("sdk-play-services-15.0.1"))
                .contains(new RClassScanner.ResourceEntry("drawable", "ic_plusone_medium_off_client")));
        // no R class of these SDKs on the class path: their groups stay null
        assertNull(groups.get(names.indexOf("sdk-support-26.1.0")));
        assertNull(groups.get(names.indexOf("sdk-twitter-3.1.1")));
        // a group holds each (kind, name) once
        assertEquals(facebook.size(), new java.util.HashSet<String>(keys(facebook)).size());
    }

    /**
     * Turns entries into "className.fieldName" strings so the HashSet check above counts distinct
     * pairs; three entries with two alike would give a list size of 3 against a set size of 2.
     */
    private static List<String> keys(List<RClassScanner.ResourceEntry> entries) {
        String[] out = new String[entries.size()];
        for (int i = 0; i < out.length; i++) out[i] = entries.get(i).className + "." + entries.get(i).fieldName;
        return Arrays.asList(out);
    }

    @Test
    public void theManifestHoldsTheListedReceiversAndServices() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        for (ReceiverList.ReceiverInfo expected : new ReceiverList(app).getReceivers()) {
            // getReceiverInfo throws PackageManager.NameNotFoundException for a component the
            // manifest lacks, and the throws clause lets that end the test as an error.
            ActivityInfo held = pm.getReceiverInfo(new ComponentName(app, expected.componentName), 0);
            // The component name is the assertion message, so a mismatch names the entry whose
            // exported flag or permission differs.
            assertEquals(expected.componentName, expected.exported, held.exported);
            assertEquals(expected.componentName, expected.permission, held.permission);
        }
        for (ServiceList.ServiceEntry expected : new ServiceList(app).getServices()) {
            ServiceInfo held = pm.getServiceInfo(new ComponentName(app, expected.componentName), 0);
            assertEquals(expected.componentName, expected.exported, held.exported);
            assertEquals(expected.componentName, expected.permission, held.permission);
        }
    }
}
