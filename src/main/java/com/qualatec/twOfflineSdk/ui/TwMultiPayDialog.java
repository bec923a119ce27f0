/*
 * Payment-way picker. One shared instance builds a new dialog on each doPayDialog call, showing
 * the goods name, the price and one button per given way. The close image reports a cancel through
 * the pay callback. A button stores its way on the SDK object and dispatches to carrierPay for
 * operator ids or channelPay otherwise. getMultiPayDialog must run before doPayDialog because it
 * sets the Activity the dialog is built on.
 */
package com.qualatec.twOfflineSdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.carrier.CarrierManager;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Resource;

import java.util.List;

/**
 * 支付方式选择框，全局一个实例，使用最近一次传入的Activity
 */
public class TwMultiPayDialog {
    /**
     * Created on first use and then reused for every later call.
     */
    private static TwMultiPayDialog multiPayDialog;
    private Dialog dialog;
    /**
     * Overwritten by each getMultiPayDialog call; the dialog and the pay calls use whatever
     * Activity is here.
     */
    private Activity context;

    public static TwMultiPayDialog getMultiPayDialog(Activity context) {
        if (multiPayDialog == null) {
            multiPayDialog = new TwMultiPayDialog();
        }
        multiPayDialog.context = context;
        return multiPayDialog;
    }

    public void dismissDialog() {
        // Acts only on the most recently built dialog; an earlier one replaced by a newer call is
        // not reached.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.w("dialog.dismiss:" + e.getMessage());
            }
        }
    }

    public void doPayDialog(final String orderNumber, Goods payGoods, List<PayWay> payWays,
                            final TwOfflineSDKImpl sdk) {
        LogUtils.i("打开支付方式选择界面");
        // A new Dialog on each call; the field now points to it, so dismissDialog acts on this
        // one.
        dialog = new Dialog(context, Resource.getStyle(context, "MyDialog"));
        // The layout tw_multi_pay_dialog and the view ids used below must exist in the app's
        // resources, because unknown names resolve to 0.
        View dialogView = LayoutInflater.from(context).inflate(Resource.getLayout(context, "tw_multi_pay_dialog"), null);
        ((TextView) dialogView.findViewById(Resource.getId(context, "tw_goodsName"))).setText(payGoods.getGoodsName());
        ((TextView) dialogView.findViewById(Resource.getId(context, "tw_goodsPrice"))).setText(payGoods.getPrice() + "元");
        dialogView.findViewById(Resource.getId(context, "closeImg")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Cancel reports code 2000 with the order number as both order and trade number;
                // the null price leaves price out of the JSON.
                CallbackManager.onPayCallBack(2000, "支付取消", orderNumber, orderNumber, null);
            }
        });
        LinearLayout payWayList = dialogView.findViewById(Resource.getId(context, "tw_payWayList"));
        // One button per way, in list order; an empty list shows only the goods and the close
        // image.
        for (final PayWay payWay : payWays) {
            Button payButton = new Button(context);
            payButton.setText(payWay.getName());
            // The icon goes on the left; a 0 from getPayIconByType means no icon.
            payButton.setCompoundDrawablesWithIntrinsicBounds(sdk.getPayIconByType(context, payWay.getId()), 0, 0, 0);
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    // Recorded so that carrierPay or channelPay can read it through getCurPayWay.
                    sdk.setCurPayWay(payWay);
                    // The same test doPay used to filter: a recognized operator id such as CT goes
                    // to carrierPay, and anything else to channelPay.
                    if (CarrierManager.CarrierType.getEnum(payWay.getId()) != null) {
                        // context is read when the button is tapped, so a newer getMultiPayDialog
                        // call in between changes which Activity is passed.
                        sdk.carrierPay(payWay, orderNumber, context);
                    } else {
                        sdk.channelPay(payWay, orderNumber, context);
                    }
                }
            });
            payWayList.addView(payButton);
        }
        dialog.setContentView(dialogView);
        // Cannot be cancelled: only the close image or a payment button ends it, and each reports
        // or starts a result.
        dialog.setCancelable(false);
        dialog.show();
    }
}
