/*
 * Receives WeChat open-SDK callbacks for the game and forwards each one, with this activity as
 * context, to the UnlockSDK singleton. The activity registers itself as the IWXAPIEventHandler, so
 * requests and responses that the SDK dispatches through it come back to onReq and onResp and are
 * forwarded again.
 */
package com.alvelor.legacyofwar.summoners.strategy.discord.fantasy.legends.unlockgame.mobile.obt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvilio.UnlockSDK;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers the game through <applicationId>.wxapi.WXEntryActivity; it hands everything to the SDK.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnlockSDK.getInstance().WXAPIEventOnCreate(this, savedInstanceState, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Forwarding the new intent lets a WeChat result that reaches an already running instance
		// get to the SDK as well.
		UnlockSDK.getInstance().WXAPIEventOnNewIntent(this, intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		UnlockSDK.getInstance().WXAPIEventOnReq(this, req);
	}

	@Override
	public void onResp(BaseResp resp) {
		UnlockSDK.getInstance().WXAPIEventOnResp(this, resp);
	}
}
