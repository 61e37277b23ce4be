package com.belvilio.rely.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilio.UnlockSDK;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The server stand-in offers a hot-fix (state 1) from the first start of each test on; UnlockApplication's
 * HotFixHelper.init downloads it. A next start is HotFixHelper.getInstance().init(app) again.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFixHelperTest {

    private static final String DEX = "unlock_hotfix_dex";
    private static final String BACKUP = "unlock_hotfix_backup";

    @BeforeClass
    public static void startServer() {
        GameHarness.server().hotfixState = 1;
    }

    @After
    public void offerAgain() {
        GameHarness.server().hotfixState = 1;
    }

    @AfterClass
    public static void noUpdate() {
        GameHarness.server().hotfixState = 2;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String read(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Waits until the file holds the text (or 10 s passed); returns what it holds. */
    private static String awaitContent(File file, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(read(file)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return read(file);
    }

    private static boolean awaitLog(String tag, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.contains(text)) return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static SharedPreferences relyPrefs() {
        return app().getSharedPreferences("unlock_rely", Context.MODE_PRIVATE);
    }

    /** The first start's download of the offered hot-fix (the next SDK version), finished, and its backup. */
    private static File firstStartDownload() throws InterruptedException {
        File dex = new File(app().getFilesDir(), DEX);
        assertEquals(offered(), awaitContent(dex, offered()));
        assertTrue(awaitLog("HotFix", "downloadSuccess " + DEX));
        assertEquals(offered(), awaitContent(new File(app().getFilesDir(), BACKUP), offered()));
        return dex;
    }

    private static String offered() {
        return UnlockStubServer.hotfixFile(String.valueOf(UnlockSDK.SDK_VERSION_PACKAGE + 1));
    }

    @Test
    public void aDownloadedHotfixIsInjectedAtEachLaterStart() throws Exception {
        File dex = firstStartDownload();
        UnlockStubServer.Received info = GameHarness.awaitRequest("hotfix/info");
        assertEquals("android", info.params.get("platform"));
        assertEquals(app().getPackageName(), info.params.get("package_name"));
        assertEquals("1", info.params.get("version_code"));
        assertEquals(String.valueOf(UnlockSDK.SDK_VERSION_PACKAGE), info.params.get("sdk_version"));
        assertFalse(GameHarness.awaitRequest("hotfix/file/" + (UnlockSDK.SDK_VERSION_PACKAGE + 1)).params.get("token").isEmpty());

        // next start, same SDK version (stored by the first start); the server has nothing new (state 2)
        assertEquals(UnlockSDK.SDK_VERSION_PACKAGE, relyPrefs().getInt("NewestSdkVersion", 0));
        GameHarness.server().hotfixState = 2;
        HotFixHelper.getInstance().init(app());
        // the injection itself cannot work on this JVM host (no dex class loader): it is logged and the start goes on
        assertTrue(awaitLog("HotFix", "inject " + dex.getAbsolutePath() + " failed"));
        assertEquals(UnlockSDK.SDK_VERSION_PACKAGE, relyPrefs().getInt("NewestSdkVersion", 0));
        // the taken-up file was deleted; state 2 puts the download's backup back, and the start after takes it up again
        assertEquals(offered(), awaitContent(dex, offered()));
        ShadowLog.clear();
        HotFixHelper.getInstance().init(app());
        assertTrue(awaitLog("HotFix", "inject " + dex.getAbsolutePath() + " failed"));
    }

    @Test
    public void aNewerSdkInThePackageClearsThePrivateFiles() throws Exception {
        File dex = firstStartDownload();
        File backup = new File(app().getFilesDir(), BACKUP); // kept by the download
        GameHarness.server().hotfixState = 2;
        // the package was updated: its SDK version is above the one stored by the last start
        relyPrefs().edit().putInt("NewestSdkVersion", UnlockSDK.SDK_VERSION_PACKAGE - 1000).commit();

        HotFixHelper.getInstance().init(app());
        assertFalse(dex.exists());
        assertFalse(backup.exists());
        assertTrue(new File(app().getFilesDir(), "unlocksdk").isDirectory()); // folders stay
        assertTrue(awaitLog("FileIOUtil", BACKUP + " not exist"));
        assertFalse(dex.exists());
    }
}
