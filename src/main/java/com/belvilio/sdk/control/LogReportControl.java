/*
 * Sends report requests to the server and runs a background thread that reports role online time.
 * Each report method builds a request and sends it only if it has a user id, through sendLogReport
 * for a BaseRequest or sendLogInfoRequest for a Requests.UserRequest; both run HttpUtil.request on
 * a CallbackTask. startOnlineReport and stopOnlineReport share the static appContext, reportThread
 * and reportCounter. A non-null appContext marks reporting as started and lets the loop work.
 * Every report method except reportGameRole passes empty callbacks, so their results are dropped.
 */
package com.belvilio.sdk.control;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.GameInfoProvider;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.ErrorCodes.SdkError;
import com.belvilio.sdk.api.request.BaseRequest;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.Requests;
import com.belvilio.sdk.api.request.ScreenRecordReports;
import com.belvilio.sdk.api.request.ads.AdsReportRequest;
import com.belvilio.sdk.api.request.role.GameRoleRequest;
import com.belvilio.sdk.api.request.role.OnlineRoleRequest;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.task.CallbackTask;
import com.belvilio.sdk.task.TaskListener;
import com.belvilio.sdk.task.TaskWork;
import com.belvilio.sdk.thirdparty.adjust.AdjustEventHelper;

public class LogReportControl {

    private static final String TAG = "LogReportControl";
    private static final int CYCLE_COUNT = 4;
    /**
     * Non-null from startOnlineReport until stopOnlineReport; it serves as the start/stop flag and
     * as the context the thread reports with.
     */
    private static Context appContext = null;
    /**
     * A Thread can be started only once, so this is dropped after an interrupt and a new one is
     * built on the next start.
     */
    private static Thread reportThread = null;
    /**
     * -1 means no round has run since the last start or stop; otherwise it holds the round within
     * a cycle, 0 to 3.
     */
    public static int reportCounter = -1;

    /**
     * 上报线程：每 225 秒一轮，每 CYCLE_COUNT 轮上报一次角色在线
     */
    private static Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter goes -1→0 and reports, then 1, 2, 3, and at 4 it reports and resets to
            // 0. With 225 s sleeps, role online goes out at 0, 900 s, 1800 s and so on.
            // The interrupt from stopOnlineReport also ends a thread that is not asleep.
            while (!Thread.currentThread().isInterrupted()) {
                // Rounds run only while appContext is set.
                if (appContext != null) {

                    // The flag is true only on the first round after a start or stop, because the
                    // counter is read here before the increment below.
                    AdjustEventHelper.reportOnlineOver90MinutesInDay(LogReportControl.reportCounter < 0);
                    if ((++reportCounter % CYCLE_COUNT) == 0) {
                        reportCounter = 0;
                        reportRoleOnline(appContext);
                    }
                    try {
                        Thread.sleep(225000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    };

    /**
     * Only logs when reporting was not started. A thread made here has never run, so isAlive is
     * false and it stays stored for the next start to launch.
     */
    public static void stopOnlineReport() {
        if (appContext != null) {
            if (reportThread == null) {
                reportThread = new Thread(reportRunnable);
            }

            Logger.d("stopRoleOnlineHelper mThread.isAlive = " + reportThread.isAlive());
            if (reportThread.isAlive()) {
                // The interrupt asks the thread to end; the thread is then dropped so that
                // startOnlineReport builds a fresh one.
                reportThread.interrupt();
                Logger.d("stopRoleOnlineHelper mThread.interrupt = " + reportThread.isAlive());
                reportThread = null;
            }
            // Resetting to -1 makes the next start report role online on its first round.
            reportCounter = -1;
            AdjustEventHelper.reportOnlineOver90MinutesInDay(false);
            appContext = null;
            Logger.e("stopRoleOnlineHelper success ");
        } else {
            Logger.e("stopRoleOnlineHelper fail ");
        }
    }

    public static void startOnlineReport(Context context) {
        // A second start while appContext is set only logs, so this does not start the thread
        // twice.
        if (appContext == null) {
            // Set before the thread starts so that its first round already sees the context.
            appContext = context;
            if (reportThread == null)
                reportThread = new Thread(reportRunnable);

            Logger.d("startRoleOnlineHelper mThread.isAlive = " + reportThread.isAlive());
            if (!reportThread.isAlive()) {
                reportThread.start();
                Logger.d("startRoleOnlineHelper mThread.start = " + reportThread.isAlive());
            }
            Logger.e("startRoleOnlineHelper success ");
        } else
            Logger.e("startRoleOnlineHelper fail ");
    }

    /**
     * Sent through sendLogInfoRequest, as are reportLogInfo and reportFireBase; without a user id
     * it only logs.
     */
    public static void reportFacebook(Context context, String fbType, int fbState) {
        Requests.FacebookShareRequest request = new Requests.FacebookShareRequest(context, fbType, fbState);
        if (request.hasUserId()) {
            sendLogInfoRequest(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                }

                @Override
                public void onFail(int code, String message) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Logger.e(TAG, "Report Facebook user id is Empty");
        }
    }

    public static void reportRecordScreen(Context context, String name, int progress, long appTime, long totalTime) {
        // Sent through sendLogReport, as are reportGameRole, reportAds and reportRoleOnline.
        ScreenRecordReports.RecordScreenRequest request = new ScreenRecordReports.RecordScreenRequest(context, name, progress, appTime,totalTime);
        if (request.hasUserId()) {
            sendLogReport(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                }

                @Override
                public void onFail(int code, String message) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Logger.e(TAG, "Report RecordScreen user id is Empty");
        }
    }

    /**
     * Report GameRole
     */
    public static void reportGameRole(Context context, String action, final UnlockInterface.Callback<String> callback) {
        GameRoleRequest request = new GameRoleRequest(context, action);
        if (request.hasUserId()) {
            sendLogReport(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                    // The response body is dropped; the caller only learns of success, through an
                    // empty string.
                    callback.onSuccess("");
                }

                @Override
                public void onFail(int code, String message) {
                    callback.onFail(code, message);
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }
            });
        } else {
            // Without a user id nothing is sent and the callback fails at once.
            Logger.e(TAG, "Report GameRole user id is Empty");
            callback.onFail(ErrorCodes.USER_ID_EMPTY.getCode(), ErrorCodes.USER_ID_EMPTY.getMessage());
        }
    }

    /**
     * Report LogInfo
     */
    public static void reportLogInfo(Context context, String infoType, String infoContent) {
        Requests.LogInfoRequest request = new Requests.LogInfoRequest(context, infoType, infoContent);
        if (request.hasUserId()) {
            sendLogInfoRequest(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                }

                @Override
                public void onFail(int code, String message) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Logger.e(TAG, "Report LogInfo user id is Empty");
        }
    }

    /**
     * Report Ads
     */
    public static void reportAds(Context context, String ads, String position,String type, int response){
        // AdsControl.notifyAdsReady passes 1 or 0 as response, with type "adsready" and the
        // current ad network name and position.
        AdsReportRequest request = new AdsReportRequest(context,ads,position,type,response);
        if (request.hasUserId()) {
            sendLogReport(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                }

                @Override
                public void onFail(int code, String message) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Logger.e(TAG, "Report Ads user id is Empty");
        }
    }

    /**
     * 上报接口
     */
    private static void sendLogInfoRequest(final Requests.UserRequest request, final UnlockInterface.Callback<Requests.PlainResponse> callback) {
        Logger.i("LogInfoRequest reportAsync() is called");
        // Same handling as sendLogReport; it differs only in taking a Requests.UserRequest.
        new CallbackTask<String>().start(new TaskWork() {

            public String sendRequest() {
                return HttpUtil.request(request);
            }

            @Override
            public Object execute() {
                return sendRequest();
            }
        }, new TaskListener<String>() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onResult(String result) {
                // Null or empty text means no answer and gives the default error; otherwise
                // BaseResponse decides success, and on failure the code and message from toError
                // reach the callback.
                if (TextUtils.isEmpty(result)) {
                    callback.onFail(ErrorCodes.getDefaultCode(), ErrorCodes.getDefaultMessage());
                } else {
                    BaseResponse response = new BaseResponse(result);
                    if (response.isSuccess()) {
                        callback.onSuccess(new Requests.PlainResponse(result));
                    } else {
                        SdkError error = response.toError();
                        callback.onFail(error.getCode(), error.getMessage());
                    }
                }
            }
        });
    }

