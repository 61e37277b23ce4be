// Stand-in for the Facebook Android SDK's FacebookCallback: only the members this project calls.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
