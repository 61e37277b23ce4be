// Stand-in for Login with Amazon's Listener: only the members this project calls.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {

    void onSuccess(T result);

    void onError(U error);
}
