package com.belvilio;

import android.app.Application;

import com.belvilio.rely.hotfix.HotFixHelper;

/**
 * 游戏的 Application: 先加载 SDK 插件, 再初始化 SDK
 */
public class UnlockApplication extends Application {

    /**
     * true 时使用测试配置 (测试广告等)
     */
    public static boolean isTestUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        HotFixHelper.getInstance().init(this);
        UnlockSDK.getInstance().applicationOnCreate(this);
    }
}
