// Stand-in for Twitter Kit's TwitterSession: only the members this project calls.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;
    private final long userId;

    public TwitterSession(TwitterAuthToken authToken, long userId) {
        this.authToken = authToken;
        this.userId = userId;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    /** A session is known by its user's id. */
    public long getId() {
        return userId;
    }

    public long getUserId() {
        return userId;
    }
}
