package com.belvilio.sdk.view.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvilio.sdk.UnlockActivity;
import com.belvilio.sdk.database.UserAccountDao;
import com.belvilio.sdk.thirdparty.wechat.WechatApi;
import com.belvilio.sdk.util.PrefUtil;
import com.facebook.AccessToken;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;
import com.solnolia.extra.UnityTestActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Drives the login dialog as a player does: the game calls SdkMgrUnlock.login(), then views are
 * found by their resource names, typed into and tapped.
 */
final class LoginScreen {

    static Activity game;
    static ActivityController<UnityTestActivity> controller;

    /** Starts the game (GrantActivity → UnityTestActivity) with the singletons of an earlier test dropped. */
    static Activity start() {
        clearStatic(TipsDialog.class, "instance");
        clearStatic(WebDialog.class, "instance");
        clearStatic(UserAccountDao.class, "instance");
        clearStatic(UserAccountDao.class, "appContext");
        AccessToken.setCurrentAccessToken(null);
        // the WeChat wrapper keeps the API of the first Application it saw: init it for this one,
        // as Unlock.applicationOnCreate does
        clearStatic(WechatApi.class, "instance");
        WechatApi.getInstance().init(RuntimeEnvironment.getApplication());
        GameHarness.server().received.clear();
        controller = GameHarness.start();
        game = controller.get();
        GameHarness.awaitRequest("api/config/login_type");
        return game;
    }

    /** The game's login call (messages to the game so far are dropped); returns the dialog it put on screen. */
    static LoginDialog open() {
        LoginDialog dialog = login();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The game's login call, when an auto-login may already have closed the dialog. */
    static LoginDialog login() {
        com.unity3d.player.UnityPlayer.messages.clear();
        SdkMgrUnlock.getInstance().login();
        GameHarness.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);
        return (LoginDialog) dialog;
    }

    /** Registers an account through the register screen; returns the game's login message. */
    static String register(String username, String password) {
        LoginDialog dialog = open();
        tap(dialog, "login_register_tv");
        type(dialog, "register_username_et", username);
        type(dialog, "register_pwd_et", password);
        tap(dialog, "register_signup_btn");
        return GameHarness.await("UnlockLogin");
    }

    static int id(String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    static View view(Dialog dialog, String name) {
        return dialog.findViewById(id(name));
    }

    /** Types into an UnlockEditText (its inner EditText) as the keyboard does: old text is deleted first. */
    static void type(Dialog dialog, String name, String text) {
        EditText editText = (EditText) view(dialog, name).findViewById(id("unlock_edit_et"));
        if (editText.length() > 0) editText.setText("");
        editText.setText(text);
    }

    static String text(Dialog dialog, String name) {
        return ((EditText) view(dialog, name).findViewById(id("unlock_edit_et"))).getText().toString();
    }

    static void tap(Dialog dialog, String name) {
        assertTrue(name + " is not visible", view(dialog, name).getVisibility() == View.VISIBLE);
        view(dialog, name).performClick();
        GameHarness.idle();
    }

    static String toast() {
        GameHarness.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits (running the main thread meanwhile) until the condition holds. */
    static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                GameHarness.idle();
                if (condition.call()) return true;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /** Waits for a toast with this text. */
    static boolean waitForToast(final String text) {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the Facebook sign-in screen that the Facebook wrapper started (through UnlockActivity). */
    static void runFacebookScreen() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertTrue(intent != null && UnlockActivity.class.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildActivity(UnlockActivity.class, intent).setup();
        GameHarness.idle();
    }

    /** Types into a plain EditText. */
    static void typePlain(Dialog dialog, String name, String text) {
        ((EditText) view(dialog, name)).setText(text);
    }

    /** What the next start of the app does first (SdkInitializer.initSdk): auto-login may run again. */
    static void nextStart() {
        PrefUtil.putBoolean(game, "AutoLoginComplete", false);
        com.unity3d.player.UnityPlayer.messages.clear();
        GameHarness.server().received.clear();
    }

    static String string(String name) {
        return game.getString(game.getResources().getIdentifier(name, "string", game.getPackageName()));
    }

    private static void clearStatic(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private LoginScreen() {
    }
}
