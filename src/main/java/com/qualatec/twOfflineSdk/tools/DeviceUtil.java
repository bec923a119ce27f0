/*
 * Orientation helpers: one reports landscape from the current configuration, the other inflates
 * the layout for a given orientation.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

public class DeviceUtil {

    public static boolean isLandScape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 按屏幕方向加载横屏或竖屏布局
     */
    public static View setSDKDialogScreen(boolean isLandscape, LayoutInflater inflater,
                                          int portraitLayout, int landscapeLayout) {
        // Inflated without a parent, so the root's layout params are ignored until the caller
        // attaches the view.
        return inflater.inflate(isLandscape ? landscapeLayout : portraitLayout, null);
    }
}
