/*
 * Groups the listener and result interfaces through which the SDK reports outcomes back to the
 * game. Callback is generic, so the same shape carries String, Bundle, map or array results; the
 * other listeners report ad, recording and initialisation events.
 */
package com.belvilio;

/**
 * SDK 回调接口
 */
public class UnlockInterface {

    /**
     * 结果回调: 成功, 失败 (错误码与信息), 取消
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFail(int code, String msg);

        void onCancel();
    }

    /**
     * 激励视频广告回调
     */
    public interface AdsListener {
        void onAdsStart();

        void onAdsReady(boolean ready);

        void onAdsFinish(boolean completed);

        void onAdsError();
    }

    /**
     * 录屏回调
     */
    public interface RecordListener {
        void onRecordStart();

        void onRecordStop(String videoPath);

        void onRecordPause();

        void onRecordError();
    }

    /**
     * 初始化结果回调
     */
    public interface InitListener {
        void onAvailable(boolean available);
    }
}
