/*
 * Decides when each of six conversion events is sent through AdjustApi.sendEvent, using the tokens
 * held in SdkConfig, a local login and online-time store, and an activation time kept in
 * preferences. fetchEventTokens must run first. It creates the store; without it, the register
 * report skips its insert, and the twice-in-five-days, five-logins and online-time reports skip
 * their checks entirely. It also replaces the SdkConfig tokens from a server response on a
 * background thread. All windows are epoch milliseconds measured from the activation time or from
 * local midnight.
 */
package com.belvilio.sdk.thirdparty.adjust;

import android.content.Context;

import com.belvilio.sdk.api.UserManager;
import com.belvilio.sdk.api.request.eventtoken.EventTokenRequest;
import com.belvilio.sdk.api.request.eventtoken.EventTokenResponse;
import com.belvilio.sdk.config.SdkConfig;
import com.belvilio.sdk.database.UserInfoDbHelper;
import com.belvilio.sdk.util.HttpUtil;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.PrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 按照规则格式输出事件上报
 */

public class AdjustEventHelper {

    public static final String TAG = "AdjustEventHelper";
    /**
     * Null until fetchEventTokens runs; every method here checks it before touching the database.
     */
    private static UserInfoDbHelper store;

    public static void reportRegisterGameAccount() {
        Logger.logInfo(TAG, "AdjustEventHelper.reportRegisterGameAccount() ");
        if (store != null){
            // This is the only login insert in this class; the twice-in-five-days and five-logins
            // counts read these rows.
            store.insertLogin(UserManager.getInstance().getUserId(), new Date().getTime());
        }
        AdjustApi.getInstance().sendEvent(SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT);
    }

    public static void reportCompleteNewbieTask() {
        Logger.logInfo(TAG, "AdjustEventHelper.reportCompleteNewbieTask() ");
        AdjustApi.getInstance().sendEvent(SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK);
    }

    public static void reportLoginAfter7DaysFromActivation() {
        Logger.logInfo(TAG, "AdjustEventHelper.reportLoginAfter7DaysFromActivation() ");
        // The threshold is 7 × 86,400,000 = 604,800,000 ms, which fits in an int. On the very
        // first call getActiveDayTime records now as activation, so this test fails then.
        if (new Date().getTime() >= getActiveDayTime() + 7 * 24 * 60 * 60 * 1000) {
            AdjustApi.getInstance().sendEvent(SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS);
        }
    }

    public static void reportLoginTwiceWithin5DaysFromActivation() {
        Logger.logInfo(TAG, "AdjustEventHelper.reportLoginTwiceWithin5DaysFromActivation() ");
        if (store != null) {
            // Counts logins between activation and activation + 432,000,000 ms (5 days); both
            // getActiveDayTime calls read the same stored value.
            int sqlLoginNumberWithin5DaysFromActivation = store.getLoginNumber(UserManager.getInstance().getUserId(), getActiveDayTime(), getActiveDayTime() + 5 * 24 * 60 * 60 * 1000);
            Logger.logInfo(TAG, "sqlLoginNumberWithin5DaysFromActivation : " + sqlLoginNumberWithin5DaysFromActivation);
            // Sent on every call while the count is at least 2; nothing here records that it was
            // already sent.
            if (sqlLoginNumberWithin5DaysFromActivation >= 2){
                AdjustApi.getInstance().sendEvent(SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS);
            }
        }
    }

    public static void reportFiveLoginsInDay() {
        Logger.logInfo(TAG, "AdjustEventHelper.reportFiveLoginsInDay() ");
        if (store != null){
            // Window is local midnight today up to now, so a count reached late in the day resets
            // at midnight.
            int sqlLoginNumberWithin1Day = store.getLoginNumber(UserManager.getInstance().getUserId(), getTodayStartMillis(), new Date().getTime());
            Logger.logInfo(TAG, "sqlLoginNumberWithOneDay : " + sqlLoginNumberWithin1Day);
            if (sqlLoginNumberWithin1Day >= 5){
                AdjustApi.getInstance().sendEvent(SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY);
            }
        }
    }

