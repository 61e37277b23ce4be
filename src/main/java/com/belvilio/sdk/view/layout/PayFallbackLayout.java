/*
 * Shows a payment-options screen inside a PayChooseDialog that offers a single choice, the web
 * payment row. The constructor keeps the dialog, the payment URL and the caller's callback.
 * initViews then fills the dialog's content. Tapping the row closes the chooser and opens a
 * WebThirdPayDialog for that URL, and the same callback object is handed on to it.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.view.View;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.PayRequest;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.PayChooseDialog;
import com.belvilio.sdk.view.dialog.WebThirdPayDialog;

/**
 * Payment options where Google Play billing is not offered (Amazon installs, test builds): only
 * the web payment page.
 */
public class PayFallbackLayout extends BaseLayout {

    private PayChooseDialog dialog;
    private String url;
    private UnlockInterface.Callback<String> callback;

    private View otherRl;

    /**
     * The url is only passed to the web dialog, and the callback is forwarded without being
     * wrapped.
     */
    public PayFallbackLayout(PayChooseDialog dialog, Activity activity, PayRequest request, String url,
                             UnlockInterface.Callback<String> callback) {
        super(activity);
        this.dialog = dialog;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        // The content must be set before any lookups, because findViewById searches this layout;
        // without it otherRl is null and setOnClickListener below would throw.
        dialog.setContentView(ResourceUtil.getLayoutId(context, "unlock_layout_payment_options"));

        otherRl = dialog.findViewById(ResourceUtil.getViewId(context, "payment_options_pay_type_other_rl"));

        setTextByKey(dialog, "payment_options_title_tv", "unlock_payment_options_title_text");
        setTextByKey(dialog, "payment_options_seletor_pay_type_tv", "unlock_payment_options_select_payment_methods");

        otherRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the row found in initViews.
        if (otherRl == v) {
            Logger.info("PayFallbackLayout -> web pay " + url);
            // Marked finished first, so DialogControl's startShow does not bring the options back.
            dialog.finished = true;
            dialog.dismiss();
            // Both the application context and the activity go to the web dialog, and from here
            // the web dialog holds the callback.
            new WebThirdPayDialog(activity.getApplicationContext(), activity, url, callback).show();
        }
    }
}
