/*
 * Full-screen dialog that shows a web payment page for a URL through a layout built in the
 * constructor, and hands key events to that layout's back-key handling. Dismissing tears down the
 * layout's web views on the UI thread and drops the layout, after which key events are no longer
 * consumed.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.view.layout.WebThirdPayLayout;

public class WebThirdPayDialog extends Dialog implements DialogInterface.OnKeyListener {

	/**
	 * Static, so each new dialog overwrites the context that all instances see.
	 */
	static Context appContext;
	private Activity activity;
	private WebThirdPayLayout payLayout;
	private String payUrl;
	private UnlockInterface.Callback<String> callback;

	public WebThirdPayDialog(Context appContext, Activity activity,
			String payUrl, UnlockInterface.Callback<String> callback) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		WebThirdPayDialog.appContext = appContext;
		this.activity = activity;
		this.payUrl = payUrl;
		this.callback = callback;
		this.setOnKeyListener(this);
		initLayout();

	}

	private void initLayout() {
		// initLayout runs only from the constructor, so payLayout is null here and a layout is
		// always built.
		if (payLayout == null)
			payLayout = new WebThirdPayLayout(this, activity, payUrl, callback);
		payLayout.attachTo(this);
	}

	@Override
	public void dismiss() {
		if (payLayout != null && activity != null) {
			// runOnUiThread runs at once on the UI thread and posts otherwise, so teardown may
			// finish after super.dismiss() returns; failures in destroyWebViews are ignored.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						payLayout.destroyWebViews();
					} catch (Exception e) {
						// ignored
					}
					payLayout = null;
				}
			});
		}

		super.dismiss();
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (payLayout != null) {
			return payLayout.handleBackKey(dialog, keyCode, event);
		}
		return false;
	}

}
