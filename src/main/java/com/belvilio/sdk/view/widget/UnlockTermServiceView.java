/*
 * Terms-of-service row with a check image, a leading sentence and the clickable terms text. The
 * check state lives only in termIvClicked, which starts as checked, and updateTermIv redraws the
 * image from it after each toggle. Taps on the terms text go to the OnTvClickListener, and taps on
 * the image or the leading sentence flip the check. Both texts get pressed and normal colours,
 * resolved by resource name at construction.
 */
package com.belvilio.sdk.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * 服务条款控件：勾选框 + "我已阅读并同意" + 可点击的条款文字。<br>
 * 布局 unlock_view_termservice（unlock_term_click_iv, unlock_term_hint_begin_tv, unlock_term_click_tv）。
 * 勾选框默认已勾选，点击勾选框或前半句文字切换。
 */
public class UnlockTermServiceView extends LinearLayout implements View.OnClickListener {

    public interface OnTvClickListener {
        void onTvClick(View view);
    }

    private ImageView termClickIv;
    private TextView termHintBeginTv;
    private TextView termClickTv;
    /**
     * This starts as true, so isTermIvClicked reports agreement until the user unticks the box.
     */
    private boolean termIvClicked = true;
    private OnTvClickListener onTvClickListener;

    public UnlockTermServiceView(Context context) {
        this(context, null);
    }

    public UnlockTermServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "unlock_view_termservice"), this, true);
        termClickIv = (ImageView) findViewById(ResourceUtil.getViewId(context, "unlock_term_click_iv"));
        termHintBeginTv = (TextView) findViewById(ResourceUtil.getViewId(context, "unlock_term_hint_begin_tv"));
        termClickTv = (TextView) findViewById(ResourceUtil.getViewId(context, "unlock_term_click_tv"));

        // Each text gets its own pressed and normal colour pair.
        termHintBeginTv.setTextColor(colorSelector(context, "unlock_term_begin_color", "unlock_term_begin_pressed_color"));
        termClickTv.setTextColor(colorSelector(context, "unlock_term_click_color", "unlock_term_click_pressed_color"));
        updateTermIv();

        termClickIv.setOnClickListener(this);
        termHintBeginTv.setOnClickListener(this);
        termClickTv.setOnClickListener(this);
    }

    public boolean isTermIvClicked() {
        return termIvClicked;
    }

    public void setOnTvClickListener(OnTvClickListener listener) {
        this.onTvClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the terms text is forwarded, and nothing happens for it when no listener is set.
        if (v == termClickTv) {
            if (onTvClickListener != null) {
                onTvClickListener.onTvClick(v);
            }
        } else {
            // Every other view registered here, meaning the image and the leading sentence, flips
            // the check state.
            termIvClicked = !termIvClicked;
            updateTermIv();
        }
    }

    private void updateTermIv() {
        termClickIv.setImageResource(ResourceUtil.getDrawableId(getContext(),
                termIvClicked ? "unlock_term_clicked" : "unlock_term_unclicked"));
    }

    /**
     * The pressed spec must come before the empty spec. ColorStateList takes the first matching
     * entry, and an empty spec matches every state, so reversing the order would hide the pressed
     * colour.
     */
    private static ColorStateList colorSelector(Context context, String normal, String pressed) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{colorByName(context, pressed), colorByName(context, normal)});
    }

    /**
     * The colour is looked up by name at runtime, and a name with no matching resource makes
     * getColor throw Resources.NotFoundException.
     */
    private static int colorByName(Context context, String name) {
        return context.getResources().getColor(
                context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }
}
