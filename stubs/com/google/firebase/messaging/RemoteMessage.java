// Stand-in for Firebase's RemoteMessage: only the members this project calls.
// It reads the FCM message fields from the extras of the messaging intent.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    private String str(String key) {
        Object v = bundle.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private long num(String key) {
        String v = str(key);
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only the google.message_id extra is read here; Firebase's RemoteMessage also falls back to a
     * message_id extra when that one is absent.
     */
    public String getMessageId() {
        return str("google.message_id");
    }

    public String getMessageType() {
        return str("message_type");
    }

    public String getFrom() {
        return str("from");
    }

    public String getTo() {
        return str("google.to");
    }

    public int getTtl() {
        return (int) num("google.ttl");
    }

    public long getSentTime() {
        return num("google.sent_time");
    }

    public String getCollapseKey() {
        return str("collapse_key");
    }

    /** The payload: every extra that is not one of the message's own fields. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, str(key));
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION)) {
                return new Notification();
            }
        }
        return null;
    }

    public class Notification {
        public String getTitle() {
            return str(NOTIFICATION + "title");
        }

        public String getBody() {
            return str(NOTIFICATION + "body");
        }

        public String getIcon() {
            return str(NOTIFICATION + "icon");
        }

        public Uri getLink() {
            String link = str(NOTIFICATION + "link");
            return link == null ? null : Uri.parse(link);
        }

        public String getColor() {
            return str(NOTIFICATION + "color");
        }
    }
}
