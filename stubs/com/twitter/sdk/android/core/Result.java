// Stand-in for Twitter Kit's Result: only the members this project calls.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
