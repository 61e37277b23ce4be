/*
 * Title bar with a back control on the left, a title in the middle and a close control on the
 * right. The constructor inflates the layout, gives both icons pressed-state drawables and takes
 * clicks on the left and right containers, not on the icons. onClick forwards each side to its own
 * listener type, so callers register back and close separately. Only the left side can be hidden,
 * through setLeftLlVisibility.
 */
package com.belvilio.sdk.view.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * 标题栏控件：左侧返回、中间标题、右侧关闭。<br>
 * 布局 unlock_view_title（unlock_title_left_ll/iv, unlock_title_text_tv, unlock_title_right_ll/iv）。
 */
public class UnlockTitleView extends LinearLayout implements View.OnClickListener {

    /**
     * This interface and OnIvRightClickListener have the same method, but they are separate types,
     * so each side needs its own registration.
     */
    public interface OnIvLeftClickListener {
        void onIvClick(View view);
    }

    public interface OnIvRightClickListener {
        void onIvClick(View view);
    }

    private View leftLl;
    private View rightLl;
    private TextView titleTv;
    private OnIvLeftClickListener onIvLeftClickListener;
    private OnIvRightClickListener onIvRightClickListener;

    public UnlockTitleView(Context context) {
        this(context, null);
    }

    public UnlockTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "unlock_view_title"), this, true);
        // The click listeners below attach to these containers, so a tap anywhere in a container
        // counts.
        leftLl = findViewById(ResourceUtil.getViewId(context, "unlock_title_left_ll"));
        rightLl = findViewById(ResourceUtil.getViewId(context, "unlock_title_right_ll"));
        titleTv = (TextView) findViewById(ResourceUtil.getViewId(context, "unlock_title_text_tv"));
        ImageView leftIv = (ImageView) findViewById(ResourceUtil.getViewId(context, "unlock_title_left_iv"));
        ImageView rightIv = (ImageView) findViewById(ResourceUtil.getViewId(context, "unlock_title_right_iv"));

        // The back icon and the close icon each switch between their normal and pressed images.
        leftIv.setImageDrawable(pressedSelector(context, "unlock_web_back", "unlock_web_back_pressed"));
        rightIv.setImageDrawable(pressedSelector(context, "unlock_web_close_uncolor", "unlock_web_close_uncolor_pressed"));
        leftLl.setOnClickListener(this);
        rightLl.setOnClickListener(this);
    }

    /**
     * Only the left side can be hidden; the right side stays visible.
     */
    public void setLeftLlVisibility(int visibility) {
        leftLl.setVisibility(visibility);
    }

    public void setTitleContent(String title) {
        titleTv.setText(title);
    }

    public void setOnIvLeftClickListener(OnIvLeftClickListener listener) {
        this.onIvLeftClickListener = listener;
    }

    public void setOnIvRightClickListener(OnIvRightClickListener listener) {
        this.onIvRightClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener for the side that was tapped, the click is ignored.
        if (v == leftLl && onIvLeftClickListener != null) {
            onIvLeftClickListener.onIvClick(v);
        } else if (v == rightLl && onIvRightClickListener != null) {
            onIvRightClickListener.onIvClick(v);
        }
    }

    private static StateListDrawable pressedSelector(Context context, String normal, String pressed) {
        // ImageView 在父布局 (ll) 被按下时同样显示按下图
        StateListDrawable selector = new StateListDrawable();
        // Pressed is added first, because StateListDrawable uses the first matching state, and the
        // empty state that follows matches everything else.
        selector.addState(new int[]{android.R.attr.state_pressed},
                context.getResources().getDrawable(ResourceUtil.getDrawableId(context, pressed)));
        selector.addState(new int[]{}, context.getResources().getDrawable(ResourceUtil.getDrawableId(context, normal)));
        return selector;
    }
}
