// Stand-in for the Facebook Android SDK's LoginManager: only the members this project calls.
// A login succeeds at once. The person is computed from the app's package and the device (ANDROID_ID),
// so the same player on the same device is the same person after any start; the token is
// "EAA<user id>-<digest of the package, the permissions asked for and the time>". The result reaches
// the registered callback on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.provider.Settings;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.internal.FacebookDialogBase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.TreeSet;

public class LoginManager {

    /** Tests only: the outcome of the next login; it falls back to SUCCESS after use. */
    public static volatile FacebookDialogBase.Outcome nextOutcome = FacebookDialogBase.Outcome.SUCCESS;

    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        FacebookDialogBase.Outcome outcome = nextOutcome;
        nextOutcome = FacebookDialogBase.Outcome.SUCCESS;
        LoginResult result = null;
        if (outcome == FacebookDialogBase.Outcome.SUCCESS) {
            long now = System.currentTimeMillis();
            // The user id is the number in the first 15 hex digits of the person's digest.
            String person = sha256(activity.getPackageName() + "|"
                    + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            String userId = Long.toString(Long.parseLong(person.substring(0, 15), 16));
            String hash = sha256(activity.getPackageName() + "|" + new TreeSet<String>(permissions) + "|" + now);
            AccessToken token = new AccessToken("EAA" + userId + "-" + hash, now + TOKEN_LIFETIME_MS);
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile(userId));
            result = new LoginResult(token);
        }
        FacebookDialogBase.deliver(callback, outcome, result, "Login failed");
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
