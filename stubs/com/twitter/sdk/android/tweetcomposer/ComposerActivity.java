// Stand-in for Twitter Kit's ComposerActivity: only the members this project calls.
// It has no screen: started with the Builder's intent, it "posts" the tweet at once and sends
// the UPLOAD_SUCCESS broadcast (tweet id = a digest of the user and the text) to the app, or
// TWEET_COMPOSE_CANCEL when the test switch says the user cancelled.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.twitter.sdk.android.core.TwitterSession;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ComposerActivity extends Activity {
    /** Test switch: the next compose is cancelled by the user; one use. */
    public static boolean nextComposeCancel = false;

    static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    static final String EXTRA_TEXT = "EXTRA_TEXT";
    static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    static final String EXTRA_DARK_THEME = "EXTRA_DARK_THEME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent result;
        if (nextComposeCancel) {
            nextComposeCancel = false;
            result = new Intent("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL");
        } else {
            String text = in.getStringExtra(EXTRA_TEXT);
            Uri image = in.getParcelableExtra(EXTRA_IMAGE_URI);
            String source = in.getLongExtra(EXTRA_USER_ID, 0L) + "|" + text + "|" + image;
            long tweetId;
            try {
                byte[] d = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
                tweetId = new BigInteger(1, d).longValue() & Long.MAX_VALUE;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            result = new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS").putExtra("EXTRA_TWEET_ID", tweetId);
        }
        result.setPackage(getPackageName());
        sendBroadcast(result);
        finish();
    }

    public static class Builder {
        private final Activity activity;
        private TwitterSession session;
        private String text;
        private Uri image;
        private String hashtags = "";
        private boolean darkTheme;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder session(TwitterSession session) {
            if (session == null || session.getAuthToken() == null) {
                throw new IllegalArgumentException("TwitterSession must not be null and must have an auth token");
            }
            this.session = session;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Builder hashtags(String... hashtags) {
            StringBuilder sb = new StringBuilder();
            for (String tag : hashtags) {
                if (tag != null && !tag.isEmpty()) {
                    sb.append(' ').append(tag.startsWith("#") ? tag : "#" + tag);
                }
            }
            this.hashtags = sb.toString();
            return this;
        }

        /**
         * onCreate never reads the dark-theme extra, so this stub changes nothing here; Twitter
         * Kit's darkTheme switches the composer screen to its dark style.
         */
        public Builder darkTheme() {
            darkTheme = true;
            return this;
        }

        public Intent createIntent() {
            if (session == null) {
                throw new IllegalStateException("Must set a TwitterSession");
            }
            // The text and the hashtags go out as one trimmed extra: text "hi" with hashtags("a",
            // "#b") gives "hi #a #b". The session goes out as its user id alone, whereas Twitter
            // Kit's builder passes the auth token and puts the hashtags in an extra of their own.
            return new Intent(activity, ComposerActivity.class)
                    .putExtra(EXTRA_USER_ID, session.getUserId())
                    .putExtra(EXTRA_TEXT, ((text == null ? "" : text) + hashtags).trim())
                    .putExtra(EXTRA_IMAGE_URI, image)
                    .putExtra(EXTRA_DARK_THEME, darkTheme);
        }
    }
}
