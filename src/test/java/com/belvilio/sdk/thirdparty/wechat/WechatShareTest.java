/*
 * Checks each WeChat share kind the SDK offers, from the game's call through WeChat's answer to
 * the game's own callback. Before every test, the WechatApi singleton's api field is cleared by
 * reflection and init is run again with the current Application, so the IWXAPI is rebuilt for that
 * test. WeChat replies by starting the game's WXEntryActivity. answer finds that intent among the
 * started activities, runs the activity and returns the callback outcome. Outcomes are compared as
 * text: success with a kind-prefixed transaction id, cancel, or fail with a code and message.
 */
package com.belvilio.sdk.thirdparty.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alvelor.legacyofwar.summoners.strategy.discord.fantasy.legends.unlockgame.mobile.obt.wxapi.WXEntryActivity;
import com.belvilio.UnlockConstant.WXShareSceneType;
import com.belvilio.UnlockSDK;
import com.belvilio.sdk.api.ErrorCodes;
import com.solnolia.extra.GameHarness;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {

    @BeforeClass
    public static void startServer() {
        GameHarness.server();
    }

    /**
     * On a device each start is a new process. Here the WechatApi singleton outlives the Application of the test
     * before, and its IWXAPI (created once, on the first init) would send through that Application: start afresh.
     */
    @Before
    public void freshProcess() throws Exception {
        Field api = WechatApi.class.getDeclaredField("api");
        api.setAccessible(true);
        // Nulling the field is what makes the following init create a new IWXAPI instead of
        // keeping the one from the first init.
        api.set(WechatApi.getInstance(), null);
        WechatApi.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static Bitmap thumb() {
        // A 300 x 200 bitmap used as the thumbnail or the shared image.
        return Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    }

    /** WeChat answers by starting the game's WXEntryActivity; run it as the device would and return what reached the game. */
    private static String answer(Activity game, GameHarness.Result<String> result) {
        // The entry activity lives in the game's own package under wxapi, so its class name is
        // built from the package name.
        String entryName = game.getPackageName() + ".wxapi.WXEntryActivity";
        Intent wx = shadowOf(game.getApplication()).getNextStartedActivity();
        // Skips intents with no component or naming another class, until the entry activity turns
        // up or the queue is empty.
        while (wx != null && (wx.getComponent() == null || !entryName.equals(wx.getComponent().getClassName()))) {
            wx = shadowOf(game.getApplication()).getNextStartedActivity(); // the start's own screens
        }
        assertNotNull("WeChat was not asked", wx);
        // Running the entry activity delivers WeChat's response, so the result is awaited only
        // afterwards.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        String outcome = result.await();
        // The entry activity must finish itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
        return outcome;
    }

    @Test
    public void eachShareComesBackThroughTheGamesEntryActivityToItsOwnCallback() {
        Activity game = GameHarness.start().get();
        UnlockSDK sdk = UnlockSDK.getInstance();

        GameHarness.Result<String> text = new GameHarness.Result<>();
        sdk.wxShareText(game, WXShareSceneType.SESSION, "Come and fight", text);
        // A success is the share kind followed by digits: text here, img for images, appdata for
        // mini programs.
        assertTrue(answer(game, text).matches("success:text\\d+"));

        GameHarness.Result<String> image = new GameHarness.Result<>();
        sdk.wxShareImage(game, WXShareSceneType.TIMELINE, thumb(), image);
        assertTrue(answer(game, image).matches("success:img\\d+"));

        GameHarness.Result<String> music = new GameHarness.Result<>();
        // Empty strings in the optional music fields still give a success.
        sdk.wxShareMusic(game, WXShareSceneType.SESSION, "https://example.com/theme.mp3", "", "Theme", "", thumb(), music);
        assertTrue(answer(game, music).matches("success:music\\d+"));

        GameHarness.Result<String> video = new GameHarness.Result<>();
        // A video share goes through with a null thumbnail.
        sdk.wxShareVideo(game, WXShareSceneType.FAVORITE, "https://example.com/trailer.mp4", "Trailer", "New season", null, video);
        assertTrue(answer(game, video).matches("success:video\\d+"));

        GameHarness.Result<String> webpage = new GameHarness.Result<>();
        sdk.wxShareWebpage(game, WXShareSceneType.SESSION, "https://example.com/event", "guild=7", "Event", "", thumb(), webpage);
        assertTrue(answer(game, webpage).matches("success:webpage\\d+"));

        GameHarness.Result<String> mini = new GameHarness.Result<>();
        sdk.wxShareMiniProgram(game, WXShareSceneType.SESSION, "https://example.com/mini", "gh_0123456789ab", "pages/index?guild=7", "Guild", "", thumb(), mini);
        assertTrue(answer(game, mini).matches("success:appdata\\d+"));

        // without a scene each kind goes to a chat session
        GameHarness.Result<String> noScene = new GameHarness.Result<>();
        sdk.wxShareText(game, null, "Come and fight", noScene);
        assertTrue(answer(game, noScene).matches("success:text\\d+"));
        // Each call gets a fresh Result, so one share's answer cannot satisfy the next wait.
        sdk.wxShareImage(game, null, thumb(), noScene = new GameHarness.Result<>());
        assertTrue(answer(game, noScene).matches("success:img\\d+"));
        sdk.wxShareMusic(game, null, "https://example.com/theme.mp3", "", "Theme", "", thumb(), noScene = new GameHarness.Result<>());
        assertTrue(answer(game, noScene).matches("success:music\\d+"));
        sdk.wxShareVideo(game, null, "https://example.com/trailer.mp4", "Trailer", "New season", null, noScene = new GameHarness.Result<>());
        assertTrue(answer(game, noScene).matches("success:video\\d+"));
        sdk.wxShareWebpage(game, null, "https://example.com/event", "guild=7", "Event", "", thumb(), noScene = new GameHarness.Result<>());
        assertTrue(answer(game, noScene).matches("success:webpage\\d+"));
        sdk.wxShareMiniProgram(game, null, "https://example.com/mini", "gh_0123456789ab", "pages/index?guild=7", "Guild", "", thumb(), noScene = new GameHarness.Result<>());
        assertTrue(answer(game, noScene).matches("success:appdata\\d+"));
    }

    @Test
    public void cancelAndErrorsFromWechatAreMappedForTheGame() {
        Activity game = GameHarness.start().get();
        UnlockSDK sdk = UnlockSDK.getInstance();

        // WeChat's next answer carries this code, and a user cancel reaches the game as plain
        // cancel.
        WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        GameHarness.Result<String> cancelled = new GameHarness.Result<>();
        sdk.wxShareText(game, WXShareSceneType.SESSION, "hello", cancelled);
        assertEquals("cancel", answer(game, cancelled));

        // A failed send reaches the game as this code and message, here with null params and a
        // null thumbnail.
        WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        GameHarness.Result<String> failed = new GameHarness.Result<>();
        sdk.wxShareWebpage(game, WXShareSceneType.SESSION, "https://example.com/event", null, "Event", "Join", null, failed);
        assertEquals("fail:-5404:WeChat sent failed", answer(game, failed));

        // a share that WeChat cannot take (no url) is refused before anything is sent
        GameHarness.Result<String> empty = new GameHarness.Result<>();
        sdk.wxShareVideo(game, WXShareSceneType.SESSION, "", "Trailer", "", null, empty);
        // No WeChat answer is run. The refusal comes straight back with PARAM_ERROR's code and
        // message, so the result is awaited directly.
        assertEquals("fail:" + ErrorCodes.PARAM_ERROR.getCode() + ":" + ErrorCodes.PARAM_ERROR.getMessage(), empty.await());
    }
}
