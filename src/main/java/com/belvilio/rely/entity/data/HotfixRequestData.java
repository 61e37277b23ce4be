/*
 * Builds the form-encoded query that describes this install for a hot-fix lookup once, at
 * construction. For example:
 * platform=android&package_name=com.example.game&version_code=42&sdk_version=6000.
 */
package com.belvilio.rely.entity.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belvilio.rely.RelyLog;
import com.belvilio.rely.RelyUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 热修复信息请求参数: platform, package_name, version_code, sdk_version
 */
public class HotfixRequestData {
    private final String rawRequestParams;

    public HotfixRequestData(Context context) {
        // Stays 0 if the package lookup fails, so the query is still built, with version_code=0.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            RelyLog.showLogE("HotfixRequestData", "versionCode not found " + e);
        }
        // Only the package name is URL-encoded; the other values are a fixed literal or integers.
        rawRequestParams = "platform=android"
                + "&package_name=" + encode(context.getPackageName())
                + "&version_code=" + versionCode
                + "&sdk_version=" + RelyUtil.getPackageSdkVersion();
    }

    /**
     * @return application/x-www-form-urlencoded 形式的参数
     */
    public String getRawRequestParams() {
        return rawRequestParams;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset in Java, so this branch is not expected; it turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
