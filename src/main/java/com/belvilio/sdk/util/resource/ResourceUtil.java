/*
 * Each typed getter passes its resource type to one private lookup, which asks the Context's
 * Resources for the name inside the Context's own package.
 */
package com.belvilio.sdk.util.resource;

import android.content.Context;

/**
 * 按名称查找资源id（布局、控件id、字符串、图片、样式），找不到时返回0
 */
public class ResourceUtil {

    /**
     * A name that exists only under another type, or only in another package, gives 0; for
     * example, getLayoutId with the name of a view id.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /**
     * 按名称取字符串，找不到时返回 ""
     */
    public static String getString(Context context, String name) {
        // The 0 check comes first because Context.getString with id 0 throws
        // Resources.NotFoundException.
        int id = getStringId(context, name);
        return id == 0 ? "" : context.getString(id);
    }
}
