/*
 * Sends a batch of texts to a configured HTTP translation service and returns the results through
 * a callback. translate starts a worker thread for each call, and request does the blocking work
 * on it. request checks SdkConfig.translateApiUrl and builds a JSON array of {"Text": ...}
 * objects. It adds the target language as a "to" query parameter, POSTs with the subscription key
 * header, and reads the first translation of each result entry. Any exception, including a status
 * outside 2xx or an unexpected reply, reaches the callback as onFail with ErrorCodes.ErrorInfo.
 */
package com.belvilio.sdk.thirdparty.translate;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Text translation through the translate service whose address and key TranslateControl fetched
 * (SdkConfig.translateApiUrl / translateSubscriptionKey).
 */
public class TranslateApi {
    private static final String TAG = "TranslateApi";

    /**
     * Translates the texts into toLang on a worker thread. The callback gets one translation per
     * text, in order, or onFail when the service is not set up or the request fails.
     */
    public static void translate(final String[] texts, final String toLang, final UnlockInterface.Callback<String[]> callback) {
        // A new thread for each call keeps the blocking network I/O off the caller's thread, so
        // onSuccess and onFail run on that worker thread, not on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(request(texts, toLang));
                } catch (Exception e) {
                    Logger.error(TAG, "translate failed -> " + e);
                    // The cause goes only to the log; the callback always gets the same generic
                    // ErrorInfo code and message.
                    callback.onFail(ErrorCodes.ErrorInfo.getCode(), ErrorCodes.ErrorInfo.getMessage());
                }
            }
        }).start();
    }

    private static String[] request(String[] texts, String toLang) throws Exception {
        if (SdkConfig.translateApiUrl == null || SdkConfig.translateApiUrl.isEmpty()) {
            throw new IllegalStateException("translate api url is empty");
        }
        JSONArray body = new JSONArray();
        for (String text : texts) {
            body.put(new JSONObject().put("Text", text));
        }
        // The separator depends on the configured address: a base that already has a query string,
        // such as ".../translate?v=3", gets "&to=fr", and a base without "?" gets "?to=fr".
        String url = SdkConfig.translateApiUrl + (SdkConfig.translateApiUrl.contains("?") ? "&" : "?")
                + "to=" + URLEncoder.encode(toLang, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Ocp-Apim-Subscription-Key", SdkConfig.translateSubscriptionKey);
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            // A status outside 200 to 299 is thrown so translate reports onFail instead of parsing
            // an error body.
            if (status < 200 || status >= 300) {
                throw new IllegalStateException("http status " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int len;
            while ((len = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, len);
            }
            in.close();
            // [{"translations":[{"text":"...","to":"..."}]}, ...], one entry per text
            JSONArray results = new JSONArray(buffer.toString("UTF-8"));
            String[] translated = new String[results.length()];
            for (int i = 0; i < results.length(); i++) {
                // Only the first entry of each "translations" array is read; a missing key throws
                // JSONException, which translate turns into onFail.
                translated[i] = results.getJSONObject(i).getJSONArray("translations").getJSONObject(0).getString("text");
            }
            return translated;
        } finally {
            conn.disconnect();
        }
    }
}
