// Stand-in for Firebase's FirebaseMessagingService: only the members this project calls.
// A start with the messaging action hands the intent's extras, as a RemoteMessage, to
// onMessageReceived (or calls onDeletedMessages) on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(() -> {
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                RemoteMessage message = new RemoteMessage(intent.getExtras());
                if ("deleted_messages".equals(message.getMessageType())) {
                    onDeletedMessages();
                } else {
                    onMessageReceived(message);
                }
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }
}
