// Stand-in for Google Play Games' AchievementsClient: only the members this project calls.
// It records what was unlocked and how many steps each achievement got.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    public final Set<String> unlocked = new LinkedHashSet<>();
    public final Map<String, Integer> steps = new LinkedHashMap<>();

    AchievementsClient() {
    }

    public void unlock(String id) {
        unlocked.add(id);
    }

    public void increment(String id, int numSteps) {
        Integer now = steps.get(id);
        steps.put(id, (now == null ? 0 : now) + numSteps);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
