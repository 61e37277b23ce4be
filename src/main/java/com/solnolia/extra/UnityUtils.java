package com.solnolia.extra;

import com.unity3d.player.UnityPlayer;

/**
 * Sends SDK results to the Unity/Lua side.
 */
public class UnityUtils {
	
	/**
	 * The Unity game object whose script receives the messages.
	 */
	private static final String GAME_OBJECT = "SdkMgr";
	
	public static void call(String method, String arg) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, arg);
	}

}
