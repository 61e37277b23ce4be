/*
 * Declares start and stop calls plus a setter taking an ErrorCodes.SdkError.
 */
package com.belvilio.sdk.thirdparty.google.iab.callback;

import com.belvilio.sdk.api.ErrorCodes;

public interface IabController {
    void start();

    void setListener(ErrorCodes.SdkError sdkError);

    void stop();
}
