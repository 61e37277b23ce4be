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
import com.facebook.AccessToken;
import com.solnolia.extra.GameHarness;
import com.solnolia.extra.SdkMgrUnlock;

import org.robolectric.Robolectric;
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

    /** Starts the game (GrantActivity → UnityTestActivity) with the singletons of an earlier test dropped. */
    static Activity start() {
        clearStatic(TipsDialog.class, "instance");
        clearStatic(WebDialog.class, "instance");
        clearStatic(UserAccountDao.class, "instance");
        clearStatic(UserAccountDao.class, "appContext");
        AccessToken.setCurrentAccessToken(null);
        GameHarness.server().received.clear();
        game = GameHarness.start().get();
        GameHarness.awaitRequest("api/config/login_type");
        return game;
    }

    /** The game's login call; returns the dialog it put on screen. */
    static LoginDialog open() {
        SdkMgrUnlock.getInstance().login();
        GameHarness.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return (LoginDialog) dialog;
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
