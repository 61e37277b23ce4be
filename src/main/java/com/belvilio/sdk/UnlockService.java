package com.belvilio.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.belvilio.sdk.base.ServiceDelegate;
import com.belvilio.sdk.media.RecordScreenSer;
import com.belvilio.sdk.util.Logger;

/**
 * The SDK's own service. The action of the first intent that starts or binds it picks the delegate
 * (RecordScreenSer); every lifecycle call is forwarded to that delegate.
 */
public class UnlockService extends Service {
    private static final String TAG = UnlockService.class.getSimpleName();

    private ServiceDelegate delegate;

    /**
     * Base of the binders the delegates hand out from onBind.
     */
    public static class UnlockBinder extends Binder {
    }

    /**
     * Service.onCreate has no intent, so the delegate is created, and its onCreate run, on the
     * first intent that names one.
     */
    private ServiceDelegate delegateFor(Intent intent) {
        if (delegate == null && intent != null
                && RecordScreenSer.class.getSimpleName().equals(intent.getAction())) {
            Logger.debug(TAG, "delegate for action = " + intent.getAction());
            delegate = new RecordScreenSer(this);
            delegate.onCreate();
        }
        return delegate;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return delegateFor(intent) != null ? delegate.onBind(intent) : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return delegate != null ? delegate.onUnbind(intent) : super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (delegateFor(intent) != null) {
            delegate.onStart(intent, startId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super runs onStart, which forwards it as well.
        int result = super.onStartCommand(intent, flags, startId);
        return delegateFor(intent) != null ? delegate.onStartCommand(intent, flags, startId) : result;
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }
}
