package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.widget.UnlockTitleView;

/**
 * Full-screen web page dialog shared process-wide (layout unlock_web). Its views are built when it
 * is first shown.
 */
public class WebDialog extends Dialog
{
    private static WebDialog instance = null;
    private Activity activity;
    
    private WebDialog(Activity activity)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
    }
    
    /**
     * Built once from the first Activity; later arguments are ignored.
     */
    public static WebDialog getInstance(Activity activity)
    {
        if (instance == null)
        {
            synchronized (WebDialog.class)
            {
                if (instance == null)
                {
                    instance = new WebDialog(activity);
                }
            }
        }
        return instance;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(activity, "unlock_web"));
        
        UnlockTitleView titleView = (UnlockTitleView) findViewById(ResourceUtil.getViewId(activity, "web_titleview"));
        WebView webView = (WebView) findViewById(ResourceUtil.getViewId(activity, "web_webview"));
        final ProgressBar progressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(activity, "web_pb"));
        
        titleView.setOnIvRightClickListener(new UnlockTitleView.OnIvRightClickListener()
        {
            @Override
            public void onIvClick(View view)
            {
                dismiss();
            }
        });
        
        // Pages open inside this dialog rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                // The bar is shown while a page loads and hidden once it is complete.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        Logger.debug("WebDialog onCreate()");
    }
}
