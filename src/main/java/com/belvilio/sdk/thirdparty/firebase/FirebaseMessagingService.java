/*
 * Receives FCM callbacks and only logs them. The message metadata, each data entry and the
 * notification fields are written to the log, and nothing is shown or stored. Deleted-message
 * notices go straight to the base class.
 */
package com.belvilio.sdk.thirdparty.firebase;

import android.support.annotation.WorkerThread;

import com.google.firebase.messaging.RemoteMessage;
import com.belvilio.sdk.util.Logger;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    @WorkerThread
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * 接收消息
     *
     * @param message FCM Remote Message
     */
    @WorkerThread
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The base class handling runs first, before any logging.
        super.onMessageReceived(message);

        // 远程推送消息的一些参数
        if (message != null) {
            // A null field is printed as the text null in these lines.
            Logger.debug(TAG, "MessageId -> " + message.getMessageId() + "");
            Logger.debug(TAG, "MessageType -> " + message.getMessageType() + "");
            Logger.debug(TAG, "From -> " + message.getFrom() + "");
            Logger.debug(TAG, "To -> " + message.getTo() + "");
            Logger.debug(TAG, "Ttl -> " + message.getTtl() + "");
            Logger.debug(TAG, "SentTime -> " + message.getSentTime() + "");
            Logger.debug(TAG, "CollapseKey -> " + message.getCollapseKey() + "");

            Map<String, String> data = message.getData();
            if (null != data) {
                // Writes one log line per data key, in the form key : value.
                for (String key : data.keySet()) {
                    Logger.debug(TAG, "data -> " + key + " : " + data.get(key));
                }
            }
        }
        RemoteMessage.Notification notification = message.getNotification();
        // These lines are logged only when the message carries a notification payload.
        if (notification != null) {
            Logger.error(TAG, "Notification Title: " + notification.getTitle() + "");
            Logger.error(TAG, "Notification Body: " + notification.getBody() + "");
            Logger.error(TAG, "Notification Icon: " + notification.getIcon() + "");
            Logger.error(TAG, "Notification Link: " + notification.getLink() + "");
            Logger.error(TAG, "Notification Color: " + notification.getColor() + "");
        }
    }
}
