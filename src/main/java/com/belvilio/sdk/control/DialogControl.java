/*
 * Singleton that maps activity lifecycle events onto the login, pay-choice and web dialogs.
 * Gaining focus or resuming asks LoginDialog and PayChooseDialog to start showing, and stopping
 * closes all three; onStartShow only logs.
 */
package com.belvilio.sdk.control;

import android.app.Activity;
import android.os.SystemClock;

import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.sdk.view.dialog.PayChooseDialog;
import com.belvilio.sdk.view.dialog.WebDialog;

public class DialogControl {
    private static DialogControl instance = null;
    private final String TAG = "DialogControl";

    private DialogControl(){

    }

    public static DialogControl getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if(instance == null){
            synchronized (DialogControl.class){
                if(instance == null){
                    instance = new DialogControl();
                }
            }
        }
        return instance;
    }

    public void onStartShow(final Activity activity){
        Logger.i(TAG,"onStartShow current_activity_name = "+activity.getClass().getName());
    }

    public void onWindowFocusChanged(final Activity activity, boolean hasFocus){
        Logger.i(TAG,"onWindowFocusChangedShow current_activity_name = "
                +activity.getClass().getName()+" hasFocus = "+hasFocus);
        if (hasFocus){
            LoginDialog.getInstance(activity).startShow();
            PayChooseDialog.getInstance(activity).startShow();
        }
    }

    public void onResumeShow(final Activity activity){
        Logger.i(TAG,"onResumeShow current_activity_name = "+activity.getClass().getName());
        // The 50 ms wait runs on a separate thread so the UI thread is not blocked; the dialogs
        // are then started through runOnUiThread, because Android views must be touched on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(50);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginDialog.getInstance(activity).startShow();
                        PayChooseDialog.getInstance(activity).startShow();
                    }
                });
            }
        }).start();
    }

    public void onStopDismiss(Activity activity){
        Logger.i(TAG,"onStopDismiss current_activity_name = "+activity.getClass().getName());
        LoginDialog.getInstance(activity).stopAndDismiss();
        // WebDialog is only dismissed here; nothing in this class shows it.
        WebDialog.getInstance(activity).dismiss();
        PayChooseDialog.getInstance(activity).stopAndDismiss();
    }
}
