/*
 * Checks the install request sent by the game's first start, as recorded by the GameHarness
 * server. It must carry every listed base parameter, and its sign must be reproducible from them.
 * The test recomputes the signature on its own and compares.
 */
package com.belvilio.sdk.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belvilio.sdk.order.AppConfig;
import com.belvilio.stubserver.UnlockStubServer;
import com.solnolia.extra.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    @Test
    public void theFirstStartInstallRequestCarriesTheBaseParametersAndItsSignature() throws Exception {
        // A null result here, meaning no such request was found, fails the next assertion.
        UnlockStubServer.Received install = GameHarness.awaitRequest("api/device/install");
        assertNotNull(install);
        for (String key : new String[]{"game_id", "platform", "uuid", "imei", "google_ad_id", "android_id", "dname",
                "mac", "net_type", "os_ver", "sdk_ver", "language", "time", "install_marker"}) {
            assertNotNull(key, install.params.get(key));
        }
        assertEquals("android", install.params.get("platform"));
        assertEquals("6000", install.params.get("sdk_ver"));
        assertEquals(AppConfig.getGameId(RuntimeEnvironment.getApplication()), install.params.get("game_id"));

        // sign = MD5 of the other parameters sorted by key as "k=v&", followed by the app secret
        StringBuilder base = new StringBuilder();
        // The TreeMap orders keys by String order, so game_id=..& comes before imei=..&. The sign
        // parameter is skipped because it is the value under check.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(install.params).entrySet()) {
            if (!e.getKey().equals("sign")) base.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        base.append(AppConfig.getAppSecret(RuntimeEnvironment.getApplication()));
        StringBuilder md5 = new StringBuilder();
        // Each digest byte is masked to 0..255 and written as two lowercase hex digits, which
        // gives a 32-character string to compare with the one sent.
        for (byte b : MessageDigest.getInstance("MD5").digest(base.toString().getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        assertEquals(md5.toString(), install.params.get("sign"));
    }
}
