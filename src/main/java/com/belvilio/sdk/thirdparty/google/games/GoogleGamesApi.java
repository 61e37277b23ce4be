/*
 * Wraps the Google Play Games clients for achievements, leaderboards and the video capture
 * overlay. Each client is built from the given activity and the last signed-in Google account.
 * Every action method first passes a frame of the current stack to isClassRun and does nothing
 * unless it returns true. The show methods fetch an intent asynchronously and start it for a
 * result with a fixed request code. The host activity's onActivityResult then receives 9003, 9004
 * or 9011.
 */
package com.belvilio.sdk.thirdparty.google.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belvilio.sdk.base.ClassRunChecker;

public class GoogleGamesApi extends ClassRunChecker {
    public static final String TAG = GoogleGamesApi.class.getSimpleName();
    /**
     * Request codes that let onActivityResult tell the three Play Games screens apart.
     */
    private static final int RC_ACHIEVEMENTS = 9003;
    private static final int RC_LEADERBOARD = 9004;
    private static final int RC_VIDEO_OVERLAY = 9011;

    /**
     * 实例化
     */
    private static GoogleGamesApi instance = null;

    private GoogleGamesApi() {

    }

    /**
     * Rechecks inside the class lock so that two first callers do not both build an instance.
     */
    public static GoogleGamesApi getInstance() {
        if (instance == null) {
            synchronized (GoogleGamesApi.class) {
                if (instance == null) {
                    instance = new GoogleGamesApi();
                }
            }
        }
        return instance;
    }

    /**
     * 根据类名进行过滤
     */
    @Override
    public boolean isClassRun(StackTraceElement element, String... filterClassNames) {
        // Supplies a fixed list of Play Games and sign-in class names to the base check, so any
        // names the caller passes are not used.
        String[] filterClass = {"com.google.android.gms.games.Games",
                "com.google.android.gms.auth.api.signin.GoogleSignIn",
                "com.google.android.gms.games.AchievementsClient",
                "com.google.android.gms.games.LeaderboardsClient",
                "com.google.android.gms.games.VideosClient"};
        return super.isClassRun(element, filterClass);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return;
        }
    }

    public void unlockAchievement(Activity activity, String achievementId) {//解锁成就
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            // The client is built again on each call from the current last signed-in account, so
            // no account or client is cached here.
            AchievementsClient achievementsClient = Games.getAchievementsClient(
                    activity,
                    GoogleSignIn.getLastSignedInAccount(activity));
            if (achievementsClient == null)
                return;
            // Unlock is fire-and-forget: no result listener is attached, so a failure is not seen
            // here.
            achievementsClient.unlock(achievementId);
        }
    }

    public void incrementAchievement(Activity activity, String achievementId, int inc) {//更新增量成果的步骤
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            AchievementsClient achievementsClient = Games.getAchievementsClient(
                    activity,
                    GoogleSignIn.getLastSignedInAccount(activity));
            if (achievementsClient == null)
                return;
            // Adds inc steps to an incremental achievement and, like unlock, ignores the result.
            achievementsClient.increment(achievementId, inc);
        }
    }

    public void submitScoreLeaderboard(Activity activity, String leaderboardId, int scores) {//提交当前玩家的分值
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(
                    activity,
                    GoogleSignIn.getLastSignedInAccount(activity));
            if (leaderboardsClient == null)
                return;
            // Submits the score without waiting for or checking the outcome.
            leaderboardsClient.submitScore(leaderboardId, scores);
        }
    }

    public void showAchievements(final Activity activity) {//显示成就界面
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            AchievementsClient achievementsClient = Games.getAchievementsClient(
                    activity,
                    GoogleSignIn.getLastSignedInAccount(activity));
            if (achievementsClient == null || activity == null)
                return;
            // Only success is handled; if fetching the intent fails, no screen is started.
            achievementsClient
                    .getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, RC_ACHIEVEMENTS);
                        }
                    });
        }
    }

    public void showLeaderboard(final Activity activity, String leaderboardId) {//显示排行榜界面
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(
                    activity,
                    GoogleSignIn.getLastSignedInAccount(activity));
            if (leaderboardsClient == null || activity == null)
                return;
            // Opens the screen for the given leaderboard id once its intent arrives.
            leaderboardsClient.getLeaderboardIntent(leaderboardId)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, RC_LEADERBOARD);
                        }
                    });
        }
    }

    public void showVideoOverlay(final Activity activity) { //显示录制界面
        if (isClassRun(Thread.currentThread().getStackTrace()[2])) {
            VideosClient videosClient = Games.getVideosClient(
                    activity,
                    GoogleSignIn.getLastSignedInAccount(activity));
            if (videosClient == null || activity == null)
                return;
            // Requests the capture overlay intent and starts it with RC_VIDEO_OVERLAY when it
            // arrives.
            videosClient.getCaptureOverlayIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, RC_VIDEO_OVERLAY);
                        }
                    });
        }
    }
}
