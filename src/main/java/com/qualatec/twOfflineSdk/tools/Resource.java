/*
 * Looks up resources by name at run time within the host app's package, so SDK code needs no
 * compiled R references. Each getter only fixes the resource type.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;

/**
 * 按名称查找资源id，找不到时为0
 */
public class Resource {

    private static int getIdentifier(Context context, String name, String type) {
        // Searches only context.getPackageName(), so the SDK's resources must be merged into the
        // app's package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyle(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }
}
