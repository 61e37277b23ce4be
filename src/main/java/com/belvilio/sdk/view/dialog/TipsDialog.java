/*
 * Keeps one full-screen tips dialog per Activity and LoginDialog pair. It swaps among a tips
 * layout, an alternative tips layout and a retrieve-password account layout attached to it, and
 * each layout is built on first use and then reused. stopAndDismiss and startShow share the
 * finished flag to hide the dialog and later show it again. The back key is swallowed, so it never
 * closes the dialog.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.view.layout.AccountSettingLayout;
import com.belvilio.sdk.view.layout.AltTipsLayout;
import com.belvilio.sdk.view.layout.TipsLayout;

public class TipsDialog extends Dialog
{
    
    private static TipsDialog instance = null;
    private TipsLayout tipsLayout;
    private AltTipsLayout altTipsLayout;
    private AccountSettingLayout retrievePwdLayout;
    /**
     * Starts false, so startShow shows the dialog even before any stopAndDismiss; it turns true
     * only when stopAndDismiss finds the dialog hidden.
     */
    private boolean finished = false;
    
    /**
     * Part of the instance's identity in getInstance, and passed as first argument to the
     * retrieve-password layout.
     */
    private LoginDialog loginDialog;
    
    private Activity activity;
    
    private TipsDialog(Activity activity, LoginDialog loginDialog)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.loginDialog = loginDialog;
    }
    
    /**
     * Kept while the Activity and LoginDialog stay the same; a call with another one builds a new
     * dialog for it.
     */
    public static TipsDialog getInstance(Activity activity, LoginDialog loginDialog)
    {
        if (instance == null || instance.activity != activity || instance.loginDialog != loginDialog)
        {
            synchronized (TipsDialog.class)
            {
                if (instance == null || instance.activity != activity || instance.loginDialog != loginDialog)
                {
                    instance = new TipsDialog(activity, loginDialog);
                }
            }
        }
        return instance;
    }
    
    private void showAltLayout()
    {
        setCanceledOnTouchOutside(false);
        // Built once and reused, so later calls reattach the same layout object.
        if (altTipsLayout == null)
        {
            altTipsLayout = new AltTipsLayout(this, activity);
        }
        altTipsLayout.attachTo(this);
    }
    
    private void showTipsLayout()
    {
        setCanceledOnTouchOutside(false);
        if (tipsLayout == null)
        {
            tipsLayout = new TipsLayout(this, activity);
        }
        tipsLayout.attachTo(this);
    }
    
    private void dismissIfShowing()
    {
        if (this.isShowing())
            this.dismiss();
    }
    
    /**
     * true picks the tips layout and false the alternative one; returning this lets a show call be
     * chained.
     */
    public TipsDialog showLayout(boolean showTipsLayout)
    {
        if (showTipsLayout)
            showTipsLayout();
        else
            showAltLayout();
        return this;
    }
    
    public void startShow()
    {
        Logger.debug("TipsDialog onStartShow() isFinish = " + finished);
        if (!finished)
        {
            show();
        }
    }
    
    public void stopAndDismiss()
    {
        Logger.debug("TipsDialog onStopDismiss() isShowing = " + isShowing());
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
    
    public void showRetrievePwd()
    {
        // Any showing dialog is dismissed before the retrieve-password layout is attached.
        this.dismissIfShowing();
        
        if (retrievePwdLayout == null)
        {
            // Built lazily in RETRIEVEPWD mode with empty strings for the two text arguments. It
            // takes the LoginDialog as first argument, where the tips layouts take this dialog.
            retrievePwdLayout =
                    new AccountSettingLayout(loginDialog, activity, AccountSettingLayout.Mode.RETRIEVEPWD, "", "");
        }
        
        retrievePwdLayout.attachTo(this);
    }
    
    public void dismissTips()
    {
        this.dismissIfShowing();
    }
    
    /**
     * The empty override means the back key never closes or cancels this dialog.
     */
    @Override
    public void onBackPressed()
    {}
}
