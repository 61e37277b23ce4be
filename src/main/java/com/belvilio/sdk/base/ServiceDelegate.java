/*
 * Abstract holder for a Service's lifecycle callbacks: the constructor keeps the Service in
 * unlockGameService, and a subclass implements each callback so a host Service can hand its own
 * calls to it.
 */
package com.belvilio.sdk.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ServiceDelegate {
    public Service unlockGameService;
    public ServiceDelegate(Service service){
        unlockGameService =service;
    }
    public abstract void onCreate();

    public abstract IBinder onBind(Intent intent);

    public abstract boolean onUnbind(Intent intent);

    public abstract void onStart(Intent intent, int startId);

    public abstract int onStartCommand(Intent intent, int flags, int startId);

    public  abstract void onDestroy();

}
