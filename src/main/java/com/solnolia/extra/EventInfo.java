package com.solnolia.extra;

/**
 * One timed game event checked by EventManager.checkAlarmTime.
 */
public class EventInfo {
	
	/**
	 * 1 means closed; EventManager skips closed events.
	 */
	public int close = 0;
	/**
	 * When the event's alarm goes off, in milliseconds.
	 */
	public long alarmTime = 0;
	
	/**
	 * Milliseconds left from milliSeconds until the alarm, 0 once it has passed.
	 */
	public long getAlarmTime(long milliSeconds) {
		return Math.max(0, alarmTime - milliSeconds);
	}

}
