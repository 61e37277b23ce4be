/*
 * Builds a diagnostic screen inside the login dialog. It has three tabs, each with an icon and a
 * label, that switch the content of one scrolling text area, and a button that copies part of that
 * text to the clipboard. initViews inflates the layout, resolves and caches view ids, wires click
 * and touch handling, tags the tab views and shows the version line, then calls restoreInput to
 * open the tab of the first icon in tabIcons. Each tab method goes through selectTab, which
 * ignores a repeat tap on the current tab, and then clears and refills contentText, contentBuffer
 * and entryCount. copyContent reads those shared fields and the scroll position to choose a block
 * of lines to copy, and reports the copy at most once per ten seconds.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvilio.sdk.api.ErrorCodes;
import com.belvilio.sdk.api.request.BaseResponse;
import com.belvilio.sdk.api.request.pay.OrderRecord;
import com.belvilio.sdk.control.LogReportControl;
import com.belvilio.sdk.util.DensityUtil;
import com.belvilio.sdk.util.Logger;
import com.belvilio.sdk.util.ToastUtil;
import com.belvilio.sdk.util.res.ColorUtil;
import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.order.AppConfig;
import com.belvilio.sdk.order.OrderStore;
import com.belvilio.sdk.thirdparty.google.orders.PayResultDatabase;
import com.belvilio.sdk.view.dialog.LoginDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: LogInfoLayout
 */

public class LogInfoLayout extends BaseLayout {

    private static final String TAG = "LogInfoLayout";
    /**
     * Host dialog: initViews replaces its content view and finds views in it, and goBack asks it
     * for the previous layout.
     */
    private LoginDialog dialog;
    private Context context;

    private ImageView backIcon;
    private TextView titleText;

    private ImageView failedOrderIcon;
    private TextView failedOrderText;

    private ImageView networkStateIcon;
    private TextView networkStateText;

    private ImageView abnormalErrorIcon;
    private TextView abnormalErrorText;

    private ScrollView scrollView;
    private TextView contentText;

    private Button confirmButton;
    private TextView versionText;

    /**
     * Null until initViews fills it. selectTab walks it to set clicked and unclicked images, and
     * restoreInput opens the tab of element 0.
     */
    private ImageView[] tabIcons = null;

    /**
     * Tag of the tab now shown. selectTab compares it by reference, which matches because every
     * tab view gets one of the same LogInfoTags string constants.
     */
    private String selectedTag = "";

    /**
     * Each icon and its label get the same tag, so a tap on either one selects the same tab.
     */
    private interface LogInfoTags {
        String GOOGLE_ORDER_TAG = "GOOGLE_ORDER";
        String NETWORK_STATE_TAG = "NETWORK_STATE";
        String ABNORMAL_ERROR_TAG = "ABNORMAL_ERROR";
    }

    /**
     * Resolved resource ids, where zero means not looked up yet; initViews resolves each id by
     * name only once and reuses it on later calls.
     */
    private int backIconId;
    private int titleTextId;

    private int failedOrderIconId;
    private int failedOrderTextId;

    private int networkStateIconId;
    private int networkStateTextId;

    private int abnormalErrorIconId;
    private int abnormalErrorTextId;

    private int scrollViewId;
    private int contentTextId;

    private int confirmButtonId;

    private int versionCodeTextId;
    private int layoutId;


    /**
     * Plain-text counterpart of contentText, cleared and rebuilt each time a tab fills the text
     * area.
     */
    private StringBuffer contentBuffer = new StringBuffer();
    /**
     * Number of entries the order tab wrote, or 0 for the other tabs; copyContent uses it to
     * estimate how many display lines one entry takes.
     */
    int entryCount = 0;

    /**
     * Uptime in milliseconds of the last reported copy; starting at 0 lets the first copy be
     * reported once uptime passes ten seconds.
     */
    long lastCopyTime = 0;

