// Stand-in for Login with Amazon's AuthorizationManager: only the members this project calls.
// authorize signs in at once, and answers through the RequestContext's listener; getToken returns that
// token until signOut. The token is "Atza|<person>-<session>": the person is a digest of the app's package
// and the device (ANDROID_ID), the same after any start; the session a digest of the scopes and the time.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.provider.Settings;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class AuthorizationManager {

    public enum Outcome { SUCCESS, CANCEL, ERROR }

    /** Tests only: the outcome of the next authorize; it falls back to SUCCESS after use. */
    public static volatile Outcome nextOutcome = Outcome.SUCCESS;

    private static String token;

    static synchronized String currentToken() {
        return token;
    }

    public static void authorize(AuthorizeRequest request) {
        Outcome outcome = nextOutcome;
        nextOutcome = Outcome.SUCCESS;
        if (outcome == Outcome.CANCEL) {
            request.requestContext.deliver(null, null, new AuthCancellation("User cancelled authorization"));
        } else if (outcome == Outcome.ERROR) {
            request.requestContext.deliver(null, new AuthError("Authorization failed"), null);
        } else {
            Context context = request.requestContext.getContext();
            String person = sha256(context.getPackageName() + "|"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).substring(0, 32);
            String newToken = "Atza|" + person + "-" + sha256(person + "|" + request.scopes + "|" + System.currentTimeMillis());
            synchronized (AuthorizationManager.class) {
                token = newToken;
            }
            request.requestContext.deliver(new AuthorizeResult(newToken), null, null);
        }
    }

    /** Answers the current token; a result without a token when nobody is signed in. */
    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        listener.onSuccess(new AuthorizeResult(currentToken()));
    }

    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        synchronized (AuthorizationManager.class) {
            token = null;
        }
        listener.onSuccess(null);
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
