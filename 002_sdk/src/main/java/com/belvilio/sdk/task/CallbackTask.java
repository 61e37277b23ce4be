package com.belvilio.sdk.task;

import android.os.AsyncTask;

public class CallbackTask<T> extends AsyncTask<Void, Void, T> {

    private Callback<T> callback;

    private Listener<T> listener;

    private boolean cancelled;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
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
        return callback.call();
    }

    protected void deliverResult(T result) {
        if (!cancelled) {
            listener.onResult(result);
            cancelled = true;
        }
    }

    public void start(Callback<T> callback, Listener<T> listener) {
        this.callback = callback;
        this.listener = listener;
        execute();
    }

    protected void cancelTask() {
        cancel(true);
        if (!cancelled) {
            listener.onCancel();
            cancelled = true;
        }
    }
}
