/*
 * Wraps AsyncTask so that a TaskWork runs in the background and a TaskListener hears about start,
 * result or cancel. start must be used instead of execute, because it sets the callback and
 * listener that onPreExecute and doInBackground read. The finished flag ensures the listener gets
 * at most one of onResult or onCancel.
 */
package com.belvilio.sdk.task;

import android.os.AsyncTask;

public class CallbackTask<T> extends AsyncTask<Void, Void, T> {

    private TaskWork<T> callback;

    private TaskListener<T> listener;

    private boolean finished;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onStart();
    }

    @Override
    protected T doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        deliverResult(result);
    }

    protected T runInBackground(Void... params) {
        return callback.execute();
    }

    protected void deliverResult(T result) {
        if (!finished) {
            listener.onResult(result);
            finished = true;
        }
    }

    public void start(TaskWork<T> callback, TaskListener<T> listener) {
        this.callback = callback;
        this.listener = listener;
        // AsyncTask allows execute only once per instance, so each task object can be started a
        // single time.
        execute();
    }

    protected void cancelTask() {
        cancel(true);
        if (!finished) {
            listener.onCancel();
            finished = true;
        }
    }
}
