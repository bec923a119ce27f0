/*
 * Loading dialog shown during an operator payment: a bare spinner in the MyDialog style that the
 * back key cannot dismiss.
 */
package com.qualatec.twOfflineSdk.carrier.egame;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.qualatec.twOfflineSdk.tools.Resource;

/**
 * 电信支付进行中的Loading视图
 */
public class EgameProgressDialog extends Dialog {

    public EgameProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static EgameProgressDialog createDialog(Context context) {
        // getStyle returns 0 when the app has no MyDialog style, and Dialog then falls back to the
        // context's default dialog theme.
        EgameProgressDialog dialog = new EgameProgressDialog(context, Resource.getStyle(context, "MyDialog"));
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
