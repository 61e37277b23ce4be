/*
 * Fills the tips dialog with a fixed title and message from string resources. Only the confirm
 * button gets a listener, and closing is left to the dialog's dismissTips.
 */
package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvilio.sdk.util.resource.ResourceUtil;
import com.belvilio.sdk.view.dialog.TipsDialog;

/**
 * Tips with a single confirm button that closes them.
 */
public class AltTipsLayout extends BaseLayout {

    /**
     * The dialog this layout fills; its content view is replaced on each attach.
     */
    private TipsDialog dialog;

    private Button confirmBtn;

    public AltTipsLayout(TipsDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    protected void initViews() {
        // The content view has to be set first, because the lookups and setTextByKey calls below
        // search it.
        dialog.setContentView(ResourceUtil.getLayoutId(context, "unlock_layout_tipsprompt"));

        confirmBtn = (Button) dialog.findViewById(ResourceUtil.getViewId(context, "tipsprompt_confirm_btn"));

        setTextByKey(dialog, "tipsprompt_tips_title_tv", "unlock_tips_title");
        setTextByKey(dialog, "tipsprompt_tips_content_tv", "unlock_tipsprompt_content");
        confirmBtn.setText(ResourceUtil.getStringId(context, "unlock_button_confirm"));

        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (confirmBtn == v) {
            // Clicks on any other view are ignored.
            dialog.dismissTips();
        }
    }
}
