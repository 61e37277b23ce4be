// Stand-in for Twitter Kit's Twitter: only the members this project calls.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        if (config.debug && config.logger != null) {
            config.logger.d("Twitter", "initialized for " + config.context.getPackageName());
        }
    }

    /** The auth config given to initialize, or null before it. */
    static TwitterAuthConfig getAuthConfig() {
        return config == null ? null : config.authConfig;
    }
}
