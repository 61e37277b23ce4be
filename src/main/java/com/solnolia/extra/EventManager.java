/*
 * Keeps static login time and event state shared across the app, and checkAlarmTime asks each open
 * event for its alarm time.
 */
package com.solnolia.extra;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class EventManager {
	
	
	private static final String TAG = "Unity";
	/**
	 * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	public static int DayTime = 24*60*60*1000;//86400000;
	private static ArrayList<EventInfo> mEventList = new ArrayList<EventInfo>();
	public static final long TIME_GAP = 60000;
	
	private static long mLoginTime = 0;
	
	public static void setLoginTime(long time) {
		mLoginTime = time;
	}
	
	public static long getLoginTime(){
		return mLoginTime;
	}
	
	public long getServerTime() {
		return 0;
	}
	
	public void correctionTime()
	{
	}
	
	public static void checkAlarmTime(long milliSeconds, Context ct) throws Exception 
	{
		// Zero means not loaded yet, so it falls back to the saved login_time value, which stays 0
		// if that key is absent.
		if(mLoginTime == 0){
			SharedPreferences sf = ct.getSharedPreferences(ct.getPackageName(), Context.MODE_PRIVATE);
			long loginTime = sf.getLong("login_time", 0);
			setLoginTime(loginTime);
		}
		
		// Each event that is not closed computes its time left until the alarm.
		for(EventInfo eventinfo : mEventList){
			if(eventinfo.close == 1)
				continue;
			
			eventinfo.getAlarmTime(milliSeconds);
		}
		
	}

}
