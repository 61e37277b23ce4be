/*
 * Keeps request parameters in a TreeMap, so keys always come out in ascending order for both the
 * signature base and the form body. The signature base joins raw values, while toString
 * URL-encodes keys and values. sign appends the MD5 of the base plus the app secret after the
 * encoded body.
 */
package com.belvilio.sdk.util;

import android.content.Context;

import com.belvilio.sdk.order.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数，按键名排序。toString() 是表单编码的参数串，sign(context) 是在其后加上签名 "&sign=..." 的参数串。
 * 签名 = MD5( 按键名排序的 "k=v&" 连接（原值） + AppConfig.getAppSecret )，32位小写十六进制。
 */
public class Params {

    private final TreeMap<String, String> params = new TreeMap<String, String>();

    public void put(String key, String value) {
        // Null is stored as "", so the key appears as "key=" in both the signature base and the
        // body.
        params.put(key, value == null ? "" : value);
    }

    public String sign(Context context) {
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            base.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        base.append(AppConfig.getAppSecret(context));
        String body = toString();
        // With a=1 and b="x y", the base is "a=1&b=x y&" plus the secret, and the result is
        // "a=1&b=x+y&sign=" plus its MD5. With no parameters, the result is just "sign=" plus the
        // MD5 of the secret.
        return (body.length() == 0 ? "" : body + "&") + "sign=" + md5(base.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
