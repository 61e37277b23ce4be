// Stand-in for Login with Amazon's ProfileScope: only the members this project calls.
package com.amazon.identity.auth.device.api.authorization;

public class ProfileScope {

    public static Scope profile() {
        return new Scope("profile");
    }

    public static Scope postalCode() {
        return new Scope("postal_code");
    }
}
