package com.belvilio.sdk.view;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;

/**
 * The screen side of a presenter: loading indicator and request results.
 */
public interface UnlockView {

    void showLoading();

    void hideLoading();

    void showResult(int code, BaseResponse response);

    void showResult(int code, ErrorCodes.SdkError error);
}
