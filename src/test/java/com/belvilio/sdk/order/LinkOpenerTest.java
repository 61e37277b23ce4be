package com.belvilio.sdk.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.belvilio.UnlockSDK;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkOpenerTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /**
     * Pops the next started activity, requires it to be ACTION_VIEW and returns its data URI.
     */
    private static String viewed(Activity game) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void eachLinkCallOpensItsPage() {
        Activity game = GameHarness.start().get();
        // Drains the activities the start itself launched, so each viewed call sees only the link
        // just opened.
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the start's own screens
        }
        String pkg = game.getPackageName();

        SdkMgrUnlock.getInstance().doOpenLinks("https://example.com/news?id=3");
        assertEquals("https://example.com/news?id=3", viewed(game));

        // no Facebook app: the page opens in the browser; with it, through the app
        assertTrue(UnlockSDK.getInstance().openFacebookPage(game, "https://www.facebook.com/legacyofwar"));
        assertEquals("https://www.facebook.com/legacyofwar", viewed(game));
        PackageInfo katana = new PackageInfo();
        katana.packageName = "com.facebook.katana";
        shadowOf(game.getPackageManager()).installPackage(katana);
        assertTrue(UnlockSDK.getInstance().openFacebookPage(game, "https://www.facebook.com/legacyofwar"));
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/legacyofwar", viewed(game));

        assertTrue(UnlockSDK.getInstance().openGooglePlayStore(game));
        assertEquals("market://details?id=" + pkg, viewed(game));

        assertTrue(UnlockSDK.getInstance().openMoreGame(game));
        assertEquals("https://play.google.com/store/apps", viewed(game));

        // An empty URL makes openFacebookPage return false.
        assertFalse(UnlockSDK.getInstance().openFacebookPage(game, ""));
    }
}
