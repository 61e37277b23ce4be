// Stand-in for Google Play services' GoogleSignIn: only the members this project calls.
// The signed-in account and its id token are derived from the app package.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Builds the account locally, without any screen or server: its id and an id token headed with alg
 * none come from SHA-256 of the package name, where Play services returns a Google-signed token.
 */
public final class GoogleSignIn {
    /** Test switch: a non-zero status (e.g. GoogleSignInStatusCodes.SIGN_IN_CANCELLED) fails the next sign-in result; one use. */
    public static int nextSignInStatus = 0;

    static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        int status = nextSignInStatus;
        nextSignInStatus = 0;
        if (status == 0 && (data == null || !data.hasExtra(GoogleSignInClient.EXTRA_PACKAGE))) {
            status = GoogleSignInStatusCodes.SIGN_IN_CANCELLED;
        }
        if (status != 0) {
            return Tasks.forException(new ApiException(status));
        }
        String pkg = data.getStringExtra(GoogleSignInClient.EXTRA_PACKAGE);
        byte[] digest = sha256("account|" + pkg);
        String id = new BigInteger(1, digest).toString().substring(0, 21);
        String body = b64("{\"alg\":\"none\"}") + "." + b64("{\"iss\":\"accounts.google.com\",\"aud\":\"" + pkg + "\",\"sub\":\"" + id + "\"}");
        String idToken = body + "." + Base64.encodeToString(sha256(body), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        lastAccount = new GoogleSignInAccount(id, idToken);
        return Tasks.forResult(lastAccount);
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
