/*
 * Checks that EventManager.checkAlarmTime takes the login time saved under "login_time" only when
 * the current login time is zero. With 1234 saved and the login time set to 0, the call gives
 * 1234. When the login time is already 777, it stays 777.
 */
package com.solnolia.extra;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @BeforeClass
    public static void startServer() {
        // Only the call's side effect is used; its result is dropped.
        GameHarness.server();
    }

    @Test
    public void checkAlarmTimeTakesTheSavedLoginTimeOnlyWhenNoneIsSet() throws Exception {
        Context ct = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before checkAlarmTime reads it.
        ct.getSharedPreferences(ct.getPackageName(), Context.MODE_PRIVATE).edit().putLong("login_time", 1234L).commit();

        EventManager.setLoginTime(0);
        EventManager.checkAlarmTime(5000L, ct);
        assertEquals(1234L, EventManager.getLoginTime());

        EventManager.setLoginTime(777L);
        // The same 5000L is passed both times, so only the preset login time differs between the
        // two cases.
        EventManager.checkAlarmTime(5000L, ct);
        assertEquals(777L, EventManager.getLoginTime());
    }
}
