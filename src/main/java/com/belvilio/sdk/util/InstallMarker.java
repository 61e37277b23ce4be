/*
 * Uses the PackageManager to report which installer installed this app and whether a given package
 * is installed. It also checks for a test marker file in the SDK directory. An unknown installer
 * gives "", and a package that is not found gives false.
 */
package com.belvilio.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.belvilio.sdk.config.SdkConfig;

import java.io.File;

/**
 * 安装来源和已安装应用的检查
 */
public class InstallMarker {

    /**
     * 测试标记文件，放在SDK目录（SdkConfig.SDCARD_GAME_DIRECTORY）下
     */
    private static final String TEST_MARKER_FILE = "unlock_test_marker";

    /**
     * 安装标记：安装来源（安装器包名），没有时为 ""
     */
    public static String getMarker(Context context) {
        return getInstallerPackageName(context);
    }

    public static String getInstallerPackageName(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasTestMarker(Activity activity) {
        // Only the file's existence is checked, not its contents.
        return new File(SdkConfig.SDCARD_GAME_DIRECTORY, TEST_MARKER_FILE).exists();
    }
}
