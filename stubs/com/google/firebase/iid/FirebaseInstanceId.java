// Stand-in for Firebase's FirebaseInstanceId: only the members this project calls.
// The id and the push token are digests of the Firebase app id, the package and the device id.
package com.google.firebase.iid;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FirebaseInstanceId {
    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    public String getId() {
        Context context = app.getApplicationContext();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return digest("iid|" + app.getOptions().getApplicationId() + "|" + context.getPackageName() + "|" + device).substring(0, 11);
    }

    public String getToken() {
        String id = getId();
        return id + ":" + digest("token|" + app.getOptions().getApplicationId() + "|" + id);
    }

    private static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(d, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
