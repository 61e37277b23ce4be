// Stand-in for Login with Amazon's Scope: only the members this project calls.
package com.amazon.identity.auth.device.api.authorization;

public class Scope {

    private final String name;

    Scope(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
