// Stand-in for Login with Amazon's User: only the members this project calls.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class User {

    private final String userId;

    private User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Answers the signed-in user (its id is derived from the current token), or an error when nobody is signed in. */
    public static void fetch(Context context, Listener<User, AuthError> listener) {
        String token = AuthorizationManager.currentToken();
        if (token == null) {
            listener.onError(new AuthError("Not signed in"));
        } else {
            listener.onSuccess(new User("amzn1.account." + Integer.toHexString(token.hashCode())));
        }
    }
}