    public static void reportOnlineOver90MinutesInDay(boolean isStart) {
        Logger.logInfo(TAG, "AdjustEventHelper.reportOnlineOver90MinutesInDay() isStart = " + isStart);
        if (store != null) {
            String userId = UserManager.getInstance().getUserId();
            // A start inserts a row beginning now with zero duration; any other call refreshes the
            // user's online time to now before the total is read.
            if (isStart){
                store.insertOnlineTime(userId, new Date().getTime(), 0L);
            }else{
                store.refreshOnlineTime(userId, new Date().getTime());
            }
            long sqlOnlineTimeWithOneDay = store.getOnlineTime(userId, getTodayStartMillis(), new Date().getTime());
            Logger.logInfo(TAG , "AdjustEventHelpersqlOnlineTimeWithOneDay : " + sqlOnlineTimeWithOneDay);
            // 90 × 60 × 1000 = 5,400,000 ms. Once today's total reaches it, the event goes out
            // again on each later call that day.
            if (sqlOnlineTimeWithOneDay >= 90 * 60 * 1000){
                AdjustApi.getInstance().sendEvent(SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES);
            }
        }
    }

    /**
     * Returns the stored activation time, or stores and returns now the first time, so the first
     * call fixes the activation moment.
     */
    private static long getActiveDayTime(){
        long activeDayTime;

        boolean contains = PrefUtil.contains(null, "ActiveTime");
        long longActiveTime = PrefUtil.getLong(null, "ActiveTime", 0L);
        Logger.logInfo(TAG, "contains :" + contains + " activeDayTime -> " + longActiveTime);
        // A stored zero counts the same as no entry and is overwritten with now.
        if (contains && longActiveTime != 0){
            activeDayTime = longActiveTime;
        }else{
            activeDayTime = new Date().getTime();
            PrefUtil.putLong(null, "ActiveTime", activeDayTime);
        }

        Logger.logInfo(TAG, "getActiveDayTime -> " + activeDayTime);

        return activeDayTime;
    }

    public static long getTodayStartMillis(){
        // Formatting today as yyyy-MM-dd and parsing it back gives local midnight in the default
        // time zone, e.g. 15:42 becomes 00:00:00.000 of the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayTime = format.format(new Date());
        long tdTime = 0;
        try {
            tdTime = format.parse(todayTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Zero means the parse failed, so midnight is rebuilt by zeroing the Calendar's time
        // fields.
        if (tdTime == 0){
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            tdTime = calendar.getTime().getTime();
        }
        return tdTime;
    }

    public static void fetchEventTokens(final Context context){
        // The store is assigned on the calling thread, so the report methods can use it as soon as
        // this returns.
        store = new UserInfoDbHelper(context);
        Logger.logInfo(TAG, "AdjustEventHelper.getEventToken() start do");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request runs on a new thread; until it completes, sendEvent uses whatever
                // tokens SdkConfig already held.
                EventTokenResponse eventTokenResponse = new EventTokenResponse(HttpUtil.request(new EventTokenRequest(context)));
                if (eventTokenResponse.isSuccess()){
                    SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT = eventTokenResponse.getRegisterGameAccount();
                    SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK = eventTokenResponse.getCompleteNewbieTask();
                    SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS = eventTokenResponse.getLoginAfter7Days();
                    SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS = eventTokenResponse.getLoginTwiceWithin5Days();
                    SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY = eventTokenResponse.getFiveLoginsInDay();
                    SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES = eventTokenResponse.getOnlineOver90Minutes();
                }else{
                    // On failure the tokens are left unchanged and their current values are
                    // logged.
                    Logger.logError(TAG,
                            "AdjustEventToken -> RegisterGameAccount:" + SdkConfig.EVENT_TOKEN_REGISTER_GAME_ACCOUNT
                            + " CompleteNewbieTask:" + SdkConfig.EVENT_TOKEN_COMPLETE_NEWBIE_TASK
                            + " LoginAfter7DaysFromActivation:" + SdkConfig.EVENT_TOKEN_LOGIN_AFTER_7_DAYS
                            + " LoginTwiceWithin5DaysFromActivation:" + SdkConfig.EVENT_TOKEN_LOGIN_TWICE_WITHIN_5_DAYS
                            + " FiveLoginsInDay:" + SdkConfig.EVENT_TOKEN_FIVE_LOGINS_IN_DAY
                            + " OnlineOver90MinutesInDay:" + SdkConfig.EVENT_TOKEN_ONLINE_OVER_90_MINUTES);
                }
            }
        }).start();
    }
}
