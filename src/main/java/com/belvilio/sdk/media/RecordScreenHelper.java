/*
 * Drives screen recording from a host activity through a bound recording service. startRecording
 * must run first: it stores the activity, the listener and the screen metrics in static fields,
 * then starts and binds the service, and the connection callback passes the metrics to the
 * service. toggleRecording then either stops a running recording or, after the click guard, the
 * user check and the permission check, asks the system for capture consent. The host must forward
 * permission results to onRequestPermissionsResult and activity results to onActivityResult. These
 * retry the toggle, or create the projection and start the service's recorder with a new output
 * path.
 */
package com.belvilio.sdk.media;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.UnlockService;
import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;

import java.io.File;

/**
 * 录制视频辅助类。
 */
public class RecordScreenHelper {

    private static final String TAG = "RecordScreenHelper";

    /**
     * Request code that onActivityResult matches to pick out the capture consent result.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 101;

    private static final int REQUEST_CODE_PERMISSIONS = 105;

    /**
     * Codes that checkPermissions returns for a missing permission; toggleRecording maps each one
     * to its own toast.
     */
    private static final int PERMISSION_CAMERA_CODE = 1000;

    private static final int PERMISSION_AUDIO_CODE = 100;

    private static final int PERMISSION_STORAGE_CODE = 10;

    /**
     * Returned by checkPermissions when no activity is stored yet; toggleRecording shows it as the
     * generic error toast.
     */
    private static final int PERMISSION_ERROR_CODE = 1200;

    /**
     * Set only by startRecording and shared by every static method: it requests permissions,
     * launches the consent screen and unbinds the service.
     */
    private static Activity activity = null;

    private static UnlockInterface.RecordListener listener = null;

    private static MediaProjectionManager projectionManager = null;

    private static MediaProjection mediaProjection = null;

    /**
     * Filled in asynchronously by serviceConnection once the bind completes; until then
     * toggleRecording reports that recording is not initialised.
     */
    private static RecordScreenSer recordService = null;

    /**
     * File path of the current recording, replaced on each granted consent and passed to
     * onRecordStop.
     */
    private static String outputPath = "";

    /**
     * Default values, kept until startRecording reads the real display metrics.
     */
    private static int screenWidth = 720;

    private static int screenHeight = 1280;

    private static int screenDpi = 360;

