/*
 * Confirmation dialog shown before an Egame charge. doPayDialog inflates a portrait or landscape
 * layout to suit the screen, fills in the goods name, the price and a customer-service number read
 * from the twOfflinePay.xml asset, and keeps the order number and pay way in fields for the click
 * listener. The close button dismisses it and reports cancel code 2000; the confirm button
 * dismisses it and starts EgameManager.doEgamePay.
 */
package com.qualatec.twOfflineSdk.carrier.egame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.DeviceUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Resource;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * A single instance is shared. Each getMultiPayDialog call hands it the calling Activity, which
 * the next dialog is shown on.
 */
public class EgameMultiPayDialog {
	/**
	 * Set to true each time the dialog is shown; only setOpened sets it back.
	 */
	private boolean isOpened = false;
	private static EgameMultiPayDialog multiPayDialog;
	private Dialog dialog;
	private Activity context;
	private View dialogView;
	private PayWay payWay;
	private String orderNumber;
	private View payView;

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				LogUtils.w("dialog.dismiss:"+e.getMessage());
			}
		}
	}

	public EgameMultiPayDialog(Activity context) {
		this.context = context;
	}

	public boolean isOpened() {
		return isOpened;
	}

	public void setOpened(boolean opened) {
		this.isOpened = opened;
	}

	public static EgameMultiPayDialog getMultiPayDialog(Activity context) {
		if (multiPayDialog == null) {
			multiPayDialog = new EgameMultiPayDialog(context);
		}
		multiPayDialog.context = context;
		return multiPayDialog;
	}

	private Dialog getDialog(Context context) {
		// Each call builds a new Dialog and replaces the field, so dismissDialog only reaches the
		// latest one.
		dialog = new Dialog(context, Resource.getStyle(context, "MyDialog"));
	
		return dialog;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// View ids are looked up by resource name through Resource when the click happens.
			if (v.getId() == Resource.getId(context, "closeImg")) {
				dismissDialog();
				// Cancel is reported with the stored order number in both fields and no price.
				CallbackManager.onPayCallBack(2000, "支付取消", orderNumber,
						orderNumber, null);
			} else if (v.getId() == Resource.getId(context, "tw_pay_confirm")) {
				dismissDialog();
				EgameManager.doEgamePay(payWay, orderNumber,
						context);
			}
		}
	};

	public void doPayDialog(final String orderNumber, Goods payGoods,
			final PayWay payway) {
		LogUtils.i("打开支付界面");
		isOpened = true;// 标识支付界面已经显示
		this.orderNumber = orderNumber;
		this.payWay = payway;

		LayoutInflater inflater = LayoutInflater.from(context);
		dialog = getDialog(context);
		// The landscape layout is used when DeviceUtil reports landscape, otherwise the portrait
		// one.
		dialogView = DeviceUtil.setSDKDialogScreen(DeviceUtil.isLandScape(context), inflater,
				Resource.getLayout(context, "egame_offline_dialog_p"), Resource.getLayout(context,"egame_offline_dialog_l"));
		payView = dialogView.findViewById(Resource.getId(context, "payView"));

		dialog.setContentView(dialogView);

		dialog.show();
		// Not cancelable, so the back key cannot close it and only the two buttons end the dialog
		// with a result.
		dialog.setCancelable(false);
		// Listeners and texts are set after show, on the views of the layout just inflated.
		setPayAmount(payGoods);
	}

	private void setPayAmount(Goods good) {
		dialogView.findViewById(Resource.getId(context, "closeImg"))
				.setOnClickListener(clickListener);
		dialogView.findViewById(Resource.getId(context, "tw_pay_confirm"))
				.setOnClickListener(clickListener);

		TextView goodsNameTxt = payView.findViewById(Resource
				.getId(context, "tw_goodsName"));
		TextView goodsPriceTxt = payView.findViewById(Resource
				.getId(context, "tw_goodsPrice"));
		TextView serviceNumTxt = payView.findViewById(Resource
				.getId(context, "tw_pay_tel"));

		goodsNameTxt.setText(good.getGoodsName());
		// The price gets a fixed per-time suffix, e.g. a price of 2 shows as "2元/次".
		goodsPriceTxt.setText(good.getPrice() + "元/次");
		// The number is read from the telephone entry of the twOfflinePay.xml asset on each
		// display.
		String telephone = Tools.getValueFromAssetsByParamName(context,"twOfflinePay.xml", "telephone");
		serviceNumTxt.setText("客服电话:" + telephone);

	}

}
