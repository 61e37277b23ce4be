/*
 * Request lifecycle a task exposes: start, cancel, and the two outcomes it reports.
 */
package com.belvilio.sdk.task2;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;

public interface TaskCallback {

    void executeRequest();

    boolean cancelRequest();

    void onSuccess(BaseResponse resp);

    void onError(ErrorCodes.SdkError error);
}
