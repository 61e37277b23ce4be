/*
 * Hosts the game screen and forwards each Android lifecycle, result, focus, configuration,
 * back-key and touch callback to the UnlockSDK singleton, passing this activity along. Most
 * overrides call the superclass first and then the SDK, so the SDK sees the activity's state after
 * Android has handled the event. onCreate also initializes SdkMgrUnlock before the SDK's own
 * create step.
 */
package com.solnolia.extra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.belvilio.UnlockSDK;

/**
 * The game's activity: it starts the SDK bridge and forwards its lifecycle to the SDK.
 */
public class UnityTestActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SdkMgrUnlock is set up with this activity before UnlockSDK.onCreate runs, so any bridge
		// state is ready by the time the SDK handles creation.
		SdkMgrUnlock.getInstance().init(this, true);
		UnlockSDK.getInstance().onCreate(this, savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		UnlockSDK.getInstance().onStart(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		UnlockSDK.getInstance().onRestart(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UnlockSDK.getInstance().onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UnlockSDK.getInstance().onPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		UnlockSDK.getInstance().onStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UnlockSDK.getInstance().onDestroy(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UnlockSDK.getInstance().onNewIntent(this, intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UnlockSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		UnlockSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		UnlockSDK.getInstance().onWindowFocusChanged(this, hasFocus);
	}
	
	/**
	 * Unlike the other overrides, the SDK is notified before super, because the default back
	 * handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		UnlockSDK.getInstance().onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UnlockSDK.getInstance().onConfigurationChanged(this, newConfig);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UnlockSDK.getInstance().onSaveInstanceState(this, outState);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The SDK sees every touch before normal dispatch; its return value is ignored, so it
		// cannot consume the event and the result always comes from super.
		UnlockSDK.getInstance().dispatchTouchEvent(this, ev);
		return super.dispatchTouchEvent(ev);
	}

}
