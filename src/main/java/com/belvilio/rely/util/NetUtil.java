/*
 * Sends one blocking POST with the hotfix request's form-encoded params to the server URL plus
 * "hotfix/info", and wraps the outcome in a ResponseData holding a success flag and the body. The
 * server URL is resolved again on each call, first from the system property and then from manifest
 * meta-data, and always ends with a slash. A bad or missing URL, a non-200 status and any I/O
 * error all give ResponseData(false, ""). The connection is disconnected in finally, and the
 * caller waits for the connect and the read, each with a 10-second limit.
 */
package com.belvilio.rely.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belvilio.rely.RelyLog;
import com.belvilio.rely.entity.data.HotfixRequestData;
import com.belvilio.rely.entity.data.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 同步访问 SDK 服务器. 服务器地址取自 manifest 中 application 的 meta-data "unlock_server_url",
 * 设置了系统属性 "unlock.server.url" 时以它为准.
 */
public class NetUtil {
    private static final String TAG = "NetUtil";
    /**
     * Relative path; it is appended directly because getServerUrl always returns a URL ending in
     * "/".
     */
    private static final String HOTFIX_INFO_PATH = "hotfix/info";

    public static ResponseData SynAccess(Context context, HotfixRequestData requestData) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getServerUrl(context) + HOTFIX_INFO_PATH);
            connection = (HttpURLConnection) url.openConnection();
            // When a limit runs out, a SocketTimeoutException is thrown, which is an IOException
            // and ends as a failed ResponseData.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            // Must be set before getOutputStream, otherwise the connection refuses to give a
            // request body stream.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The stream is closed before the status is read so that the full body has been
            // written.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestData.getRawRequestParams().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // gives an empty failed result.
            if (code != HttpURLConnection.HTTP_OK) {
                RelyLog.showLogE(TAG, url + " -> HTTP " + code);
                return new ResponseData(false, "");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                FileIOUtil.copy(in, body);
            }
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return new ResponseData(true, new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            RelyLog.showLogE(TAG, "SynAccess failed " + e);
            return new ResponseData(false, "");
        } finally {
            // The connection is still null when building or opening the URL threw.
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * @return 以 "/" 结尾的服务器地址
     */
    private static String getServerUrl(Context context) throws IOException {
        // The system property takes precedence, and an empty value counts as unset and falls
        // through to the manifest.
        String serverUrl = System.getProperty("unlock.server.url");
        if (null == serverUrl || serverUrl.isEmpty()) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the application declares no meta-data, and getString gives
                // null when the key is missing or not a string.
                serverUrl = null != info.metaData ? info.metaData.getString("unlock_server_url") : null;
            } catch (PackageManager.NameNotFoundException e) {
                // Wrapped as IOException so that SynAccess reports it like any other network
                // failure.
                throw new IOException(e);
            }
        }
        if (null == serverUrl || serverUrl.isEmpty()) {
            throw new IOException("unlock_server_url is not set");
        }
        return serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }
}
