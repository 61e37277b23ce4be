/*
 * Sends one BaseRequest synchronously. It builds the signed body first, joins the server address
 * with the request path, writes the UTF-8 body with a fixed length, and reads the whole 2xx reply
 * as a UTF-8 string. Any status outside 2xx and any exception are logged and returned as "", so
 * callers see the same "" for a failed request and an empty body.
 */
package com.belvilio.sdk.util;

import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.order.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向SDK服务器发送请求（同步，须在子线程调用）。
 * POST 请求的签名参数串（BaseRequest.toSignedString，表单编码）到 服务器地址 + request.getUrl()，返回响应内容；任何失败返回 ""。
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    public static String request(BaseRequest request) {
        HttpURLConnection conn = null;
        try {
            // 先生成参数串：BaseRequest.buildParams 会把 Context 交给 AppConfig，取服务器地址时可用
            String body = request.toSignedString();
            String url = joinUrl(AppConfig.getServerUrl(null), request.getUrl());
            Logger.debug(TAG, request.getMethod() + " " + url);

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(request.getMethod());
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            byte[] data = body.getBytes("UTF-8");
            // Fixed-length streaming sends a Content-Length header and streams the body instead of
            // buffering it first.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();

            int status = conn.getResponseCode();
            // getInputStream throws for error statuses, so those statuses are handled here before
            // reading.
            if (status < 200 || status >= 300) {
                Logger.error(TAG, "http status " + status + " for " + url);
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int len;
            while ((len = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, len);
            }
            in.close();
            String result = buffer.toString("UTF-8");
            // the body may carry a login token, so only its size is logged
            Logger.debug(TAG, "response: " + result.length() + " chars");
            return result;
        } catch (Exception e) {
            Logger.error(TAG, "request failed: " + e);
            return "";
        } finally {
            // Runs on every path, including the early "" returns, so the connection is always
            // released.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Joins with exactly one slash at the seam: "a/" + "/b" and "a" + "b" both give "a/b", and an
     * empty base returns the path unchanged.
     */
    private static String joinUrl(String base, String path) {
        if (base == null) base = "";
        if (path == null) path = "";
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/") && base.length() > 0) return base + "/" + path;
        return base + path;
    }
}
