/*
 * Callback for a Facebook login: cancellation, success with an access token, or an error code.
 */
package com.belvilio.sdk.thirdparty.facebook.callback;

import com.facebook.AccessToken;
import com.belvilio.sdk.api.ErrorCodes;

public interface LoginCallback {

    void onCancel();

    void onSuccess(AccessToken token);

    void onError(ErrorCodes errorCodes);
}
