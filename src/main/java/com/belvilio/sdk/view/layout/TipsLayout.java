/*
 * Fills a TipsDialog with a title, a message and two buttons. The first button closes the tips and
 * leaves the screen underneath, and the second switches the same dialog to password retrieval and
 * shows it again.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.TipsDialog;

/**
 * Tips shown when the login is refused with code 102: try again, or retrieve the password.
 */
public class TipsLayout extends BaseLayout {

    private TipsDialog dialog;

    private Button againBtn;
    private Button pwdBtn;

    public TipsLayout(TipsDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    protected void initViews() {
        // The layout is set first so the button and text lookups below find their views.
        dialog.setContentView(ResourceUtil.getLayoutId(context, "unlock_layout_tipsretrieve"));

        againBtn = (Button) dialog.findViewById(ResourceUtil.getViewId(context, "tipsretrieve_again_btn"));
        pwdBtn = (Button) dialog.findViewById(ResourceUtil.getViewId(context, "tipsretrieve_pwd_btn"));

        setTextByKey(dialog, "tipsretrieve_tips_title_tv", "unlock_tips_title");
        setTextByKey(dialog, "tipsretrieve_tips_content_tv", "unlock_tipsretrieve_content");
        // Button labels are set from string ids looked up by name, not from literal text.
        againBtn.setText(ResourceUtil.getStringId(context, "unlock_tips_again_item"));
        pwdBtn.setText(ResourceUtil.getStringId(context, "unlock_tips_pwd_item"));

        againBtn.setOnClickListener(this);
        pwdBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button is matched by identity, and any other view that routes here is ignored.
        if (againBtn == v) {
            // Back to the login screen underneath.
            dialog.dismissTips();
        } else if (pwdBtn == v) {
            // showRetrievePwd dismisses the dialog and attaches the retrieval layout.
            dialog.showRetrievePwd();
            // This reopens the dialog that showRetrievePwd just closed, now showing the retrieval
            // content.
            dialog.show();
        }
    }
}
