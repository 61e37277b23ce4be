/*
 * One method that computes and returns a value of type T.
 */
package com.belvilio.sdk.task;

/**
 * CallbackTask 在后台线程执行的工作
 */
public interface TaskWork<T> {
    T execute();
}
