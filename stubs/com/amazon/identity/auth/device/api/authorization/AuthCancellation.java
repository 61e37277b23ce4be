// Stand-in for Login with Amazon's AuthCancellation: only the members this project calls.
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {

    private final String description;

    public AuthCancellation(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
