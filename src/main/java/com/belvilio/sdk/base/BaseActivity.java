/*
 * Makes an activity resolve its assets, resources, theme and package name through an APK file in
 * app storage instead of its own. attachBaseContext calls loadLocalResources right after the base
 * context is attached. That method gets the file path from AssetUtils.copyAsset, requires a
 * resource table via DbUtil.isArscExist, and builds an AssetManager and a Resources over the file
 * by reflection. The four fields it fills are read by the getter overrides, and each getter falls
 * back to the superclass while its field is null.
 */
package com.belvilio.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belvilio.rely.RelyUtil;
import com.belvilio.rely.hotfix.AssetUtils;
import com.belvilio.rely.util.MD5Util;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.db.DbUtil;

import java.io.IOException;
import java.lang.reflect.Method;

public class BaseActivity extends Activity {

    private final String assetDir = "unlocksdk";
    private static String TAG = BaseActivity.class.getSimpleName();
    /**
     * MD5 of "UnlockSdk" joined with the package SDK version, plus ".apk", so each SDK version
     * gets its own file name.
     */
    private final String apkFileName = MD5Util.md5encode("UnlockSdk"+ RelyUtil.getPackageSdkVersion()) + ".apk";

    /**
     * Empty means the file path has not been resolved yet; only then does loadLocalResources fetch
     * it.
     */
    private String dexPath = "";

    private  void loadLocalResources() {
        if(TextUtils.isEmpty(dexPath)){
            Logger.e(TAG,"mDexPath is empty ,now start to get!");
            try {
                dexPath = AssetUtils.copyAsset(this,"unlock/",apkFileName,new java.io.File(getFilesDir(),assetDir)).getAbsolutePath();
                Logger.e(TAG,"mDexPath is "+dexPath);
                // Without a resource table it returns with all four fields still null, so every
                // getter keeps using the activity's own values.
                if(!DbUtil.isArscExist(dexPath)){
                    Logger.e(TAG,"mDexPath is file ,but no exist res file (.arsc),so return");
                    return;
                }
            } catch (IOException e) {
                Logger.e(TAG,"mDexPath is IOException !!");
                // Here the fields are filled with the activity's own objects, so the getters
                // return the same values the superclass would.
                assetManager = super.getAssets();
                resources = super.getResources();
                theme = super.getTheme();
                localPackageName = super.getPackageName();
                e.printStackTrace();
                return;
            }
        }

        try {
            // AssetManager's constructor and addAssetPath are not public API, so both are reached
            // by reflection; any failure from here on lands in the catch below.
            AssetManager assetManager=AssetManager.class.newInstance();
            Method method=assetManager.getClass().getMethod("addAssetPath",String.class);
            method.setAccessible(true);
            method.invoke(assetManager,dexPath);
            this.assetManager = assetManager;

            // getDeclaredMethod is used because ensureStringBlocks is not public; if it throws,
            // the manager already stored above is cleared again by the catch.
            Method m =  AssetManager.class.getDeclaredMethod("ensureStringBlocks");
            m.setAccessible(true);
            m.invoke(assetManager);

            final Resources superRes = super.getResources();
            // Display metrics and configuration come from the host, so the new Resources matches
            // the current screen.
            resources = new Resources(assetManager,
                    superRes.getDisplayMetrics(), superRes.getConfiguration());

            this.theme = super.getTheme();

            // Fixed name that getPackageName returns once loading has succeeded.
            localPackageName = "com.belvilio.sdk";
            Logger.e(TAG,"mLoacalPackageName is "+localPackageName);

            Logger.e(TAG,"mLocal is Success !");
        } catch (Exception e) {
            assetManager = null;
            resources = null;
            theme = null;
            localPackageName = null;
            Logger.e(TAG,"mLocal is Exception !");
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // super runs first because getFilesDir and the super getters used while loading need the
        // base context.
        super.attachBaseContext(newBase);
        loadLocalResources();
    }

    AssetManager assetManager = null;
    Resources resources = null;
    Resources.Theme theme = null;
    String localPackageName = null;
    @Override
    public AssetManager getAssets() {
        return assetManager != null ? assetManager : super.getAssets();
    }

    @Override
    public String getPackageName() {
        return localPackageName != null ? localPackageName : super.getPackageName();
    }

    @Override
    public Resources getResources() {
        return resources != null ? resources : super.getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
