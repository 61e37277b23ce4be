/*
 * Holds one full-screen payment dialog per Activity and fills it with either a payment-chooser
 * layout or a fallback layout. The choice depends on how the app was installed and on two test
 * flags. showPay stores the caller's callback and attaches the chosen layout, and the back-key
 * listener reads that same callback to report a cancel. stopAndDismiss and startShow share the
 * finished flag. Hiding a showing dialog clears the flag, so a later startShow shows it again. A
 * back press, or a stop while the dialog is hidden, sets the flag, so startShow does nothing.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.belvilio.UnlockApplication;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.PayRequest;
import com.belvilio.sdk.util.InstallMarker;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.layout.PayChooseLayout;
import com.belvilio.sdk.view.layout.PayFallbackLayout;

public class PayChooseDialog extends Dialog
{
    /**
     * Kept while getInstance is called with the same Activity; another Activity gets a new dialog.
     */
    private static PayChooseDialog instance = null;
    private Activity activity;
    private PayChooseLayout payLayout;
    private PayFallbackLayout fallbackLayout;
    /**
     * Starts true, so startShow shows nothing until stopAndDismiss has hidden a dialog that was
     * showing.
     */
    public boolean finished = true;
    
    private PayChooseDialog(Activity activity)
    {
        // Uses a full-screen translucent theme with no title bar, and taps outside the window do
        // not close it.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setCanceledOnTouchOutside(false);
        this.activity = activity;
        setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Only the key-down of a press cancels (the key-up comes here too), and the
                // repeat-count check makes a held back key cancel once, not for every auto-repeat.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
                {
                    if (callback != null)
                    {
                        callback.onCancel();
                    }
                    finished = true;
                }
                // Returning false leaves the event unconsumed, so the Dialog's own back handling
                // still runs after the cancel callback.
                return false;
            }
        });
    }
    
    /**
     * Returns the instance built with this Activity, building a new one when the Activity changed.
     */
    public static PayChooseDialog getInstance(Activity activity)
    {
        // The unlocked check skips the lock on the common path. The same test repeats inside the
        // lock, so two threads that both saw a mismatch for one Activity build only one dialog.
        if (instance == null || instance.activity != activity)
        {
            synchronized (PayChooseDialog.class)
            {
                if (instance == null || instance.activity != activity)
                {
                    instance = new PayChooseDialog(activity);
                }
            }
        }
        return instance;
    }
    
    /**
     * Set by the two layout methods and read by the back-key listener; while it is null, a back
     * press only sets finished.
     */
    UnlockInterface.Callback<String> callback = null;
    
    private void showPayLayout(PayRequest request, String url, final UnlockInterface.Callback<String> callback)
    {
        this.callback = callback;
        payLayout = new PayChooseLayout(this, activity, request, url, callback);
        payLayout.attachTo(this);
    }
    
    private void showFallbackLayout(PayRequest request, String url, final UnlockInterface.Callback<String> callback)
    {
        this.callback = callback;
        fallbackLayout = new PayFallbackLayout(this, activity, request, url, callback);
        fallbackLayout.attachTo(this);
    }
    
    public PayChooseDialog showPay(PayRequest request, String url, final UnlockInterface.Callback<String> callback)
    {
        
        // The chooser is used unless the installer check matches or both the test-URL flag and the
        // test marker are set. For example, a normal install with isTestUrl true but no marker
        // still gets the chooser, while the same install with the marker gets the fallback.
        if (!isInstalledFromAmazon(activity) && (!UnlockApplication.isTestUrl || !InstallMarker.hasTestMarker(activity)))
        {
            showPayLayout(request, url, callback);
        }
        else
        {
            showFallbackLayout(request, url, callback);
        }
        
        return this;
    }
    
    public void startShow()
    {
        Logger.debug("PayChooseDialog onStartShow() isFinish = " + finished);
        if (!finished)
        {
            show();
        }
    }
    
    public boolean isInstalledFromAmazon(final Context context)
    {
        final String installerPackageName = InstallMarker.getInstallerPackageName(context);
        Logger.debug("installerPackageName -> " + installerPackageName);
        // A null or empty installer name counts as no match.
        if (TextUtils.isEmpty(installerPackageName))
        {
            return false;
        }
        
        // Only the prefix test yields true; the exact com.android.vending match and every other
        // name both return false.
        if (installerPackageName.startsWith("com.amazon"))
        {
            return true;
        }
        else if ("com.android.vending".equals(installerPackageName))
        {
            return false;
        }
        else
        {
            return false;
        }
    }
    
    public void stopAndDismiss()
    {
        Logger.debug("PayChooseDialog onStopDismiss() isShowing = " + isShowing());
        // Dismissing a showing dialog clears finished so startShow can restore it. Calling while
        // hidden marks it finished, so it stays closed.
        if (isShowing())
        {
            finished = false;
            super.dismiss();
        }
        else
        {
            finished = true;
        }
    }
}
