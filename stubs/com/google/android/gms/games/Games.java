// Stand-in for Google Play Games' Games: only the members this project calls.
// One client of each kind per signed-in account; none without an account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one achievements and one leaderboards client per account id, so recorded unlocks and
 * scores carry over; a null account gets null.
 */
public final class Games {
    private static final Map<String, AchievementsClient> achievements = new HashMap<>();
    private static final Map<String, LeaderboardsClient> leaderboards = new HashMap<>();

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        if (account == null) {
            return null;
        }
        AchievementsClient client = achievements.get(account.getId());
        if (client == null) {
            client = new AchievementsClient();
            achievements.put(account.getId(), client);
        }
        return client;
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        if (account == null) {
            return null;
        }
        LeaderboardsClient client = leaderboards.get(account.getId());
        if (client == null) {
            client = new LeaderboardsClient();
            leaderboards.put(account.getId(), client);
        }
        return client;
    }

    public static VideosClient getVideosClient(Activity activity, GoogleSignInAccount account) {
        return account == null ? null : new VideosClient();
    }
}