    public LogInfoLayout(LoginDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
        this.context = activity;
    }

    /**
     * google支付结果数据库
     */
    private void showFailedOrders(View tab) {
        // selectTab returns false for the tab already shown, so tapping it again does not rebuild
        // the content.
        if (!selectTab(tab)) {
            return;
        }
        // All three shared fields are reset before filling, so copyContent sees only this tab's
        // data; entryCount stays 0 here, so copyContent falls back to four lines per entry.
        contentBuffer.setLength(0);
        contentText.setText("");
        entryCount = 0;

        // Every stored purchase result becomes a numbered block with order id, original JSON and
        // signature, appended as HTML to the view and as plain lines to contentBuffer.
        PayResultDatabase resultDatabase = new PayResultDatabase(context);
        final ArrayList<OrderRecord> list = resultDatabase.getAllResults();

        if (list.size() > 0) {
            int num = 0;
            for (OrderRecord record : list) {
                StringBuffer html = new StringBuffer();
                // num is pre-incremented, so blocks are numbered from 1, and the plain-text line
                // below reuses the same number.
                html.append("<font color='#000000'><small>[Num." + (++num) + "]<br></small></font>")
                        .append("<font color='#000000'><small>Order_id -> <br></small></font><font><small>" + record.getOrderId() + "<br></small></font>")
                        .append("<font color='#000000'><small>Original_json -> <br></small></font><font><small>" + record.getOriginalJson() + "<br></small></font>")
                        .append("<font color='#000000'><small>Purchase_signature -> <br></small></font><font><small>" + record.getSignature() + "<br><br></small></font>");

                contentText.append(Html.fromHtml(html.toString()));

                contentBuffer.append("[Num." + num + "]\n")
                        .append("Order_id -> " + record.getOrderId() + "\n")
                        .append("Original_json -> " + record.getOriginalJson() + "\n")
                        .append("Purchase_signature -> " + record.getSignature() + "\n");
            }

        } else {
            Logger.info("doFailedOrderInfo No info");
            contentText.append("No info");

            contentBuffer.append("No info");
        }

        Logger.debug("doFailedOrderInfo Over");
    }