    /**
     * Returns 1 when all three permissions are granted; otherwise it returns the code of the last
     * missing one in list order, so camera outranks audio and audio outranks storage. Example:
     * with storage and camera both denied the result is 1000. With autoRequest it also asks for
     * all three permissions in one request.
     */
    private static int checkPermissions(boolean autoRequest) {
        int ret = PERMISSION_ERROR_CODE;
        if (activity != null) {
            ret = 1;
            // Pairs of (result code as text, permission); the loop steps by two and parses the
            // code of each missing permission.
            String[] permList = {String.valueOf(PERMISSION_STORAGE_CODE), Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, String.valueOf(PERMISSION_AUDIO_CODE), Manifest
                    .permission.RECORD_AUDIO, String
                    .valueOf(PERMISSION_CAMERA_CODE), Manifest.permission.CAMERA};
            for (int i = 0; i < permList.length; i += 2) {
                if (ContextCompat.checkSelfPermission(activity, permList[i + 1]) != PackageManager.PERMISSION_GRANTED) {
                    ret = Integer.parseInt(permList[i]);
                }
            }

            //	如果没有权限就向用户请求权限
            if (ret != 1 && autoRequest) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest
                        .permission.CAMERA}, REQUEST_CODE_PERMISSIONS);
            }
        }
        return ret;
    }


    /**
     * The host activity must forward this. On a full grant, the toggle is retried with the stored
     * activity; the retry is not a click, so the repeated-click guard does not drop it.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        Logger.verbose(TAG, "onRequestPermissionsResult = " + requestCode);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (checkPermissions(false) == 1) {
                lastClickTime = 0;
                toggleRecording(activity);
            }
        }
    }


    // 重复点击标记
    private static long lastClickTime = 0;

    /**
     * Starts or stops a recording. Stopping happens right here and reports onRecordStop; starting
     * only launches the consent screen, and the recording itself begins in onActivityResult.
     */
    public static void toggleRecording(Activity _activity) {
        // Calls within 2000 ms of the last accepted call are dropped. The time is stored before
        // the later checks run, so a call that is rejected for another reason still starts the
        // window.
        if( 2000 > System.currentTimeMillis() - lastClickTime ){
            ToastUtil.showResString(activity, "unlock_click_too_fast");
            return;
        }
        else{
            lastClickTime = System.currentTimeMillis();
        }

        if( TextUtils.isEmpty( UserManager.getInstance().getUserId() ) ){
            ToastUtil.showResString(activity, "unlock_user_id_is_empty");
            return;
        }

        // Both are set only after startRecording has run and the bind has completed.
        if( (recordService == null) || (listener == null) ){
            if( null != listener ){
                listener.onRecordError();
            }
            Logger.warn("RecordScreenHelper", "请先初始化录屏功能~", true);
            return;
        }

        // A missing permission triggers the system request here; onRequestPermissionsResult
        // retries the toggle once all permissions are granted.
        int permRet = checkPermissions(true);
        if( permRet != 1 ){
            if( _activity != null ){
                switch (permRet) {
                    case PERMISSION_STORAGE_CODE:
                        ToastUtil.showResString(_activity, "unlock_permission_need_WRITE_EXTERNAL_STORAGE");
                        break;
                    case PERMISSION_AUDIO_CODE:
                        ToastUtil.showResString(_activity, "unlock_permission_need_RECORD_AUDIO");
                        break;
                    case PERMISSION_CAMERA_CODE:
                        ToastUtil.showResString(_activity, "unlock_permission_need_CAMERA");
                        break;
                    default:
                        ToastUtil.showResString(_activity, "unlock_error");
                        break;
                }
            }
            return ;
        }

        if (recordService.isRunning()) {
            // onRecordStop fires only when the service reports a successful stop.
            if (recordService.stopRecord()) {
                listener.onRecordStop( outputPath );
            }
        } else {
            // With no projection manager nothing happens and no callback fires.
            if( null != projectionManager ) {
                Intent captureIntent =  projectionManager.createScreenCaptureIntent();
                if (_activity != null) {
                    activity.startActivityForResult(captureIntent, REQUEST_CODE_SCREEN_CAPTURE);
                } else {
                    if (null != listener) {
                        listener.onRecordError();
                    }
                }
            }
        }
    }

    /**
     * Handles only the capture request. A started recording is reported to the listener; a refused
     * consent (any result other than RESULT_OK) is reported as an error.
     */
    public static void onActivityResult(Activity _activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE){
            if( resultCode == Activity.RESULT_OK ){
                // Turns the consent result into a projection; the service needs it before
                // startRecord can succeed.
                RecordScreenHelper.mediaProjection = RecordScreenHelper.projectionManager.getMediaProjection(resultCode, data);
                RecordScreenHelper.recordService.setMediaProjection( RecordScreenHelper.mediaProjection );
                // Each recording gets its own file; without a storage dir the path stays empty and
                // startRecord refuses it.
                String dir = getStorageDir();
                RecordScreenHelper.outputPath = dir == null ? "" : dir + AppConfig.getAppId(activity) + System.currentTimeMillis() + ".mp4";
                if( null != RecordScreenHelper.listener ){
                    if(!RecordScreenHelper.recordService.startRecord(RecordScreenHelper.outputPath, RecordScreenHelper.listener )){
                        RecordScreenHelper.listener.onRecordError();
                    } else {
                        RecordScreenHelper.listener.onRecordStart();
                    }
                }
            } else if( null != RecordScreenHelper.listener ){
                RecordScreenHelper.listener.onRecordError();
            }
        }
    }

    /**
     * Passes the display metrics read in startRecording to the service as soon as the bind
     * completes.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            recordService = ((RecordScreenSer.RecordScreenBinder) iBinder).getService();
            recordService.setConfig( screenWidth, screenHeight, screenDpi );
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 给activity绑定录像服务
     */
    public static boolean startRecording(Activity _activity, String storageDir, UnlockInterface.RecordListener _listener) {
        // Returns false without storing anything when the activity, the listener or the user id is
        // missing. A true result means the service start and bind were requested, not that
        // recording has begun.
        String uid = UserManager.getInstance().getUserId();
        if (_activity == null || _listener == null ||TextUtils.isEmpty( uid )) {
            return false;
        }
        activity = _activity;
        listener = _listener;
        // An initial path only; onActivityResult replaces it before every recording.
        outputPath = getStorageDir() + AppConfig.getAppId(activity) + System.currentTimeMillis() + ".mp4";
        // Screen projection needs Lollipop; when this returns false the activity and the listener
        // stay stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Logger.warn(TAG, "Android API LEVEL ( " + Build.VERSION.SDK_INT + " ) 过低", true);
            return false;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDpi = metrics.densityDpi;


        try {
            // The service is reached through UnlockService, with this class's simple name as the
            // action. It is started before binding so that it keeps running as a started service
            // apart from the binding.
            Intent service = new Intent(activity, UnlockService.class);
            service.setAction(RecordScreenSer.class.getSimpleName());

            activity.startService(service);
            projectionManager = (MediaProjectionManager) activity.getSystemService(Context
                    .MEDIA_PROJECTION_SERVICE);

            activity.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (IllegalStateException e) {
            return false;
        }

        return true;

    }

    /**
     * Returns the ScreenRecord folder on external storage with a trailing slash, so a file name
     * can be appended directly. Returns null when storage is not mounted or the folder can't be
     * created.
     */
    public static String getStorageDir() {
        String dir = null;
        String state = Environment.getExternalStorageState();
        // 判断 SDcard 是否存在 并且是可用的
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenRecord/";
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                if (!dirFile.mkdirs()) {
                    dir = null;
                }
            }
        }
        return dir;
    }

    /**
     * Without a stored activity there is nothing to unbind.
     */
    public static void unbindRecordService() {
        if (activity != null) {
            activity.unbindService(serviceConnection);
        }
    }
}
