/*
 * Contract between UnlockView screens and the tasks: tasks report onSuccess or onError, while
 * attach and detach decide whether results reach a view.
 */
package com.belvilio.sdk.presenter;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.view.UnlockView;

public interface Presenter {

    void onSuccess(BaseResponse result);

    void onError(ErrorCodes.SdkError error);

    void detachView(UnlockView unlockview);

    void attachView(UnlockView unlockview);

    boolean isViewAttached();

    void onCancel(int type);
}