    private boolean copyToClipboard(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            cmb.setText(content);
            return true;

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * google订单和Game订单
     */
    private void showGoogleOrders(View tab) {
        if (!selectTab(tab)) {
            return;
        }
        contentBuffer.setLength(0);
        contentText.setText("");
        entryCount = 0;

        // Maps order id to order info text; a null or empty map shows the "No info" placeholder
        // instead.
        HashMap<String, String> orderMap = OrderStore.getOrders(context);

        if (null != orderMap && orderMap.size() > 0) {

            // Keys are copied into a list, with empty ids dropped, so they can be sorted rather
            // than shown in map iteration order.
            List<String> orderIds = new ArrayList<String>();
            Iterator<String> iterator = orderMap.keySet().iterator();
            while (iterator.hasNext()) {
                String orderId = iterator.next();
                if (!TextUtils.isEmpty(orderId)) {
                    orderIds.add(orderId);
                }
            }

            // Orders newest first. The first 14 characters of each id are parsed as yyyyMMddHHmmss
            // into milliseconds; an id shorter than that or unparsable counts as 0 and so sorts
            // after all parsable ids.
            Collections.sort(orderIds, new Comparator<String>() {
                @Override
                public int compare(String orderId1, String orderId2) {

                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    long value1 = 0;
                    if (!TextUtils.isEmpty(orderId1) && orderId1.length() >= 14) {
                        try {
                            value1 = format.parse(orderId1.substring(0, 14)).getTime();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    long value2 = 0;
                    if (!TextUtils.isEmpty(orderId2) && orderId2.length() >= 14) {
                        try {
                            value2 = format.parse(orderId2.substring(0, 14)).getTime();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Long.signum turns the millisecond difference into -1, 0 or 1, so a large gap
                    // is not truncated as a cast to int would do; value2 minus value1 gives
                    // descending order.
                    return Long.signum(value2 - value1);
                }
            });

            int num = 0;
            for (String orderId : orderIds) {
                Logger.verbose(TAG, "list -> " + orderId);

                String info = orderMap.get(orderId);

                StringBuffer html = new StringBuffer();
                // Each entry is a number line, an id line and an info line; copyContent later
                // divides the text's line count by entryCount to estimate one entry's height.
                html.append("<font color='#000000'><small>[Num." + (++num) + "]<br></small></font>")
                        .append("<font color='#000000'><small>Unlock_Order_Id -> </small></font><font><small>" + orderId + "<br></small></font>")
                        .append("<font color='#000000'><small>Google_Order_Info -> </small></font><font><small>" + info + "<br></small></font>");

                // From API 24 the two-argument fromHtml with compact mode is used; older versions
                // only have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentText.append(Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_COMPACT));
                    Logger.info(TAG, " API level >= 24 Html.FROM_HTML_MODE_COMPACT -> " + Html.FROM_HTML_MODE_COMPACT);

                } else {
                    contentText.append(Html.fromHtml(html.toString()));
                }

                contentBuffer.append("[Num." + num + "]\n")
                        .append("Unlock_Order_id -> " + orderId + "\n")
                        .append("Google_Order_Info -> " + info + "\n");
            }
            // Set after the loop to the count of entries shown, which is what copyContent divides
            // by.
            entryCount = num;

        } else {
            Logger.info("doGoogleOrderInfo No info", true);
            contentText.append("No info");

            contentBuffer.append("No info");
        }

        Logger.debug("doGoogleOrderInfo Over");
    }

    /**
     * 网络状态
     */
    private void showNetworkState(View tab) {
        // This tab only shows a fixed placeholder, after the same tab-switch guard and reset.
        if (!selectTab(tab)) {
            return;
        }
        contentBuffer.setLength(0);
        contentText.setText("");
        contentText.append("No info");
        contentBuffer.append("No info");
        entryCount = 0;
    }

    /**
     * 异常错误
     */
    private void showAbnormalError(View tab) {

        // Like the network tab, only the placeholder is written after the guard.
        if (!selectTab(tab)) {
            return;
        }
        contentBuffer.setLength(0);
        contentText.setText("");
        contentText.append("No info");
        contentBuffer.append("No info");
        entryCount = 0;
    }

    /**
     * Highlights the tapped tab's icon, unhighlights the others and records the tab's tag,
     * returning true. It returns false and changes nothing when the tapped view's tag is the one
     * already selected.
     */
    private boolean selectTab(View v) {
        String curTag = (String)v.getTag();
        if(curTag == selectedTag) {
            return false;
        }
        // When v is an icon, this loop both highlights it and stores its tag. When v is a label,
        // no icon matches, so all icons are reset and the chain below highlights the label's own
        // icon.
        for (ImageView imageView : tabIcons) {
            if (imageView == v) {
                imageView.setImageResource(ResourceUtil.getDrawableId(context,
                        "unlock_term_clicked"));
                selectedTag = (String) imageView.getTag();
            } else {
                imageView.setImageResource(ResourceUtil
                        .getDrawableId(context, "unlock_term_unclicked"));
            }
        }
        if (failedOrderText == v) {
            failedOrderIcon.setImageResource(ResourceUtil.getDrawableId(context,
                    "unlock_term_clicked"));
            selectedTag = failedOrderIcon.getTag().toString();
        } else if (networkStateText == v) {
            networkStateIcon.setImageResource(ResourceUtil.getDrawableId(context,
                    "unlock_term_clicked"));
            selectedTag = networkStateIcon.getTag().toString();
        } else if (abnormalErrorText == v) {
            abnormalErrorIcon.setImageResource(ResourceUtil.getDrawableId(context,
                    "unlock_term_clicked"));
            selectedTag = abnormalErrorIcon.getTag().toString();
        }
        Logger.debug("LogInfo", "LogInfoType -> " + selectedTag);
        return true;
    }

    private void goBack() {
        // saveInput is empty in this layout, so going back keeps no state before the dialog
        // switches layouts.
        saveInput();
        dialog.showPreviousLayout();
    }

    private void copyContent() {

        // Line index at the top edge of the visible scroll area, i.e. the first line the user can
        // see.
        int firstLine = contentText.getLayout().getLineForVertical(
                scrollView.getScrollY());
        // Lines per entry default to 4 when no entry count is known; otherwise one line is
        // subtracted before dividing, e.g. 21 lines and 5 entries give (21-1)/5 = 4.
        int linesPerEntry = 4;
        if (entryCount > 0) {
            linesPerEntry = (contentText.getLineCount() - 1) / entryCount;
        }

        if (firstLine > 0) {
            firstLine -= firstLine % linesPerEntry;
        }

        Logger.debug("LogInfo", "son_line_num = " + linesPerEntry);
        // Character offset at the left edge of that line, the start of the copied text.
        int strStart = contentText.getLayout().getOffsetForHorizontal(firstLine, 0);
        // Line index of the last line of the third entry from the start, e.g. 8 + (4*3 - 1) = 19.
        // It is clamped to the last line and then turned into the character offset at the line's
        // right edge.
        int strEnd = firstLine + (linesPerEntry * 3 - 1);
        if (strEnd >= contentText.getLineCount()) {
            strEnd = contentText.getLineCount() - 1;
        }
        strEnd = contentText.getLayout().getOffsetForHorizontal(strEnd, contentText.getWidth());
        String copiedText = contentText.getText().subSequence(strStart,
                strEnd).toString();
        Logger.debug("LogInfo", "Other TextContent -> " + copiedText);

        // Only the report is throttled; the clipboard copy and its toast happen on every tap.
        if (canReportCopy()) {
            //report copy
            LogReportControl.reportLogInfo(context, selectedTag, copiedText);
        }

        if (copyToClipboard(copiedText)) {
            ToastUtil.showResString(context, "unlock_copy_info_success");
        } else {
            ToastUtil.showResString(context, "unlock_copy_info_fail");
        }
    }

    /**
     * Allows a report when more than 10,000 ms of uptime have passed since the last allowed one,
     * and then records the new time. E.g. with lastCopyTime 50,000, a call at 58,000 is refused
     * and one at 60,001 is allowed.
     */
    private boolean canReportCopy() {
        boolean canReport;

        if (lastCopyTime + 10 * 1000 < SystemClock.uptimeMillis()) {
            canReport = true;
            lastCopyTime = SystemClock.uptimeMillis();

        } else {
            Logger.warn(TAG + " isCopyReportClicks -> false");
            canReport = false;
        }
        return canReport;
    }

    /**
     * Only logs; this screen starts no login request of its own to react to.
     */
    @Override
    public void onLoginSuccess(int code, BaseResponse response) {
        Logger.debug("edit pwd successfully, so dismiss the dialog's content view");
    }

    @Override
    public void onLoginError(int requestCode, ErrorCodes.SdkError error) {
    }

    @Override
    protected void initViews() {

        // The layout is resolved by name once and then set as the dialog content; every view below
        // is found in that inflated layout.
        if (layoutId == 0) {
            layoutId = ResourceUtil.getLayoutId(activity, "unlock_layout_loginfo");
        }
        dialog.setContentView(layoutId);

        if (backIconId == 0) {
            backIconId = ResourceUtil.getViewId(activity, "loginfo_back_iv");
        }

        if (titleTextId == 0) {
            titleTextId = ResourceUtil.getViewId(activity, "loginfo_title_tv");
        }

        if (failedOrderIconId == 0) {
            failedOrderIconId = ResourceUtil.getViewId(activity, "loginfo_failed_order_iv");
        }

        if (failedOrderTextId == 0) {
            failedOrderTextId = ResourceUtil.getViewId(activity, "loginfo_failed_order_tv");
        }

        if (networkStateIconId == 0) {
            networkStateIconId = ResourceUtil.getViewId(activity, "loginfo_network_state_iv");
        }

        if (networkStateTextId == 0) {
            networkStateTextId = ResourceUtil.getViewId(activity, "loginfo_network_state_tv");
        }

        if (abnormalErrorIconId == 0) {
            abnormalErrorIconId = ResourceUtil.getViewId(activity, "loginfo_abnormal_error_iv");
        }
        if (abnormalErrorTextId == 0) {
            abnormalErrorTextId = ResourceUtil.getViewId(activity, "loginfo_abnormal_error_tv");
        }

        if (scrollViewId == 0) {
            scrollViewId = ResourceUtil.getViewId(activity, "loginfo_scrollview");
        }
        if (contentTextId == 0) {
            contentTextId = ResourceUtil.getViewId(activity, "loginfo_content_tv");
        }

        if (confirmButtonId == 0) {
            confirmButtonId = ResourceUtil.getViewId(activity, "loginfo_confirmcopy_btn");
        }
        if (versionCodeTextId == 0) {
            versionCodeTextId = ResourceUtil.getViewId(activity, "loginfo_version_code_tv");
        }

        //init
        backIcon = (ImageView) dialog.findViewById(backIconId);
        titleText = (TextView) dialog.findViewById(titleTextId);

        failedOrderIcon = (ImageView) dialog.findViewById(failedOrderIconId);
        failedOrderText = (TextView) dialog.findViewById(failedOrderTextId);

        networkStateIcon = (ImageView) dialog.findViewById(networkStateIconId);
        networkStateText = (TextView) dialog.findViewById(networkStateTextId);

        abnormalErrorIcon = (ImageView) dialog.findViewById(abnormalErrorIconId);
        abnormalErrorText = (TextView) dialog.findViewById(abnormalErrorTextId);

        scrollView = (ScrollView) dialog.findViewById(scrollViewId);
        contentText = (TextView) dialog.findViewById(contentTextId);

        confirmButton = (Button) dialog.findViewById(confirmButtonId);
        versionText = (TextView) dialog.findViewById(versionCodeTextId);

        // The order here matters: restoreInput opens whichever icon is first.
        tabIcons = new ImageView[]{failedOrderIcon, networkStateIcon, abnormalErrorIcon};

        // Each tab view and the back icon route both clicks and touches to this layout, while the
        // content text only gets a click listener.
        backIcon.setOnClickListener(this);
        backIcon.setOnTouchListener(this);

        failedOrderIcon.setOnClickListener(this);
        failedOrderIcon.setOnTouchListener(this);

        failedOrderText.setOnClickListener(this);
        failedOrderText.setOnTouchListener(this);

        networkStateIcon.setOnClickListener(this);
        networkStateIcon.setOnTouchListener(this);

        networkStateText.setOnClickListener(this);
        networkStateText.setOnTouchListener(this);

        abnormalErrorIcon.setOnClickListener(this);
        abnormalErrorIcon.setOnTouchListener(this);

        abnormalErrorText.setOnClickListener(this);
        abnormalErrorText.setOnTouchListener(this);

        contentText.setOnClickListener(this);

        // The confirm button text uses a color selector from ColorUtil built from two named
        // colors.
        confirmButton.setTextColor(ColorUtil.getColorSelector(context, "unlock_white", "unlock_pressed_orange"));
        confirmButton.setOnClickListener(this);
        confirmButton.setOnTouchListener(this);

        // Tags must be set before restoreInput runs, because selectTab stores the selected tab's
        // tag.
        failedOrderIcon.setTag(LogInfoTags.GOOGLE_ORDER_TAG);
        failedOrderText.setTag(LogInfoTags.GOOGLE_ORDER_TAG);

        networkStateIcon.setTag(LogInfoTags.NETWORK_STATE_TAG);
        networkStateText.setTag(LogInfoTags.NETWORK_STATE_TAG);

        abnormalErrorIcon.setTag(LogInfoTags.ABNORMAL_ERROR_TAG);
        abnormalErrorText.setTag(LogInfoTags.ABNORMAL_ERROR_TAG);

        setTextByKey(dialog, "loginfo_title_tv", "unlock_loginfo_tv_title");

        failedOrderText.setText(ResourceUtil.getString(context, "unlock_google_order"));

        networkStateText.setText(ResourceUtil.getString(context, "unlock_network_state"));

        abnormalErrorText.setText(ResourceUtil.getString(context, "unlock_abnormal_error"));

        confirmButton.setText(ResourceUtil.getString(context, "unlock_button_confirmcopy"));

        setTextByKey(dialog, "loginfo_version_name_tv", "unlock_sdk_version_name");
        char[] num_arry = "6000".toCharArray();
        String sdk_version = "";
        for (char num : num_arry) {
            sdk_version += num + ".";
        }
        sdk_version = sdk_version.substring(0, sdk_version.length() - 1);
        versionText.setText(sdk_version);

        // A second label for the app version is created in code and added after versionText in its
        // parent LinearLayout with a 5 dp left margin. getTextSize returns pixels while
        // setTextSize(float) expects sp, hence the px2sp conversion.
        TextView appVersionText = new TextView(context);
        appVersionText.setText("[ " + AppConfig.getAppVersion(context) + " ]");
        appVersionText.setTextSize(DensityUtil.px2sp(context, versionText.getTextSize()));
        appVersionText.setTextColor(versionText.getCurrentTextColor());
        LinearLayout layout_version = (LinearLayout) versionText.getParent();
        int leftMargin = DensityUtil.dip2px(context, 5.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftMargin;
        layout_version.addView(appVersionText, params);

        // A rebuilt view has no tab selected yet, so the default tab is filled again.
        selectedTag = "";
        restoreInput();
    }

    @Override
    protected void attachPresenter() {
    }

    @Override
    protected void saveInput() {
    }

    @Override
    protected void restoreInput() {
        // Guards against a call before initViews has built the icon array.
        if (tabIcons == null || tabIcons.length < 1) {
            return;
        }
        ImageView icon = tabIcons[0];
        // Identity checks map the first icon to its tab method, so reordering tabIcons changes
        // which tab opens by default.
        if (failedOrderIcon == icon) {
            showGoogleOrders(icon);
        } else if (networkStateIcon == icon) {
            showNetworkState(icon);
        } else if (abnormalErrorIcon == icon) {
            showAbnormalError(icon);
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    public void onClick(View v) {
        // An icon and its label lead to the same tab method; taps on other views, such as the
        // content text, do nothing here.
        if (backIcon == v) {
            goBack();

        } else if (failedOrderIcon == v || failedOrderText == v) {
            showGoogleOrders(v);

        } else if (networkStateIcon == v || networkStateText == v) {
            showNetworkState(v);

        } else if (abnormalErrorIcon == v || abnormalErrorText == v) {
            showAbnormalError(v);

        } else if (confirmButton == v) {
            copyContent();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Touches on a tab icon are handed to the base handler as touches on that tab's label. A
        // touch on the back icon is passed on for the title as well as for the icon itself.
        if (failedOrderIcon == v) {
            v = failedOrderText;
        } else if (networkStateIcon == v) {
            v = networkStateText;
        } else if (abnormalErrorIcon == v) {
            v = abnormalErrorText;
        } else if (backIcon == v) {
            // the back icon also gives touch feedback to the title
            super.onTouch(titleText, e);
        }
        return super.onTouch(v, e);
    }
}
