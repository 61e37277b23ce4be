// Stand-in for Login with Amazon's AuthError: only the members this project calls.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
