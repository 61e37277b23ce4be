// Stand-in for Twitter Kit's TwitterAuthClient: only the members this project calls.
// authorize signs the app's user in at once: the token and secret are digests of the consumer key
// and secret and the app package; the session becomes the active one and reaches the callback on
// the main looper.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TwitterAuthClient {
    /** Test switch: the next authorize is cancelled by the user (failure callback); one use. */
    public static boolean nextAuthorizeCancel = false;

    private static final int REQUEST_CODE = 140;

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        final boolean cancel = nextAuthorizeCancel;
        nextAuthorizeCancel = false;
        final TwitterAuthConfig config = TwitterCore.getInstance().getAuthConfig();
        final String pkg = activity.getPackageName();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cancel) {
                callback.failure(new TwitterException("Authorize failed: the user cancelled."));
                return;
            }
            if (config == null) {
                callback.failure(new TwitterException("Twitter must be initialized before authorize."));
                return;
            }
            long userId = new BigInteger(1, digest("user|" + config.getConsumerKey() + "|" + pkg)).longValue() & Long.MAX_VALUE;
            String token = userId + "-" + hex(digest("token|" + config.getConsumerKey() + "|" + userId));
            String secret = hex(digest("secret|" + config.getConsumerSecret() + "|" + token));
            TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret), userId);
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            callback.success(new Result<>(session));
        });
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // authorize answers without a sign-in screen, so no result is pending here.
    }

    public void requestEmail(final TwitterSession session, final Callback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new Result<>("user" + session.getUserId() + "@example.com")));
    }

    private static byte[] digest(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append(String.format("%02x", d[i]));
        }
        return sb.toString();
    }
}
