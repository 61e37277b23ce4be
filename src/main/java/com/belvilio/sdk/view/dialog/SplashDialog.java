/*
 * Full-screen splash dialog whose content is a single view painted with a portrait or landscape
 * splash drawable, chosen by the landscape flag.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belvilio.sdk.util.resource.ResourceUtil;

public class SplashDialog extends Dialog {

	Context context;
	boolean landscape;

	public SplashDialog(Context context, boolean landscape, int theme) {
		super(context, theme);
		this.context = context;
		this.landscape = landscape;
	}

	/**
	 * This constructor leaves landscape false, so show uses the portrait drawable.
	 */
	public SplashDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	@Override
	public void show() {
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new ViewGroup.LayoutParams(1280, 720));
		// The drawable id is looked up by resource name: the _l name when landscape, the _p name
		// otherwise.
		ll.setBackgroundResource(ResourceUtil.getDrawableId(context, landscape ? "unlockgame_splash_l"
				: "unlockgame_splash_p"));
		setContentView(ll);
		super.show();
        // After super.show(), the window's attributes are set to fill the parent in both
        // directions.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
	}
	
}
