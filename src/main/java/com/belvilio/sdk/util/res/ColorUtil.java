/*
 * Builds two-state color lists and drawables from resource names resolved at runtime. It attaches
 * them to a child view so the child follows its parent's pressed state. Both selectors list the
 * pressed state before the empty catch-all state, because Android uses the first entry that
 * matches. The apply methods find the child by its id name and do nothing when it is absent or of
 * another view type.
 */
package com.belvilio.sdk.util.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * 按资源名生成按下/普通两种状态的文字颜色和背景图
 */
public class ColorUtil {

    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    private static final int[] STATE_NORMAL = new int[]{};

    private static int getColorValue(Context context, String colorName) {
        // getIdentifier returns 0 for an unknown name, and getColor(0) then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        return context.getResources().getColor(id);
    }

    private static Drawable getDrawable(Context context, String drawableName) {
        return context.getResources().getDrawable(ResourceUtil.getDrawableId(context, drawableName));
    }

    /**
     * 文字颜色：按下时 pressedColor，其余 normalColor（颜色资源名）
     */
    public static ColorStateList getColorSelector(Context context, String normalColor, String pressedColor) {
        // While pressed, the view's state set contains state_pressed, so the first entry matches
        // and pressedColor is used. Otherwise only the empty entry matches, giving normalColor.
        // Swapping the order would hide the pressed color.
        int[][] states = new int[][]{STATE_PRESSED, STATE_NORMAL};
        int[] colors = new int[]{getColorValue(context, pressedColor), getColorValue(context, normalColor)};
        return new ColorStateList(states, colors);
    }

    /**
     * 背景：按下时 pressedDrawable，其余 normalDrawable（图片资源名）
     */
    public static Drawable getDrawableSelector(Context context, String normalDrawable, String pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, getDrawable(context, pressedDrawable));
        drawable.addState(STATE_NORMAL, getDrawable(context, normalDrawable));
        return drawable;
    }

    /**
     * parent 中名为 childIdName 的文字随 parent 的按下状态变色
     */
    public static void applyTextColor(Context context, ViewGroup parent, String childIdName, String normalColor, String pressedColor) {
        View child = parent.findViewById(ResourceUtil.getViewId(context, childIdName));
        if (child instanceof TextView) {
            // Duplicating the parent's state makes the child report pressed whenever the parent is
            // pressed, even though the touch lands on the parent.
            child.setDuplicateParentStateEnabled(true);
            ((TextView) child).setTextColor(getColorSelector(context, normalColor, pressedColor));
        }
    }

    /**
     * parent 中名为 childIdName 的图标随 parent 的按下状态换图
     */
    public static void applyIconColor(Context context, ViewGroup parent, String childIdName, String normalDrawable, String pressedDrawable) {
        View child = parent.findViewById(ResourceUtil.getViewId(context, childIdName));
        if (child instanceof ImageView) {
            child.setDuplicateParentStateEnabled(true);
            ((ImageView) child).setImageDrawable(getDrawableSelector(context, normalDrawable, pressedDrawable));
        }
    }
}
