// Stand-in for Twitter Kit's Logger: only the members this project calls.
package com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String text);
}
