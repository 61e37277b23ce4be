/*
 * Hosts a third-party payment page inside a dialog using two stacked WebViews. The main view loads
 * the given url, and the child view receives any page opened as a new window. initViews inflates
 * the layout, builds one shared WebViewClient, then sets up the title bar, the main WebView and
 * the child WebView in that order, because the JavaScript bridge captures the title view and both
 * views reuse the client. Page events drive a loading indicator, localized error pages and the
 * title bar's back arrow and visibility. The bridge registered as unlocksdk lets page script close
 * the dialog, navigate, and report pay success, failure or cancel to the callback; the owner
 * routes back keys through handleBackKey and calls destroyWebViews when done.
 */
package com.belvilio.sdk.view.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.WebThirdPayDialog;
import com.belvilio.sdk.view.widget.UnlockTitleView;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint warning for enabling JavaScript, which both WebViews do in their init methods.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebThirdPayLayout extends BaseLayout {
    private String url;
    /**
     * Receives the payment outcome: onSuccess with a JSON string or onFail with a code and message
     * from page script, or onCancel from page script or from a back press with no history left.
     */
    private UnlockInterface.Callback<String> callback;
    private WebView webView;
    /**
     * Shown in place of webView while a page opened as a new window is displayed; both views are
     * looked up from the same dialog layout.
     */
    private WebView childWebView;
    private UnlockTitleView titleView;
    /**
     * Owns the content view, so every view lookup goes through it and closing it ends the payment
     * screen.
     */
    private WebThirdPayDialog dialog;
    /**
     * One client instance is shared by both WebViews, so its callbacks tell them apart only
     * through the view passed in, for example by its tag.
     */
    private WebViewClient webViewClient;
    /**
     * Resource ids are resolved by name once and cached here; 0 means not yet resolved.
     */
    private int layoutId;
    private int webViewId;
    private int childWebViewId;
    private int titleViewId;
    private final String logTag = "WebThirdPayLayout";

    public WebThirdPayLayout(WebThirdPayDialog dialog, Activity activity, String url, UnlockInterface.Callback<String> callback) {
        super(activity);
        this.dialog = dialog;
        this.url = url;
        this.callback = callback;
    }

    /**
     * Tears a WebView down for good; after destroy the view must not be used again. pauseTimers is
     * process-wide and pauses JavaScript timers of every WebView, which is why initViews calls
     * resumeTimers before loading.
     */
    private void clearWebView(WebView webView) {
        if (webView != null) {
            // Removed first so page script can no longer reach the bridge while the view is being
            // cleared.
            webView.removeJavascriptInterface("unlocksdk");
            webView.clearHistory();
            webView.clearCache(true);
            // Loading a blank page stops the current page and its scripts before the view is
            // destroyed.
            webView.loadUrl("about:blank"); // clear webview
            webView.freeMemory();
            webView.pauseTimers();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Syncs the title bar with the current page from any thread by posting to the UI thread: the
     * back arrow shows only when the visible WebView has history, and the whole bar hides when the
     * url points at one of the listed pay hosts.
     */
    private void updateTitleBar(final String open_url) {
        String real_url = open_url;
        // An empty or null url is replaced by a placeholder so the log call and the host check
        // below work on a real string; the placeholder matches no host, so the bar is shown.
        if (TextUtils.isEmpty(real_url)) {
            real_url = "open_url is empty";
        }

        Logger.warn(logTag, real_url);
        final String finalOpenUrl = real_url;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titleView != null) {
                        // The child view takes precedence whenever it is visible, since it then
                        // covers the main view.
                        if (childWebView != null && childWebView.getVisibility() == View.VISIBLE) {
                            titleView.setLeftLlVisibility(childWebView.canGoBack() ? View.VISIBLE : View.GONE);
                        } else if (webView != null) {
                            titleView.setLeftLlVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                        }

                        /**
                         * 如果支付跳转到SDK自己的页面，就隐藏标题栏
                         */
                        boolean isUnlockPayCallback = false;
                        String[] payHosts = {
                                "api.paysite.example", "api.paysite-alt.example", "www.paysite.example"
                        };
                        for (String host : payHosts) {
                            Logger.debug(logTag, host);
                            if (finalOpenUrl.contains("http://" + host) || finalOpenUrl.contains("https://" + host)) {
                                titleView.setVisibility(View.GONE);
                                isUnlockPayCallback = true;
                                break;
                            }
                        }
                        // A non-matching url shows the bar again, so leaving a pay host page
                        // restores it.
                        if (!isUnlockPayCallback) {
                            titleView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the localized error page for the given error code.
     *
     * @param error_code
     */
    private void loadErrorPage(String error_code) {
        // Locale.toString joins language and country with an underscore, so zh_CN becomes zh_cn
        // and picks the Chinese page, while en_US becomes en_us and picks English, as does a
        // locale with no country part such as plain zh.
        String language = Locale.getDefault().toString().toLowerCase();

        if (language.contains("zh_")) {
            // The error code travels as a query parameter for the bundled asset page to read; the
            // page always loads into the main WebView.
            webView.loadUrl("file:///android_asset/unlock/html/error_zh.html?error_code=" + error_code);
        } else {
            webView.loadUrl("file:///android_asset/unlock/html/error_en.html?error_code=" + error_code);
        }
    }

    /**
     * Looks up the title view in the dialog's layout, so setContentView must have run. The view
     * starts hidden with empty text; the right icon dismisses the dialog and the left icon steps
     * back in whichever WebView is visible, then re-syncs the bar. On first setup the WebViews are
     * still unset when the closing updateTitleBar runs, so only the host check on the initial url
     * decides whether the bar appears.
     */
    private void initTitleView() {
        if (titleViewId == 0) {
            titleViewId = ResourceUtil.getViewId(context, "webthirdpay_titleview");
        }

        titleView = (UnlockTitleView) dialog.findViewById(titleViewId);
        titleView.setVisibility(View.GONE);
        titleView.setTitleContent("");
        titleView.setOnIvRightClickListener(new UnlockTitleView.OnIvRightClickListener() {
            @Override
            public void onIvClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    Logger.info(logTag, "Dialog Title dismiss");
                    dialog.dismiss();
                }
            }
        });
        titleView.setOnIvLeftClickListener(new UnlockTitleView.OnIvLeftClickListener() {
            @Override
            public void onIvClick(View view) {
                if (childWebView != null && childWebView.getVisibility() == View.VISIBLE) {
                    Logger.debug(logTag, "WebViewChild Dialog Title goBack");
                    if (childWebView.canGoBack()) {
                        childWebView.goBack();
                    }
                    Logger.debug(logTag, "WebViewChild getUrl = " + childWebView.getUrl());
                    Logger.debug(logTag, "WebViewChild getOriginalUrl = " + childWebView.getOriginalUrl());
                    // goBack does not finish at once, so the url read here may still be the page
                    // being left; onPageFinished syncs the bar again once the earlier page has
                    // loaded.
                    updateTitleBar(childWebView.getOriginalUrl());
                } else if (webView != null) {
                    Logger.debug(logTag, "WebView Dialog Title goBack");
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    Logger.debug(logTag, "WebView getUrl = " + webView.getUrl());
                    Logger.debug(logTag, "WebView getOriginalUrl = " + webView.getOriginalUrl());
                    updateTitleBar(webView.getOriginalUrl());
                }
            }
        });
        updateTitleBar(url);
    }

    /**
     * Sets up the main WebView to fit wide pages to the screen, run JavaScript and allow
     * script-opened windows, which onCreateWindow redirects into the child view. It needs
     * createWebViewClient and initTitleView to have run first, since it installs the shared client
     * and hands titleView to the bridge.
     */
    private void initWebView() {
        if (webViewId == 0) {
            webViewId = ResourceUtil.getViewId(context, "webthirdpay_webview");
        }

        webView = (WebView) dialog.findViewById(webViewId);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge receives these values as they are now, so titleView must already be set, and
        // later changes to these fields do not reach it.
        webView.addJavascriptInterface(new JSInterface(activity, dialog, titleView, webView, url, callback), "unlocksdk");
        // With multiple-window support on, links and scripts that target a new window make the
        // WebView call onCreateWindow instead of loading in place.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
                Logger.debug(logTag, "onCloseWindow");
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                Logger.debug(logTag, "onCreateWindow isDialog = " + isDialog + " isUserGesture = " + isUserGesture + " Message = " + resultMsg.toString());
                // Dialog-style windows, or a missing child view, fall to the default handler,
                // which returns false and creates no window. Otherwise the transport hands
                // childWebView to the engine, sendToTarget completes the handoff so the new page
                // loads there, and the child is brought to the front.
                if (!isDialog && childWebView != null) {
                    // Open the new window in the child WebView
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(childWebView);
                    resultMsg.sendToTarget();
                    showChildWebView();
                    return true;
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true means the app shows the alert itself; result.confirm must be
                // called or the page's script stays blocked, and the dialog is made non-cancelable
                // so OK is the only way out.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("Alert from \"" + url + "\" :");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Follows the alert pattern, with OK mapped to confirm and Cancel to cancel, so
                // the page's confirm() returns true or false.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("Confirm from \"" + url + "\":");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setNegativeButton(android.R.string.cancel,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    Logger.debug("progress = " + newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A received title means content has arrived, so the loading indicator is hidden
                // here as well as in onPageFinished.
                hideLoading();
                super.onReceivedTitle(view, title);
                // Below API 23 the title text is scanned for error markers, since the main-frame
                // error handling in the client acts only on newer releases. Checks run in order,
                // so a title holding both 404 and 500 loads the 404 page, and a title holding only
                // Error also loads the 404 page.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404")) {
                        loadErrorPage("404");
                    } else if (title.contains("500")) {
                        loadErrorPage("500");
                    } else if (title.contains("Error")) {
                        loadErrorPage("404");
                    }
                }
            }
        });
    }

    /**
     * Sets up the child WebView with the same display and JavaScript settings and the shared
     * client, but without the bridge or multi-window support. When its page calls window.close,
     * onCloseWindow brings the main view back to the front.
     */
    private void initChildWebView() {
        if (childWebViewId == 0) {
            childWebViewId = ResourceUtil.getViewId(context, "webthirdpay_webview_child");
        }

        childWebView = (WebView) dialog.findViewById(childWebViewId);
        childWebView.setHorizontalScrollBarEnabled(false);
        childWebView.getSettings().setUseWideViewPort(true);
        childWebView.getSettings().setLoadWithOverviewMode(true);
        childWebView.getSettings().setJavaScriptEnabled(true);
        childWebView.setWebViewClient(webViewClient);
        childWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
                showMainWebView();
            }
        });
    }

    /**
     * Hides the main view, shows the child, then syncs the title bar with the child's page.
     */
    private void showChildWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        if (childWebView != null) {
            childWebView.setVisibility(View.VISIBLE);
        }

        updateTitleBar(childWebView.getOriginalUrl());
    }

    /**
     * Reverses showChildWebView; the child keeps its loaded page and history and is only hidden.
     */
    private void showMainWebView() {
        if (childWebView != null) {
            childWebView.setVisibility(View.GONE);
        }

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        updateTitleBar(webView.getOriginalUrl());
    }

    private void reloadUrl() {
        webView.loadUrl(url);
    }

    /**
     * Builds the client shared by both WebViews; it must exist before initWebView and
     * initChildWebView install it. Page start and finish drive the loading indicator and title
     * bar, connection-level errors swap in the localized error page, and shouldOverrideUrlLoading
     * hands some urls to other apps.
     */
    private void createWebViewClient() {
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.info("view = " + view.getTag() + " onPageFinished() url = " + url);
                // The finished url re-syncs the back arrow and the bar's visibility, which also
                // covers redirects, since each one ends in its own page-finished event.
                updateTitleBar(url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.info("view = " + view.getTag() + " onPageStarted()");
                showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.error("view = " + view.getTag() + " onReceivedError errorCode = " + errorCode + " description = " + description + " failingUrl = " + failingUrl);
                switch (errorCode) {
                    case WebViewClient.ERROR_TIMEOUT:
                        // connection timed out
                        // 连接超时
                    case WebViewClient.ERROR_CONNECT:
                        // could not connect to server
                        // 无法连接服务器
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                        // proxy authentication failed
                        // 代理验证失败
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        // server or proxy host address could not be resolved
                        // 服务器或代理主机地址无法解析
                        loadErrorPage(errorCode + "");
                        break;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.error("view = " + view.getTag() + " onReceivedError request -> [ url = " + request.getUrl() + " isForMainFrame = " + request.isForMainFrame() + " hasGesture = " + request.hasGesture() + " ] error -> [ ErrorCode = " + error.getErrorCode() + " Description = " + error.getDescription() + " ]");

                // This newer callback acts only above API 23 and only for main-frame requests, so
                // a failing image or script inside a loaded page does not replace the whole page.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (request.isForMainFrame()) {
                        // Only errors of the main frame show the error page
                        switch (error.getErrorCode()) {
                            case WebViewClient.ERROR_TIMEOUT:
                                // connection timed out
                                // 连接超时
                            case WebViewClient.ERROR_CONNECT:
                                // could not connect to server
                                // 无法连接服务器
                            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                                // proxy authentication failed
                                // 代理验证失败
                            case WebViewClient.ERROR_HOST_LOOKUP:
                                // server or proxy host address could not be resolved
                                // 服务器或代理主机地址无法解析
                                loadErrorPage(error.getErrorCode() + "");
                                break;
                        }
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                // HTTP status errors are only logged here; the title check in the chrome client
                // covers error titles on older releases.
                Logger.error("view = " + view.getTag() + " onReceivedHttpError request -> [ url = " + request.getUrl() + " isForMainFrame = " + request.isForMainFrame() + " hasGesture = " + request.hasGesture() + " ] response -> [ StatusCode = " + response.getStatusCode() + " MimeType = " + response.getMimeType() + " ReasonPhrase = " + response.getReasonPhrase() + " Encoding = " + response.getEncoding() + " ]");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String open_url) {
                Logger.info("view = " + view.getTag() + " shouldOverrideUrlLoading -> " + open_url);
                // This https payment host is opened outside the WebView, so the device chooses the
                // app or browser that handles it.
                if (open_url.startsWith("https://web-pay.line.me")) {
                    Logger.info("shouldOverrideUrlLoading startsWith -> https://web-pay.line.me");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(open_url));
                    view.getContext().startActivity(intent);
                    return true;
                } else if (open_url.startsWith("gojek://")) {
                    Logger.info("shouldOverrideUrlLoading startsWith -> gojek://");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(open_url));
                    view.getContext().startActivity(intent);
                    return true;
                } else if (open_url.startsWith("sms")) {
                    // An ActivityNotFoundException means no SMS application
                    // is installed on the device.
                    Logger.info("shouldOverrideUrlLoading startsWith -> sms");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        intent.setData(Uri.parse(open_url));
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException anfe) {
                        // When no app accepts the intent, a toast is shown and the view that asked
                        // steps back one page, chosen by whether its tag contains child; returning
                        // true still keeps the url from loading.
                        ToastUtil.showResString(activity, "unlock_sms_empty");
                        if (view.getTag().toString().contains("child")) {
                            childWebView.goBack();
                        } else {
                            webView.goBack();
                        }
                        updateTitleBar(open_url);
                        return true;
                    }
                }

                return false;
            }
        };
    }

    @Override
    protected void initViews() {
        Logger.info(logTag + " -> initView()");

        if (layoutId == 0) {
            layoutId = ResourceUtil.getLayoutId(context, "unlock_layout_webthirdpay");
        }

        // Every findViewById in the init methods depends on this call; cancelable lets the back
        // key cancel the dialog once handleBackKey returns false.
        dialog.setContentView(layoutId);
        dialog.setCancelable(true);

        createWebViewClient();
        initTitleView();
        initWebView();
        initChildWebView();

        // Timers are process-wide and clearWebView pauses them, so they are resumed here in case
        // an earlier layout was torn down.
        webView.resumeTimers();
        childWebView.resumeTimers();

        // A null url leaves the main view empty; otherwise the first load starts the loading
        // indicator through onPageStarted.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * These overrides are left empty; all setup happens in initViews, and navigation is driven by
     * the WebViews rather than by click listeners.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected void saveInput() {

    }

    @Override
    public void onLoginSuccess(int requestId, BaseResponse baseResponse) {

    }

    @Override
    public void onLoginError(int requestId, ErrorCodes.SdkError error) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * JS invoke Java method
     */
    public static class JSInterface {
        /**
         * Object exposed to page script as unlocksdk; only methods marked JavascriptInterface can
         * be called. The engine invokes them on a background thread, so WebView calls are posted
         * to the UI thread, while calls that only reach the dialog or callback run where they are
         * invoked.
         */
        Activity activity;
        WebThirdPayDialog dialog;
        UnlockTitleView titleView;
        WebView webView;
        String url;
        ErrorCodes.SdkError sdkError = ErrorCodes.DEFAULT_ERROR;
        UnlockInterface.Callback<String> callback;

        public JSInterface(Activity activity, WebThirdPayDialog dialog, UnlockTitleView titleView, WebView webView, String url, UnlockInterface.Callback<String> callback) {
            this.activity = activity;
            this.dialog = dialog;
            this.titleView = titleView;
            this.webView = webView;
            this.url = url;
            this.callback = callback;
        }

        /**
         * close Dialog
         */
        @JavascriptInterface
        public void webview_close() {
            Logger.info("webview_close JSInterface new");
            // The dialog is only dismissed while showing, so a second call does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * WebView goBack
         */
        @JavascriptInterface
        public void webview_goback() {
            Logger.info("webview_goback JSInterface new");
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.goBack();
                        if (titleView != null && webView != null) {
                            // The back arrow is recomputed after stepping back, so it disappears
                            // once the main view has no history left.
                            titleView.setLeftLlVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * User Cancel Pay
         */
        @JavascriptInterface
        public void webview_pay_cancel() {
            Logger.info("webview_pay_cancel JSInterface new");
            if (callback != null) {
                // Reports the cancel straight to the payment callback without closing the dialog;
                // page script can call webview_close separately.
                callback.onCancel();
            }
        }

        /**
         * actual Pay fail
         */
        @JavascriptInterface
        public void webview_pay_fail(int code, String message) {
            Logger.info("webview_pay_fail JSInterface new");
            if (callback != null) {
                // The code and message are passed through unchanged from page script.
                callback.onFail(code, message);
            }
        }

        /**
         * actual Pay success
         */
        @JavascriptInterface
        public void webview_pay_success() {
            Logger.info("webview_pay_success JSInterface new");
            if (callback != null) {
                // The success payload is {"pay_type":"web"}; if put throws, the stack trace is
                // printed and the callback still receives the object's text, at worst {}.
                JSONObject jData = new JSONObject();
                try {
                    jData.put("pay_type", "web");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onSuccess(jData.toString());
            }
        }

        /**
         * current WebView Reload Url
         */
        @JavascriptInterface
        public void webview_reload_link() {
            Logger.info("webview_reload_link JSInterface new");
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the url given at construction, not whatever page is currently
                        // shown.
                        webView.loadUrl(url);
                    }
                });
            }
        }

        /**
         * current WebView Open a New link Url
         */
        @JavascriptInterface
        public void webview_reload_newlink(final String new_url) {
            Logger.info("webview_reload_newlink JSInterface new new_url = " + new_url);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the given url in the main WebView exactly as page script passed
                        // it.
                        webView.loadUrl(new_url);
                    }
                });
            }
        }
    }

    /**
     * Webview goback by keydown
     */
    public boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is handled; repeats and other keys return
        // false. A visible child with history steps back and consumes the event, while a child
        // without history hands the front back to the main view. The main view steps back when it
        // can; otherwise the payment is reported cancelled, and the cache is cleared.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (childWebView != null && childWebView.getVisibility() == View.VISIBLE) {
                if (childWebView.canGoBack()) {
                    Logger.debug("mWebViewChild.goBack()");
                    childWebView.goBack();
                    updateTitleBar(childWebView.getOriginalUrl());
                    return true;
                } else {
                    // The child has no history left, so the main view returns to the front and the
                    // event is not consumed.
                    showMainWebView();
                }
            } else {
                if (webView.canGoBack()) {
                    Logger.debug("mWebView.goBack()");
                    webView.goBack();
                    updateTitleBar(webView.getOriginalUrl());
                    return true;
                } else {
                    Logger.debug("mWebView not goBack()");
                    // Nothing is left to go back to, so the payer is treated as having cancelled
                    // before false lets the caller's default back handling run.
                    if (callback != null) {
                        callback.onCancel();
                    }
                    webView.clearCache(true);
                }
            }
        }
        return false;
    }

    /**
     * Web Layout Activity destroy
     */
    public void destroyWebViews() {
        // The child is destroyed first, then the main view; afterwards neither WebView can load
        // again.
        Logger.info(logTag + " -> destroy()");
        clearWebView(childWebView);
        clearWebView(webView);
    }
}
