/*
 * Decides whether the current game activity holds given Android runtime permissions, and asks for
 * them when it does not. The activity is fetched from Unlock.getGameActivity on every check, so
 * the singleton holds no per-request state. Each check method carries an EventCode equal to the
 * request code it sends. It returns true only when the permissions are already held; otherwise it
 * starts a request through PermissionUtils and returns false. The host must forward
 * onRequestPermissionsResult here, and this object is handed to PermissionUtils as the callback
 * receiver for the grant and deny outcomes.
 */
package com.belvilio.sdk.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.resource.ResourceUtil;

import java.util.List;

public class PermissionHelper implements PermissionUtils.PermissionCallbacks {

    private static final String TAG = "EasyPermissionHelper";
    /**
     * Created lazily on the first getInstance call and kept for the life of the process; there is
     * no way to reset it.
     */
    private static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        // The null test means only the first caller constructs the object, and later calls return
        // that same instance.
        if (instance == null) instance = new PermissionHelper();
        return instance;
    }

    private PermissionHelper() {
    }

    // Request code for permission group
    private static final int REQUEST_PHONE = 7001; // one group of permissions
    private static final int REQUEST_STORAGE = 7002; // one group of permissions
    private static final int REQUEST_CAMERA = 7003; // one group of permissions
    private static final int REQUEST_RECORD_AUDIO = 7004; // one group of permissions

    /**
     * Bundle codes sit in the 7100 range, apart from the 7001 to 7004 single-permission codes, so
     * a result can be matched to its check by request code alone.
     */
    private static final int REQUEST_UNLOCK_ALL = 7100; // Unlock all permissions
    private static final int REQUEST_UNLOCK_LOGIN = 7101; // Unlock login permissions
    private static final int REQUEST_UNLOCK_PAY = 7102; // Unlock pay permissions

    /**
     * Passes the whole ALL_PERMISSIONS array in one call, so the bundle is judged as a single unit
     * rather than entry by entry.
     */
    private boolean hasUnlockAllPermissions(Context context) {
        Logger.d(TAG, "hasUnlockPermission_ALL");
        return PermissionUtils.hasPermissions(context, ALL_PERMISSIONS);
    }

    private boolean hasUnlockLoginPermissions(Context context) {
        Logger.d(TAG, "hasUnlockPermission_LOGIN");
        return PermissionUtils.hasPermissions(context, LOGIN_PERMISSIONS);
    }

    private boolean hasUnlockPayPermissions(Context context) {
        Logger.d(TAG, "hasUnlockPermission_PAY");
        return PermissionUtils.hasPermissions(context, PAY_PERMISSIONS);
    }

    private boolean hasReadPhoneStatePermission(Context context) {
        Logger.d(TAG, "hasPhonePermission_READ_PHONE_STATE");
        return PermissionUtils.hasPermissions(context, PERMISSION_READ_PHONE_STATE);
    }

    private boolean hasWriteStoragePermission(Context context) {
        Logger.d(TAG, "hasCameraPermission_WRITE_EXTERNAL_STORAGE");
        return PermissionUtils.hasPermissions(context, PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    private boolean hasCameraPermission(Context context) {
        Logger.d(TAG, "hasCameraPermission_CAMERA");
        return PermissionUtils.hasPermissions(context, PERMISSION_CAMERA);
    }

    private boolean hasRecordAudioPermission(Context context) {
        Logger.d(TAG, "hasMicrophonePermission_RECORD_AUDIO");
        return PermissionUtils.hasPermissions(context, PERMISSION_RECORD_AUDIO);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        StringBuffer buffer = new StringBuffer("onPermissionsGranted ");
        // Logs only the fixed prefix; the request code and permission list are appended afterwards
        // and logged by the second call below.
        Logger.d(TAG, buffer.toString());
        buffer.append("requestCode = " + requestCode + " perms = ");
        for (String perm : perms) {
            buffer.append(perm + ",");
        }
        // When perms is non-empty, the trailing comma is overwritten with a space, e.g. [CAMERA]
        // gives "perms = android.permission.CAMERA ". When perms is empty, the last character is
        // the space after "perms =", so the else branch appends "null ".
        if (buffer.charAt(buffer.length() - 1) == ',') {
            buffer.setCharAt(buffer.length() - 1, ' ');
        } else {
            buffer.append("null ");
        }
        Logger.d(TAG, buffer.toString());
    }

    /**
     * Only logs the request code, the result code and the intent, printing "null" for a missing
     * intent; it neither checks permissions nor sends a callback.
     */
    public void onActivityResult(
            Activity context, int requestCode, int resultCode, Intent data) {
        StringBuilder sb = new StringBuilder("onActivityResult ");
        sb.append("requestCode = ").append(requestCode);
        sb.append(" resultCode = ").append(resultCode);
        sb.append(" Intent = ").append((data != null) ? data.toString() : "null");
        Logger.d(TAG, sb.toString());

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Builds the same log line as the granted callback, with the same trailing-comma and
        // empty-list handling.
        StringBuffer buffer = new StringBuffer("onPermissionsDenied ");
        Logger.d(TAG, buffer.toString());
        buffer.append("requestCode = " + requestCode + " perms = ");
        for (String perm : perms) {
            buffer.append(perm + ",");
        }
        if (buffer.charAt(buffer.length() - 1) == ',') {
            buffer.setCharAt(buffer.length() - 1, ' ');
        } else {
            buffer.append("null ");
        }
        Logger.d(TAG, buffer.toString());
        // The settings dialog needs a live activity; with none, the denial is only logged.
        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            // Some permissions were denied permanently: point the user to the app settings
            if (PermissionUtils.somePermissionPermanentlyDenied(activity, perms)) {
                new AppSettingsDialog.Builder(activity).build().show();
            }
        }
    }

    /**
     * The host activity's own onRequestPermissionsResult must call this, or the granted and denied
     * callbacks never see the outcome of the requests started below.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        StringBuffer buffer = new StringBuffer("onRequestPermissionsResult ");
        Logger.d(TAG, buffer.toString());
        buffer.append("requestCode = " + requestCode + " permissions = ");
        for (String perm : permissions) {
            buffer.append(perm + ",");
        }
        if (buffer.charAt(buffer.length() - 1) == ',') {
            buffer.setCharAt(buffer.length() - 1, ' ');
        } else {
            buffer.append("null ");
        }
        // The two empty-list checks work on one shared buffer. For permissions [CAMERA] and
        // grantResults [0], the line reads "permissions = android.permission.CAMERA  grantResults
        // = 0 ", with a double space where the first trailing comma was replaced.
        buffer.append(" grantResults = ");
        for (int grant : grantResults) {
            buffer.append(grant + ",");
        }
        if (buffer.charAt(buffer.length() - 1) == ',') {
            buffer.setCharAt(buffer.length() - 1, ' ');
        } else {
            buffer.append("null ");
        }
        Logger.d(TAG, buffer.toString());
        // Logging happens first; the raw arrays are then passed on unchanged, with this helper as
        // the callback receiver.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * taskId is only written to the log. The method returns false both when there is no activity
     * and when a request has just been started. The user's answer arrives later under
     * REQUEST_PHONE, not through this return value.
     */
    @EventCode(REQUEST_PHONE)
    public boolean checkPhonePermission(int taskId) {
        Logger.d(TAG, "TaskGroupPHONE : Check Phone Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasReadPhoneStatePermission(activity)) {
                Logger.d(TAG,"TaskGroupPHONE : Have permission");
                result =  true;
            } else {
                Logger.d(TAG,"TaskGroupPHONE : Start Ask Phone permission");
                // The rationale text is looked up by resource name at runtime, so a string named
                // unlock_permission_rationale_phone must exist in the host app's resources.
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_phone")),
                        REQUEST_PHONE, new String[]{PERMISSION_READ_PHONE_STATE});
                result =  false;
            }
        } else {
            Logger.e(TAG,"TaskGroupPHONE : Activity == null");
        }
        return result;
    }


    /**
     * Same flow as the phone check, using WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE and the storage
     * rationale string.
     */
    @EventCode(REQUEST_STORAGE)
    public boolean checkStoragePermission(int taskId) {
        Logger.d(TAG, "TaskGroupSTORAGE : Check Storage Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasWriteStoragePermission(activity)) {
                Logger.d(TAG,"TaskGroupSTORAGE : Have permission");
                result =  true;
            } else {
                Logger.d(TAG,"TaskGroupSTORAGE : Start Ask Storage permission");
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_storage")),
                        REQUEST_STORAGE, new String[]{PERMISSION_WRITE_EXTERNAL_STORAGE});
                result =  false;
            }
        } else {
            Logger.e(TAG,"TaskGroupSTORAGE : Activity == null");
        }
        return result;
    }

    /**
     * Same flow as the phone check, using CAMERA, REQUEST_CAMERA and the camera rationale string.
     */
    @EventCode(REQUEST_CAMERA)
    public boolean checkCameraPermission(int taskId) {
        Logger.d(TAG, "TaskGroupCamera : Check Camera Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasCameraPermission(activity)) {
                Logger.d(TAG,"TaskGroupCamera : Have permission");
                result =  true;
            } else {
                Logger.d(TAG,"TaskGroupCamera : Start Ask Camera permission");
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_camera")),
                        REQUEST_CAMERA, new String[]{PERMISSION_CAMERA});
                result =  false;
            }
        } else {
            Logger.e(TAG,"TaskGroupCamera : Activity == null");
        }
        return result;
    }

    /**
     * Same flow as the phone check, using RECORD_AUDIO, REQUEST_RECORD_AUDIO and the rationale
     * string named for the microphone.
     */
    @EventCode(REQUEST_RECORD_AUDIO)
    public boolean checkRecordAudioPermission(int taskId) {
        Logger.d(TAG, "TaskGroupRecordAudio : Check Record Audio Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasRecordAudioPermission(activity)) {
                Logger.d(TAG,"TaskGroupRecordAudio : Have permission");
                result = true;
            } else {
                Logger.d(TAG,"TaskGroupRecordAudio : Start Ask Recor dAudio permission");
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_microphone")),
                        REQUEST_RECORD_AUDIO, new String[]{PERMISSION_RECORD_AUDIO});
                result = false;
            }
        } else {
            Logger.e(TAG,"TaskGroupRecordAudio : Activity == null");
        }
        return result;
    }


    /**
     * Check for all permission
     * @param taskId event code
     */
    @EventCode(REQUEST_UNLOCK_ALL)
    public boolean checkUnlockAllPermission(int taskId) {
        // Unlike the single-permission checks, the request branch below does not assign result; it
        // stays at its initial false.
        Logger.d(TAG, "TaskUnlockAll : Check Unlock All Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasUnlockAllPermissions(activity)) {
                Logger.d(TAG,"TaskUnlockAll : Have permission");
                result = true;
            } else {
                Logger.d(TAG,"TaskUnlockAll : Start Ask Unlock All permission");
                // The whole bundle is requested under one code, so the callbacks report the full
                // or partial list against REQUEST_UNLOCK_ALL.
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_all")),
                        REQUEST_UNLOCK_ALL, ALL_PERMISSIONS);
            }
        } else {
            Logger.e(TAG,"TaskUnlockAll : Activity == null");
        }
        return result;
    }

    /**
     * Checks and requests LOGIN_PERMISSIONS under REQUEST_UNLOCK_LOGIN. It returns true only if
     * the bundle is already held; otherwise it returns false, either after starting a request or
     * when there is no activity.
     */
    @EventCode(REQUEST_UNLOCK_LOGIN)
    public boolean checkUnlockLoginPermission(int taskId) {
        Logger.d(TAG, "TaskUnlockLogin : Check Unlock Login Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasUnlockLoginPermissions(activity)) {
                Logger.d(TAG,"TaskUnlockLogin : Have permission");
                result = true;
            } else {
                Logger.d(TAG,"TaskUnlockLogin : Start Ask Unlock Login permission");
                // The rationale string named unlock_permission_rationale_login must exist in the
                // host app's resources.
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_login")),
                        REQUEST_UNLOCK_LOGIN, LOGIN_PERMISSIONS);
            }
        } else {
            Logger.e(TAG,"TaskUnlockAll : Activity == null");
        }
        return result;
    }

    /**
     * PAY_PERMISSIONS currently lists the same three entries as LOGIN_PERMISSIONS. This check
     * therefore tests the same set, but its results are reported under the separate code
     * REQUEST_UNLOCK_PAY.
     */
    @EventCode(REQUEST_UNLOCK_PAY)
    public boolean checkUnlockPayPermission(int taskId) {
        Logger.d(TAG, "TaskUnlockPay : Check Unlock Pay Permission Event_Code = "+taskId);
        boolean result = false;

        Activity activity = Unlock.getGameActivity();
        if (null != activity) {
            if (hasUnlockPayPermissions(activity)) {
                Logger.d(TAG,"TaskUnlockPay : Have permission");
                result =  true;
            } else {
                Logger.d(TAG,"TaskUnlockPay : Start Ask Unlock Pay permission");
                // The rationale string named unlock_permission_rationale_pay must exist in the
                // host app's resources.
                PermissionUtils.requestPermissions(activity,
                        activity.getString(ResourceUtil.getStringId(activity,"unlock_permission_rationale_pay")),
                        REQUEST_UNLOCK_PAY, PAY_PERMISSIONS);
            }
        } else {
            Logger.e(TAG,"TaskUnlockAll : Activity == null");
        }
        return result;
    }





    // Define the permissions:
    private static final String
            PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE,
            PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PERMISSION_CAMERA = Manifest.permission.CAMERA,
            PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * Of these entries, only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are dangerous-level
     * permissions that Android asks the user about at runtime. INTERNET, ACCESS_NETWORK_STATE,
     * ACCESS_WIFI_STATE and WAKE_LOCK are normal permissions granted at install when declared in
     * the manifest. Each entry must also appear in the host manifest to be granted at all.
     */
    private static final String[] ALL_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.WAKE_LOCK
    },
    LOGIN_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET
    },
    PAY_PERMISSIONS = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET
    };
}
