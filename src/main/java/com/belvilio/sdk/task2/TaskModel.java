/*
 * Base for the request tasks. executeRequest passes the stored request to AsyncTask, which runs
 * HttpUtil.request on a background thread. The response text is delivered to processResult on the
 * main thread, and subclasses only parse it.
 */
package com.belvilio.sdk.task2;

import android.os.AsyncTask;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.presenter.Presenter;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.util.Logger;

public abstract class TaskModel extends AsyncTask<BaseRequest, Void, String> implements TaskCallback {


    protected BaseRequest request;
    protected Presenter presenter;

    public TaskModel(Presenter presenter, BaseRequest req) {
        this.presenter = presenter;
        this.request = req;
    }

    protected abstract void processResult(String result);

    @Override
    public void executeRequest() {
        Logger.info("AsyncTaskModel executeTask() is called");
        // AsyncTask allows execute once per instance; a second call throws IllegalStateException.
        execute(request);
    }

    @Override
    public boolean cancelRequest() {
        // With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
        // processResult never runs for a cancelled task.
        return cancel(true);
    }

    @Override
    protected String doInBackground(BaseRequest... params) {
        return runRequest(params);
    }

    protected String runRequest(BaseRequest... params) {
        // Only the first request is used; executeRequest always passes exactly one.
        return HttpUtil.request(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected void handleResult(String result) {

        super.onPostExecute(result);
        processResult(result);
    }


}
