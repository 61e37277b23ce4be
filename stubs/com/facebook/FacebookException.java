// Stand-in for the Facebook Android SDK's FacebookException: only the members this project calls.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
