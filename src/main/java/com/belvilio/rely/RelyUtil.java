package com.belvilio.rely;

import android.content.Context;

import com.belvilio.UnlockSDK;
import com.belvilio.rely.util.SharedPreUtil;

import java.util.Locale;

/**
 * 插件加载层工具: 包内 SDK 版本与持久化的 SDK 版本
 */
public class RelyUtil {
    /**
     * 持久化 SDK 版本的 key, SdkInitializer 启动时也写入它
     */
    private static final String SDK_VERSION_KEY = "NewestSdkVersion";

    /**
     * 当前包内携带的 SDK 版本
     */
    public static int getPackageSdkVersion() {
        return UnlockSDK.SDK_VERSION_PACKAGE;
    }

    /**
     * 包内 SDK 版本是否大于 SharedPreference 中保存的 SDK 版本 (首次安装时未保存, 视为 0)
     */
    public static boolean isPackageSdkVersionGreaterThanSdkVersion(Context context) {
        return getPackageSdkVersion() > SharedPreUtil.getInt(context, SDK_VERSION_KEY, 0);
    }

    public static boolean putSdkVersionToSp(Context context) {
        return SharedPreUtil.putInt(context, SDK_VERSION_KEY, getPackageSdkVersion());
    }

    /**
     * 当前语言的书写体, 例如 zh-Hant 中的 "Hant"; 没有时为 ""
     */
    public static String getLocaleScript() {
        return Locale.getDefault().getScript();
    }
}
