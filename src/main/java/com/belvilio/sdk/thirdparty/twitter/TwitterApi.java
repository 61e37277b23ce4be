/*
 * Wraps the Twitter Kit for the SDK as a lazily created singleton: it initializes the kit from
 * configured keys, signs in, reuses a stored session, asks for the user's email and opens the
 * tweet composer. init and the login, logout, email, compose and activity-result methods first run
 * the inherited class check with this file's class list. On failure they either do nothing or
 * report SDK_NOT_INTEGRATED. When no session is active, email and compose requests run startLogin
 * and then call themselves again with the same arguments. The compose callback is kept in a field
 * that ComposeTweetsBroadcastReceiver reads when the composer reports back.
 */
package com.belvilio.sdk.thirdparty.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.base.ClassRunChecker;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.order.LoginCache;
import com.belvilio.sdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TwitterApi extends ClassRunChecker {

    public static final String TAG = TwitterApi.class.getSimpleName();
    /**
     * Created on the first getInstance call. It is checked again inside the lock so that a caller
     * that waited does not build a second one.
     */
    private static TwitterApi instance = null;
    /**
     * Static and built lazily by getAuthClient, so authorize and the request-code check in
     * onActivityResult work on the same client.
     */
    private static TwitterAuthClient authClient;
    /**
     * checkLoginState sets this to false on its first run. Later calls, including the retries
     * after a login, therefore never clear the session again.
     */
    private boolean firstRun = true; //检查登录状态只执行一次

    /**
     * composeTweetsByKit sets this before the composer opens, and ComposeTweetsBroadcastReceiver
     * reads it. Each new compose call replaces it, so only the latest caller hears the result.
     */
    protected Unlock.SdkCallback<String> composeTweetsCallback;

    private TwitterApi() {
    }

    public static TwitterApi getInstance() {
        if (null == instance) {
            synchronized (TwitterApi.class) {
                if (null == instance) {
                    instance = new TwitterApi();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isClassRun(StackTraceElement trace, String... classNames) {

        // Ignores the class names passed in and always hands the inherited check this fixed list
        // of Twitter Kit, Gson, Retrofit, OkHttp, Okio and Picasso classes.
        return super.isClassRun(trace,
                "com.twitter.sdk.android.tweetcomposer.ComposerActivity",
                "com.twitter.sdk.android.tweetcomposer.TweetUploadService",
                "com.twitter.sdk.android.core.identity.OAuthActivity",
                "com.twitter.sdk.android.tweetui.GalleryActivity",
                "com.twitter.Autolink",
                "com.google.gson.Gson",
                "retrofit2.converter.gson.GsonConverterFactory",
                "retrofit2.Retrofit",
                "okhttp3.internal.Version",
                "okio.Okio",
                "com.squareup.picasso.Picasso"
        );
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // The inherited init has already run by this point; if the check fails, only the Twitter
        // setup below is skipped.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2]))
            return;

        Logger.debug(TAG, "init - context() ");
        String key = AppConfig.getTwitterKey(context);
        String secret = AppConfig.getTwitterSecret(context);
        // If either the key or the secret is empty, Twitter.initialize is not called from here.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
            final TwitterAuthConfig authConfig = new TwitterAuthConfig(key,secret);
            final TwitterConfig config = new TwitterConfig.Builder(context)
                    .logger(new DefaultLogger(Log.DEBUG))
                    .twitterAuthConfig(authConfig)//pass the created app Consumer KEY and Secret also called API Key and Secret
                    .debug(true)//enable debug mode
                    .build();
            Twitter.initialize(config);
        }
    }

    public void startLogin(Activity activity, Unlock.SdkCallback<TwitterAuthToken> callback) {

        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null)
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            return;
        }

        Logger.debug(TAG, "startLogin()");
        // The result comes back through the shared auth client, which relies on the hosting
        // activity passing its activity result to onActivityResult below.
        getAuthClient().authorize(activity, new Callback<TwitterSession>() {


            @Override
            public void failure(TwitterException exception) {

                // The TwitterException is dropped, so the caller only sees LOGIN_FAILED.
                if (null != callback)
                    callback.onError(ErrorCodes.LOGIN_FAILED);
            }

            @Override
            public void success(Result<TwitterSession> result) {

                if (null != callback) {
                    TwitterAuthToken authToken = result.data.getAuthToken();
                    Logger.debug(TAG, "startLogin() getId:"+result.data.getId()+" getUserId:"+result.data.getUserId());
                    // A session without a token is reported as NO_AUTH_TOKEN rather than as a
                    // success with null.
                    if (null != authToken)
                        callback.onSuccess(authToken);
                    else
                        callback.onError(ErrorCodes.NO_AUTH_TOKEN);
                }
            }
        });
    }



    public void logOut() {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2]))
            return;

        Logger.debug(TAG, "logOut()");
        // The active session is cleared only when one exists.
        TwitterSession session = getActiveSession();
        if (null != session)
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
    }


    public void quickLogin(Activity activity, Unlock.SdkCallback<TwitterAuthToken> callback) {

        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null)
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            return;
        }

        Logger.debug(TAG, "quickLogin()");
        // Never opens a login screen. It answers at once from the stored session, or with
        // NO_AUTH_TOKEN when there is no session or the session has no token.
        TwitterSession session = getActiveSession();
        if (session != null) {
            TwitterAuthToken authToken = session.getAuthToken();
            if (authToken != null) {
                callback.onSuccess(authToken);
                return;
            }
        }
        callback.onError(ErrorCodes.NO_AUTH_TOKEN);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (!isClassRun(Thread.currentThread().getStackTrace()[2]))
            return;

        // Results with any other request code are ignored here, so the host can pass every
        // activity result through.
        if (requestCode == getAuthClient().getRequestCode()) {
            getAuthClient().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void requestEmail(Activity activity, Unlock.SdkCallback<String> callback) {
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null)
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            return;
        }

        Logger.debug(TAG, "requestEmail()");
        // On the first call this may clear a stored session whose login flag is not 5. That sends
        // the flow into the login branch below.
        checkLoginState(activity);
        TwitterSession session = getActiveSession();

        if (null != session) {
            getAuthClient().requestEmail(session, new Callback<String>() {

                @Override
                public void failure(TwitterException exception) {
                    if (null != callback) {
                        callback.onError(ErrorCodes.REQUEST_EMAIL_FAILED);
                    }
                }

                @Override
                public void success(Result<String> result) {
                    if (null != callback) {
                        callback.onSuccess(result.data);
                    }
                }
            });
        } else {

            // After a successful login the method calls itself again. checkLoginState has already
            // run by then, so the new session stays and the email request goes ahead. A login
            // error or a null token becomes REQUEST_EMAIL_FAILED, while a cancel passes through
            // unchanged.
            startLogin(activity, new Unlock.SdkCallback<TwitterAuthToken>() {
                @Override
                public void onSuccess(TwitterAuthToken twitterAuthToken) {
                    onLoginToken(twitterAuthToken);
                }

                public void onLoginToken(TwitterAuthToken twitterAuthToken) {
                    if (null != callback) {
                        if (twitterAuthToken != null) {
                            requestEmail(activity, callback);
                        } else
                            callback.onError(ErrorCodes.REQUEST_EMAIL_FAILED);
                    }
                }

                @Override
                public void onCancel() {
                    if (null != callback) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(ErrorCodes.SdkError error) {
                    if (null != callback) {
                        callback.onError(ErrorCodes.REQUEST_EMAIL_FAILED);
                    }
                }
            });
        }
    }


    public void composeTweetsByKit(final Activity activity,
                                   final String text,
                                   final Bitmap image,
                                   final String[] hashtags,
                                   final boolean darkTheme,
                                   final Unlock.SdkCallback<String> callback) {

        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            if (callback != null)
                callback.onError(ErrorCodes.SDK_NOT_INTEGRATED);
            return;
        }

        Logger.debug(TAG, "composeTweetsByKit()");
        checkLoginState(activity);
        // Stored before the session check, so the retry after a login stores it again. The
        // receiver uses it for the success, failure and cancel broadcasts.
        composeTweetsCallback = callback;
        TwitterSession session = getActiveSession();
        if (session != null) {
            ComposerActivity.Builder builder = new ComposerActivity.Builder(activity)
                    .session(session);

            // Each option is applied only when given: empty text, a null image, null hashtags and
            // a false darkTheme leave the builder's defaults.
            if (!TextUtils.isEmpty(text)) {
                builder.text(text);
            }
            if (null != image) {
                // The bitmap is written to a JPEG in the cache directory and passed as a file Uri.
                // If the write fails, the Uri passed here is null.
                builder.image(saveBitmapToCache(activity, image));
            }
            if (hashtags != null) {
                builder.hashtags(hashtags);
            }
            if (darkTheme) {
                builder.darkTheme();
            }

            Intent composeComposerIntent = builder.createIntent();
            // The compose outcome does not come from here; it arrives later through the receiver.
            // Only a null intent is reported directly, as COMPOSE_INTENT_FAILED.
            if (null != composeComposerIntent) {
                activity.startActivity(composeComposerIntent, null);
            } else {
                if (null != callback)
                    callback.onError(ErrorCodes.COMPOSE_INTENT_FAILED);
            }
        } else {

            // Follows the same login-then-retry shape as requestEmail. A login error or a null
            // token maps to COMPOSE_TWEET_FAILED, and a cancel passes through.
            startLogin(activity, new Unlock.SdkCallback<TwitterAuthToken>() {

                @Override
                public void onSuccess(TwitterAuthToken twitterAuthToken) {
                    onLoginToken(twitterAuthToken);
                }

                public void onLoginToken(TwitterAuthToken twitterAuthToken) {
                    if (null != callback) {
                        if (twitterAuthToken != null) {
                            composeTweetsByKit(activity, text, image, hashtags, darkTheme, callback);
                        } else
                            callback.onError(ErrorCodes.COMPOSE_TWEET_FAILED);
                    }
                }

                @Override
                public void onCancel() {
                    if (null != callback) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(ErrorCodes.SdkError error) {
                    if (null != callback) {
                        callback.onError(ErrorCodes.COMPOSE_TWEET_FAILED);
                    }
                }
            });

        }

    }

    private Uri saveBitmapToCache(Context context, Bitmap bmp) {

        Uri uri = null;
        if (null != context && null != bmp) {
            // Each call writes a new file named by the current time in milliseconds, as in
            // cacheDir/<millis>.jpg. Nothing here deletes these files.
            File file = new File(context.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // 100 is the highest JPEG quality setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                // The Uri is set only after the stream has closed without an IOException.
                // Otherwise null is returned.
                uri = Uri.fromFile(file);
            } catch (IOException ignore) {

            }
        }
        return uri;
    }

    private TwitterSession getActiveSession() {
        // Reads the kit's session manager on each call, so a logout or a new login is seen right
        // away.
        return TwitterCore.getInstance().getSessionManager().getActiveSession();
    }

    private void checkLoginState(Context context) {
        if (firstRun) {
            // Compares the flag stored in LoginCache with 5. Any other value logs the Twitter
            // session out.
            if (5 != LoginCache.getLoginFlag(context)) {
                logOut();
            }
            firstRun = false;
        }
    }


    private TwitterAuthClient getAuthClient() {
        // Created on first use and kept in the static field from then on.
        if (null == authClient)
            authClient = new TwitterAuthClient();
        return authClient;
    }
}
