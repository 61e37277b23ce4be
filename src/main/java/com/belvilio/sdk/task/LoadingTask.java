/*
 * Adds a cancellable loading view to CallbackTask. The view is shown after the listener's onStart
 * and hidden once the result has been delivered. Cancelling the view cancels the task through
 * cancelTask.
 */
package com.belvilio.sdk.task;

import android.app.Activity;
import android.content.DialogInterface;

import com.belvilio.sdk.view.widget.LoadingView;

public class LoadingTask<T> extends CallbackTask<T> {

    private LoadingView loadingView;

    public LoadingTask(Activity activity) {
        setupLoading(activity);
    }

    private void setupLoading(Activity activity) {
        loadingView = new LoadingView(activity, true);
        setupCancelListener();
    }

    private void showLoading() {
        if (loadingView != null && loadingView.canShow()) {
            loadingView.show();
        }
    }

    private void hideLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
            // Dropping the reference makes later hide calls do nothing.
            loadingView = null;
        }
    }

    private void setupCancelListener() {
        loadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) stops AsyncTask from calling onPostExecute, so the listener gets
                // onCancel instead of a result.
                cancelTask();
                loadingView = null;
            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    @Override
    protected void onPostExecute(T result) {
        // The result goes to the listener before the view is dismissed.
        super.onPostExecute(result);
        hideLoading();
    }
}
