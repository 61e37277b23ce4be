/*
 * Loads the translation endpoint and key from the server into SdkConfig and passes translation
 * requests to TranslateApi. initTranslate stores a listener in a static field and starts
 * fetchTranslateInfo. The fetch runs on a background thread, writes SdkConfig.translateApiUrl and
 * translateSubscriptionKey, and then reports success or failure to the stored listener.
 * translateText neither waits for nor checks that setup.
 */
package com.belvilio.sdk.control;

import android.content.Context;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.common.GetTranslateInfoRequest;
import com.belvilio.sdk.api.request.common.TranslateInfoResponse;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.thirdparty.translate.TranslateApi;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.util.Logger;

public class TranslateControl {
    /**
     * Shared by every fetch. It is set only by initTranslate and never cleared, so a later direct
     * call to fetchTranslateInfo reports to the last listener registered, or to none.
     */
    private static UnlockInterface.InitListener initListener;
    public static final String TAG = "TranslateControl";


    // -----------------------------------获取翻译-------------------------------
    public static void fetchTranslateInfo(final Context context) {
        Logger.verbose(TAG, "TranslateControl.getTranslateApiInfo() start do");

        // Each call starts its own thread and returns at once, so the listener is invoked on that
        // worker thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GetTranslateInfoRequest translateInfoRequest = new GetTranslateInfoRequest(context);
                String translateData = HttpUtil.request(translateInfoRequest);
                final TranslateInfoResponse translateInfoResponse = new TranslateInfoResponse(translateData);

                boolean isOk = translateInfoResponse.isSuccess();

                if (isOk) { // isOk = true
                    SdkConfig.translateApiUrl = translateInfoResponse.getApiUrl();
                    SdkConfig.translateSubscriptionKey = translateInfoResponse.getSubscriptionKey();
                    Logger.debug(TAG, "Translate Init Success , onAvailable = true", true);
                } else { // isOK = false
                    // A failed fetch blanks both values instead of keeping older ones, so a
                    // failure after an earlier success drops the stored endpoint and key.
                    SdkConfig.translateApiUrl = "";
                    SdkConfig.translateSubscriptionKey = "";
                    Logger.debug(TAG, "TranslateApiInfo -> ApiUrl:" + SdkConfig.translateApiUrl + " SubscriptionKey:" + SdkConfig.translateSubscriptionKey);
                    Logger.info(TAG, "Translate Init Fail , onAvailable = false", true);
                }

                if (initListener != null) {
                    initListener.onAvailable(isOk);
                }
            }
        }).start();
    }

    public static void initTranslate(Context context, UnlockInterface.InitListener listener) {
        Logger.verbose(TAG, "TranslateControl.init() start do");

        // A null listener stops here before any fetch, so SdkConfig keeps its current translation
        // values.
        if (listener == null) {
            Logger.info(TAG, "UnlockInterface.InitListener parameter is abnormal/NULL", true);
            return;
        } else {
            initListener = listener;
        }

        fetchTranslateInfo(context);
    }

    // -----------------------------------翻译-------------------------------
    public static void translateText(Context context, final String[] inputText, String toLang, final UnlockInterface.Callback<String[]> listener) {
        Logger.verbose(TAG, "TranslateControl.translateText() start do");

        // Only exceptions thrown while the translate call runs on this thread are caught; they are
        // turned into onFail with the generic ErrorInfo code and message.
        try {
            TranslateApi.translate(inputText, toLang, listener);
        } catch (Exception e) {
            e.printStackTrace();

            Logger.error(TAG, "translateText Error -> " + e.toString());
            listener.onFail(ErrorCodes.ErrorInfo.getCode(), ErrorCodes.ErrorInfo.getMessage());
        }
    }
}
