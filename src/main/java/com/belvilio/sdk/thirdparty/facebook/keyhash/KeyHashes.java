/*
 * Computes a Base64-encoded SHA digest of the app's signing certificate and logs each digest it
 * computes. It returns null when the context is null.
 */
package com.belvilio.sdk.thirdparty.facebook.keyhash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.belvilio.sdk.util.Logger;

import java.security.MessageDigest;

public class KeyHashes {
    public static String getKeyHashes(Context context) {
        String keyHash = null;
        if (context != null) {
            try {
                // GET_SIGNATURES is the flag that fills packageInfo.signatures, which the loop
                // below reads.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);

                if (packageInfo != null) {
                    keyHash = "";
                    // Each pass overwrites keyHash, so with several signatures only the last one's
                    // hash is returned. With none, "" is returned.
                    for (Signature signature : packageInfo.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        // Base64.DEFAULT ends the encoded string with a newline.
                        keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                        Logger.debug("keyhashes:" + keyHash);
                    }
                }
            } catch (Exception e) {
                // On any exception, the returned string is the exception's message and not a hash.
                keyHash = e.getLocalizedMessage();
                e.printStackTrace();
            }
        }
        return keyHash;
    }
}
