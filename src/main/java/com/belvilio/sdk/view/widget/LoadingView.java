/*
 * Shows a full-screen translucent dialog with a centred image that rotates while it is visible.
 * The view is built in code rather than inflated. The animation starts in show and is cleared in
 * dismiss, so each showing restarts it. canShow lets callers skip showing when the host activity
 * is finishing or the dialog is already up.
 */
package com.belvilio.sdk.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * 加载中对话框：全屏透明，中间一个旋转的 unlock_loading 图（动画 unlock_loading_rotate）。
 */
public class LoadingView extends Dialog {

    private Activity activity;
    private ImageView loadingIv;

    public LoadingView(Activity activity, boolean cancelable) {
        // The translucent fullscreen theme leaves the host screen visible behind the spinner.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        // The back key cancels only when the caller asks for it, and touches outside never cancel.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        loadingIv = new ImageView(activity);
        loadingIv.setImageResource(ResourceUtil.getDrawableId(activity, "unlock_loading"));
        FrameLayout root = new FrameLayout(activity);
        root.addView(loadingIv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    /**
     * 宿主 Activity 还在且自身未显示时才能显示
     */
    public boolean canShow() {
        return activity != null && !activity.isFinishing() && !isShowing();
    }

    @Override
    public void show() {
        super.show();
        // The rotation is looked up by name at runtime from the anim resources and started only
        // after the window is shown.
        loadingIv.startAnimation(AnimationUtils.loadAnimation(activity, activity.getResources()
                .getIdentifier("unlock_loading_rotate", "anim", activity.getPackageName())));
    }

    @Override
    public void dismiss() {
        // Clearing first stops the rotation on a view that is being removed, and the next show
        // starts it again.
        loadingIv.clearAnimation();
        super.dismiss();
    }
}
