package com.belvilio.sdk.presenter;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.view.View2;

public interface Presenter {

    void onSuccess2(BaseResponse result);

    void onError(ErrorCodes.SdkError error);

    void detachView(View2 unlockview);

    void attachView(View2 unlockview);

    boolean isViewAttached();

    void onCancel2(int type);
}
