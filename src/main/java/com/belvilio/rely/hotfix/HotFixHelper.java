package com.belvilio.rely.hotfix;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.rely.RelyLog;
import com.belvilio.rely.RelyUtil;
import com.belvilio.rely.entity.data.HotfixRequestData;
import com.belvilio.rely.entity.data.HotfixResponseData;
import com.belvilio.rely.entity.data.ResponseData;
import com.belvilio.rely.util.FileIOUtil;
import com.belvilio.rely.util.MD5Util;
import com.belvilio.rely.util.NetUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HotFixHelper {
    private static final String TAG = "HotFix";

    /**
     * unlock SDK 目录名称
     */
    private static final String SDK_DIR_NAME = "unlocksdk";
    /**
     * unlock SDK nuwa 插件目录名称
     */
    private static final String SDK_NUWA_DIR_NAME = "unlocksdknuwaopt";
    // nuwa 热修复
    private static final String BLACK_NUWA_DIR_NAME = "blacknuwaopt";

    /**
     * hack apk 文件名, 由当前包内 SDK 版本计算 MD5 得出
     */
    private static final String HACK_APK_FILE_NAME = MD5Util.md5encode("UnlockSdk" + RelyUtil.getPackageSdkVersion()) + ".apk";

    /**
     * 针对assets/unlock/lib中保存的文件名称
     */
    public interface AssetsUnlockLibFileName {
        String facebook_sdk_4_34_0_jar = "facebook-sdk-4.34.0.jar";
        String twitter_sdk_3_1_1_jar = "twitter-sdk-3.1.1.jar";
        String wechat_sdk_5_1_4_jar = "wechat-sdk-5.1.4.jar";
        String amazon_sdk_3_0_2_jar = "amazon-sdk-3.0.2.jar";
        String audience_network_sdk_ads_4_99_1_jar = "audience-network-sdk-ads-4.99.1.jar";
        String play_services_sdk_ads_15_0_1_jar = "play-services-sdk-ads-15.0.1.jar";
        String unity_sdk_ads_2_2_1_jar = "unity-sdk-ads-2.2.1.jar";
        String vungle_sdk_ads_6_3_5_jar = "vungle-sdk-ads-6.3.5.jar";

        String play_services_sdk_games_15_0_1_jar = "play-services-sdk-games-15.0.1.jar";

        String smali_2_1_3_apk = "smali-2.1.3.apk";
    }

    /**
     * 单例类实体单例
     */
    private static HotFixHelper sHotFixHelper;

    private HotFixHelper() {
        RelyLog.showLogD("HackApk = " + HACK_APK_FILE_NAME);
    }

    /**
     * 加载热修复dex
     *
     * @param context 上下文
     */
    private void loadHotfixDex(Context context) {
        if(null == context){
            RelyLog.showLogE(TAG, "context is null");
            return;
        }

        String hotfixDexFileName = "unlock_hotfix_dex";
        File hotfixDexFile = FileIOUtil.readPrivateFileCache(context, hotfixDexFileName);
        if (null != hotfixDexFile && hotfixDexFile.exists()) {
            RelyLog.showLogI(TAG, "hotfixDexFile = " + hotfixDexFile.getAbsolutePath());

            File blackNuwaOpt = new File(context.getFilesDir(), BLACK_NUWA_DIR_NAME);
            blackNuwaOpt.mkdir();
            injectDexFile(hotfixDexFile, blackNuwaOpt);
            RelyUtil.putSdkVersionToSp(context); // 更新SharedPreference saves SDK Version
            RelyLog.showLogI("删除缓存文件 deleteFile = " + FileIOUtil.deleteFile(hotfixDexFile));
        } else {
            RelyLog.showLogE(TAG, "hotfixDexFile is null");
        }
    }

    public static HotFixHelper getInstance() {
        if (null == sHotFixHelper) {
            sHotFixHelper = new HotFixHelper();
        }
        return sHotFixHelper;
    }

    public void init(final Context context) {
        long start = System.currentTimeMillis();

        loadAssetPlugins(context);
        if (RelyUtil.isPackageSdkVersionGreaterThanSdkVersion(context)) {
            FileIOUtil.deleteAllPrivateFile(context); // 当前apk的sdk版本大于持久化sp存储的sdk版本时, 清理私有文件目录缓存文件
        } else {
            loadHotfixDex(context);
        }

        RelyLog.showLogI(TAG, "loadTime: " + (System.currentTimeMillis() - start));

        new Thread(new Runnable() {
            @Override
            public void run() {
                // launch get hotfix info
                HotfixRequestData requestData = new HotfixRequestData(context);
                RelyLog.showLogD(TAG, "Thread HotfixRequestData = " + requestData.getRawRequestParams());
                ResponseData responseData = NetUtil.SynAccess(context, requestData);
                HotfixResponseData hotfixResponseData = new HotfixResponseData(responseData.getRawResponse());
                switch (hotfixResponseData.getState()) {
                    case 1: // 需要下载热修复文件
                        String targetVersion = hotfixResponseData.getTargetVersion();
                        String url = hotfixResponseData.getHotfixUrl();
                        String token = hotfixResponseData.getHotfixToken();
                        if (!TextUtils.isEmpty(targetVersion) && !TextUtils.isEmpty(url)) {
                            RelyLog.showLogI("HotFix", "DownloadFileUtils url = " + url);
                            DownloadTask relyDownloadTask = new DownloadTask(context, url, token, "unlock_hotfix_dex", new DownloadTask.DownloadFileCallback() {

                                @Override
                                public void downloadError(String fileName, String msg) {
                                    RelyLog.showLogW("HotFix", "DownloadTask downloadError " + fileName + " msg = " + msg);
                                    FileIOUtil.deletePrivateFile(context, fileName);
                                }

                                @Override
                                public void downloadSuccess(String fileName, long fileSize) {
                                    RelyLog.showLogI("HotFix", "DownloadTask downloadSuccess " + fileName + " size = " + fileSize);
                                    FileIOUtil.writePrivateFileCover(context, fileName, "unlock_hotfix_backup"); // 备份, 不需要更新时(state 2)用它恢复
                                }
                            });
                            relyDownloadTask.startDownload();
                        }
                        break;

                    case 2:
                        // 不需要更新, 覆盖写入私有缓存文件
                        FileIOUtil.writePrivateFileCover(context, "unlock_hotfix_backup", "unlock_hotfix_dex");
                        break;
                    default:
                        RelyLog.showLogE(TAG, "NetUtil.SynAccess error " + responseData.isSuccess());
                        break;
                }
            }
        }).start();

    }

    /**
     * 加载assets目录下存储的sdk插件dex文件
     */
    private void loadAssetPlugins(final Context context) {
        String rootDirName = "unlock" + File.separator;
        String libDir = rootDirName + "lib" + File.separator;

        // 加载 sdk hack apk
        loadAssetPlugin(context, rootDirName, HACK_APK_FILE_NAME);

        //加载 三方平台sdk
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.facebook_sdk_4_34_0_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.twitter_sdk_3_1_1_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.amazon_sdk_3_0_2_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.wechat_sdk_5_1_4_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.audience_network_sdk_ads_4_99_1_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.play_services_sdk_ads_15_0_1_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.unity_sdk_ads_2_2_1_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.vungle_sdk_ads_6_3_5_jar);
        loadAssetPlugin(context, libDir, AssetsUnlockLibFileName.play_services_sdk_games_15_0_1_jar);

        // 生成微信SDK的Activity
        loadSmaliToDex(context, libDir, AssetsUnlockLibFileName.smali_2_1_3_apk);
    }

    private void loadDexJarFile(Context context, File dexFile) {
        RelyLog.showLogD(TAG, "loadDexJarFile() ");
        if (null == context) {
            RelyLog.showLogE(TAG, "context is null");
            return;
        }

        if (null == dexFile || !dexFile.exists()) {
            RelyLog.showLogE(TAG, "dexFile is null");
            return;
        }
        RelyLog.showLogI(TAG, "dexFile = " + dexFile.getAbsolutePath());

        // 初始化当前black 黑魔法优化目录
        File blackNuwaOpt = new File(context.getFilesDir(), BLACK_NUWA_DIR_NAME);
        blackNuwaOpt.mkdir();
        injectDexFile(dexFile, blackNuwaOpt);
    }

    /**
     * 复制assets中的插件到私有目录, 并注入到 nuwa 优化目录中
     *
     * @param context           上下文
     * @param pluginDirPath     插件目录
     * @param pluginFileName    插件名称
     */
    private void loadAssetPlugin(final Context context, String pluginDirPath, String pluginFileName) {
        RelyLog.showLogD(TAG, "loadAssetsPlugin pluginDirPath -> " + pluginDirPath + " pluginFileName " + pluginFileName);
        if(null == context){
            RelyLog.showLogE(TAG, "context is null");
            return;
        }

        if (TextUtils.isEmpty(pluginFileName)) {
            RelyLog.showLogE(TAG, "pluginFileName is null | empty");
            return;
        }

        // 复制到 私有目录中
        File assetsPluginFile = new File(context.getFilesDir(), SDK_DIR_NAME + File.separator + pluginFileName);
        if (!assetsPluginFile.exists()) {
            assetsPluginFile.getParentFile().mkdir(); // 生成unlocksdk目录

            try {
                assetsPluginFile = AssetUtils.copyAsset(context, pluginDirPath, pluginFileName, assetsPluginFile.getParentFile());
                if (null == assetsPluginFile || !assetsPluginFile.exists()) {
                    RelyLog.showLogE(TAG, pluginFileName + " is null");
                    return;
                }
            } catch (IOException e) {
                RelyLog.showLogE(TAG, "copy " + pluginDirPath + " - " + pluginFileName + " failed " + e.toString());
                return;
            } catch (NullPointerException e) {
                RelyLog.showLogE(TAG, "not exist " + pluginDirPath + " - " + pluginFileName + " in Assets Unlock Dir " + e.toString());
                return;
            }
        }

        // 黑魔法Nuwa 优化加载
        File blackNuwaOpt = new File(context.getFilesDir(), SDK_NUWA_DIR_NAME);
        blackNuwaOpt.mkdir(); // 生成plugin解压dex的目录
        injectDexFile(assetsPluginFile, blackNuwaOpt);
    }

    /**
     * 将dex文件注入到最前面
     *
     * @param dexFile     dex文件
     * @param blackNuwaOpt 优化目录
     */
    private void injectDexFile(File dexFile, File blackNuwaOpt) {
        if (null != blackNuwaOpt && null != dexFile && dexFile.exists()) {
            try {
                DexUtils.injectDexAtFirst(dexFile.getAbsolutePath(), blackNuwaOpt.getAbsolutePath());
                RelyLog.showLogD(TAG, "inject " + dexFile.getName() + " success");
            } catch (Exception e) {
                RelyLog.showLogE(TAG, "inject " + dexFile.getAbsolutePath() + " failed");
                e.printStackTrace();
            }
        }
    }

    private void loadSmaliToDex(final Context context, String smaliApkDirPath, String smaliApkFileName) {
        RelyLog.showLogD(TAG, "loadSmaliToDex smaliApkDirPath -> " + smaliApkDirPath + " smaliApkFileName -> " + smaliApkFileName);
        if(null == context){
            RelyLog.showLogE(TAG, "context is null");
            return;
        }

        if (TextUtils.isEmpty(smaliApkFileName)) {
            RelyLog.showLogE(TAG, "smaliApkFileName is null | empty");
            return;
        }
        // 宿主中不存在微信SDK的类时, 不生成
        String class_name = "com.tencent.mm.opensdk.openapi.IWXAPI";
        try {
            Class.forName(class_name);
            RelyLog.showLogI(TAG, "IWXAPI ClassFound Success!! Start LoadSmailToDex()");
        } catch (ClassNotFoundException e) {
            RelyLog.showLogE(TAG, "IWXAPI No Exist , So Over LoadSmailToDex() ClassNotFoundException -> class_name = " + class_name);
            return;
        }

        // 复制到 私有目录中
        File assetsPluginApkFile = new File(context.getFilesDir(), SDK_DIR_NAME + File.separator + smaliApkFileName);
        if (!assetsPluginApkFile.exists()) {
            assetsPluginApkFile.getParentFile().mkdir(); // 生成unlocksdk目录

            try {
                assetsPluginApkFile = AssetUtils.copyAsset(context, smaliApkDirPath, smaliApkFileName, assetsPluginApkFile.getParentFile());
                if (null == assetsPluginApkFile || !assetsPluginApkFile.exists()) {
                    RelyLog.showLogE(TAG, smaliApkFileName + " is null");
                    return;
                }
            } catch (IOException e) {
                RelyLog.showLogE(TAG, "copy " + smaliApkDirPath + " - " + smaliApkFileName + " failed");
                return;
            } catch (NullPointerException e) {
                RelyLog.showLogE(TAG, "not exist " + smaliApkDirPath + " - " + smaliApkFileName + " in Assets Unlock Dir");
                return;
            }
        }

        // generate Game WXEntryActivity Class
        File smaliDexFile = new File(assetsPluginApkFile.getParentFile(), "smali.zip".replace(".zip", ".dex"));
        if (!smaliDexFile.exists()) {
            smaliDexFile.getParentFile().mkdir();
            if (null == assetsPluginApkFile || !assetsPluginApkFile.exists()) {
                RelyLog.showLogE(TAG, smaliApkFileName + " is null");
                return;
            }

            if (!assetsPluginApkFile.isFile()) {
                RelyLog.showLogE(TAG, assetsPluginApkFile.getAbsolutePath() + " is No File");
                return;
            }

            // getZipOneFile
            File smaliZipFile = new File(smaliDexFile.getParentFile(), "smali.zip");
            File zipOneFile;
            try {
                zipOneFile = ZipFileUtil.getZipOneFile(assetsPluginApkFile, "smali.zip", smaliZipFile);
            } catch (IOException e) {
                RelyLog.showLogE(TAG, "getZipOneFile failed ：" + e.toString());
                return;
            }
            if (null == zipOneFile || !zipOneFile.exists() || !zipOneFile.isFile()) {
                RelyLog.showLogE(TAG, "zip file : " + smaliApkDirPath + " - " + smaliApkFileName + " getZipOneFile failed");
                return;
            }

            // zipSmaliFile  decompression file as dir
            File smaliDirFile = new File(smaliDexFile.getParentFile() + File.separator + "smali.zip".replace(".zip", ""));
            boolean isDecompression = ZipFileUtil.decompressionWholeZipFile(zipOneFile, smaliDirFile);
            if (!isDecompression) {
                RelyLog.showLogE(TAG, "zip file : smali.zip decompression failed");
                return;
            }

            // 生成微信原生的Activity到包名路径中
            if (!generateWXEntryActivityClass(context, smaliDirFile)) {
                RelyLog.showLogE(TAG, "generate Game WXEntryActivity Class : failed");
                return;
            }

            // 注入 smali 工具, 并将 smali 目录编译为 dex
            try {
                File blackNuwaOpt = new File(context.getFilesDir(), SDK_NUWA_DIR_NAME);
                blackNuwaOpt.mkdir();
                injectDexFile(assetsPluginApkFile, blackNuwaOpt);
                String[] smaliParams = new String[]{"-o", smaliDexFile.getAbsolutePath(), smaliDirFile.getAbsolutePath()};
                Class<?> smaliClazz = Class.forName("org.jf.smali.main");
                Method mainMethod = smaliClazz.getMethod("main", String[].class);
                mainMethod.invoke(null, new Object[]{smaliParams});
            } catch (ClassNotFoundException e ) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // 黑魔法Nuwa 优化加载
        File blackNuwaOpt = new File(context.getFilesDir(), SDK_NUWA_DIR_NAME);
        blackNuwaOpt.mkdir(); // 生成plugin解压dex的目录
        injectDexFile(smaliDexFile, blackNuwaOpt);
    }

    /**
     * 生成第三方平台的验证授权Activity
     * @param context         上下文
     * @param smaliDirFile    smali目录
     * @return true 生成成功
     */
    private boolean generateWXEntryActivityClass(Context context, File smaliDirFile) {
        RelyLog.showLogD(TAG, "generateWXEntryActivityClass() ");
        if (null == context || null == smaliDirFile || !smaliDirFile.exists()) {
            RelyLog.showLogE(TAG, "context == null || smaliDirFile == null || !smaliDirFile.exists()");
            return false;
        }

        String package_name = context.getPackageName();
        String package_path = package_name.replace(".", "/");
        RelyLog.showLogD(TAG, "package_path = " + package_path);
        String gameWXEntryActivityPath = package_path + File.separator + "wxapi" + File.separator + "WXEntryActivity" + ".smali";

        File gameWXEntryActivityFile = new File(smaliDirFile, gameWXEntryActivityPath);
        if(gameWXEntryActivityFile.exists()) { // 防止一直替换 直接返回
            RelyLog.showLogD(TAG, "gameWXEntryActivityPath = " + gameWXEntryActivityPath + " is exist!");
            return true;
        }

        String sdk_path = "com/belvilio/sdk";
        String sdkWXEntryActivityPath = sdk_path + File.separator
                + "wxapi" + File.separator
                + "WXEntryActivity" + ".smali";

        File sdkWXEntryActivityFile = new File(smaliDirFile, sdkWXEntryActivityPath);
        if (!sdkWXEntryActivityFile.exists()) {
            RelyLog.showLogW(TAG, "sdkWXEntryActivityPath = " + sdkWXEntryActivityPath);
            return false;
        }

        if (!FileIOUtil.replaceMiniFileContent(sdkWXEntryActivityFile, sdk_path, package_path, gameWXEntryActivityFile)) {
            RelyLog.showLogE(TAG, "[sdkWXEntryActivity] [sdk_path] replace To [gameWXEntryActivity] [package_path] Failed!");
            return false;
        }
        return true;
    }

}