    private static void sendLogReport(final BaseRequest request, final UnlockInterface.Callback<Requests.PlainResponse> callback) {
        Logger.i("LogReportHelper reportAsync() is called");
        new CallbackTask<String>().start(new TaskWork() {
            public String sendRequest() {
                return HttpUtil.request(request);
            }

            @Override
            public Object execute() {
                return sendRequest();
            }
        }, new TaskListener<String>() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onResult(String result) {
                // Same mapping of the reply as in sendLogInfoRequest.
                if (TextUtils.isEmpty(result)) {
                    callback.onFail(ErrorCodes.getDefaultCode(), ErrorCodes.getDefaultMessage());
                } else {
                    BaseResponse response = new BaseResponse(result);
                    if (response.isSuccess()) {
                        callback.onSuccess(new Requests.PlainResponse(result));
                    } else {
                        SdkError error = response.toError();
                        callback.onFail(error.getCode(), error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 上报 FireBase
     */
    public static void reportFireBase(Context context) {
        Requests.PushRequest request = new Requests.PushRequest(context);
        if (request.hasUserId()) {
            sendLogInfoRequest(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                }

                @Override
                public void onFail(int code, String message) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Logger.e(TAG, "Report FireBase user id is Empty");
        }
    }

    /**
     * 上报角色在线时间
     */
    private static void reportRoleOnline(Context context) {
        Logger.i("RoleOnlineReport come ");
        // Called from the report thread on every fourth round; if GameInfoProvider does not report
        // all data ready, nothing is sent and the next try comes four rounds later.
        if (!GameInfoProvider.getInstance().isAllDataReady()) {
            Logger.e("RoleOnlineReport AllDataNotEmpty false");
            return;
        }
        OnlineRoleRequest request = new OnlineRoleRequest(context);
        if (request.hasUserId()){
            sendLogReport(request, new UnlockInterface.Callback<Requests.PlainResponse>() {
                @Override
                public void onSuccess(Requests.PlainResponse response) {
                }

                @Override
                public void onFail(int code, String message) {
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Logger.e(TAG, "Report OnlineRole user id is Empty");
        }
    }
}
