package com.belvilio.sdk.task;

/**
 * CallbackTask 的回调，在主线程调用：开始前 onStart，完成后 onResult，取消时 onCancel
 */
public interface TaskListener<T> {

    default void onStart() {
    }

    void onResult(T result);

    default void onCancel() {
    }
}
