/*
 * Fills a PayChooseDialog with text from string resources and listens on two rows. A click first
 * closes the dialog through close() and then starts the matching flow:
 * PaymentHelper.startGooglePay with the stored request, or a new WebThirdPayDialog for url. The
 * stored callback goes to that flow, so the payment result reaches the game from there and not
 * from this layout.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.view.View;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.PayRequest;
import com.belvilio.sdk.order.PaymentHelper;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.PayChooseDialog;
import com.belvilio.sdk.view.dialog.WebThirdPayDialog;

/**
 * Payment choice: Google Play billing or the web payment page. Either choice closes the dialog
 * and hands the game's callback on.
 */
public class PayChooseLayout extends BaseLayout {

    private PayChooseDialog dialog;
    private PayRequest request;
    private String url;
    /**
     * Passed unchanged to whichever payment flow starts; this layout does not call it itself.
     */
    private UnlockInterface.Callback<String> callback;

    private View googleRl;
    private View otherLl;

    public PayChooseLayout(PayChooseDialog dialog, Activity activity, PayRequest request, String url,
                           UnlockInterface.Callback<String> callback) {
        super(activity);
        this.dialog = dialog;
        this.request = request;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        dialog.setContentView(ResourceUtil.getLayoutId(context, "unlock_layout_pay_choose"));

        googleRl = dialog.findViewById(ResourceUtil.getViewId(context, "pay_choose_google_rl"));
        otherLl = dialog.findViewById(ResourceUtil.getViewId(context, "pay_choose_other_ll"));

        setTextByKey(dialog, "pay_choose_title_tv", "unlock_pay_choose_title_text");
        setTextByKey(dialog, "pay_choose_content_tv", "unlock_pay_choose_content_text");
        setTextByKey(dialog, "pay_choose_other_tv", "unlock_pay_choose_other_text");

        googleRl.setOnClickListener(this);
        otherLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (googleRl == v) {
            Logger.info("PayChooseLayout -> google pay");
            // The dialog closes first, so the choice is off screen before the chosen flow opens.
            close();
            PaymentHelper.startGooglePay(activity, request, callback);
        } else if (otherLl == v) {
            Logger.info("PayChooseLayout -> web pay " + url);
            close();
            // A new web dialog is built on each click; it gets the application context, the
            // Activity, the page url and the callback.
            new WebThirdPayDialog(activity.getApplicationContext(), activity, url, callback).show();
        }
    }

    /**
     * Marked finished first, so DialogControl's startShow does not bring the choice back.
     */
    private void close() {
        dialog.finished = true;
        // dismiss comes after the finished flag is set, in keeping with the reason given above.
        dialog.dismiss();
    }
}
