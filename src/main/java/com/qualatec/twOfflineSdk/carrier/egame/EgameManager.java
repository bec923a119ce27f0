/*
 * Carrier implementation for the Egame billing SDK, used as a TwOfflineSDKImpl. init starts
 * EgamePay and the GameManager singleton; carrierPay either charges right away or first shows
 * EgameMultiPayDialog, depending on SimpleManager.isCtSwitch. doEgamePay maps Egame results to
 * 9999 success, 1000 failure and 2000 cancel through CallbackManager, with a toast and a shared
 * progress dialog around the charge. exit hands the quit prompt to EgamePay, and the lifecycle
 * hooks and channelPay do nothing.
 */
package com.qualatec.twOfflineSdk.carrier.egame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.egamemanager.GameManager;
import cn.play.egamemanager.SDKInitCallback;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.simplesdk.SimpleManager;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 中国电信Egame实现类
 */
public class EgameManager extends TwOfflineSDKImpl {
	

	/**
	 * Set in init and created on demand in doEgamePay when init never ran.
	 */
	private static GameManager gamemanager = null;
	/**
	 * Created on demand and set back to null on dismissal, so each payment builds a new dialog for
	 * the Activity it is given.
	 */
	private static EgameProgressDialog progressDialog = null;

	@Override
	public void launch(Application context) {
		
	}

	@Override
	public void init(final Activity context, String paramInfo) {
		// Failures are only logged; they do not reach the init callback from here.
		try {
			// 1. 初始化EgamePay计费SDK
			EgamePay.init(context);
			LogUtils.i("EgamePay 初始化 成功");
			
			// 2. 创建 gameManager，对游戏状态进行监测，实现对游戏的管理
			gamemanager = GameManager.getInstantce();

			// Both outcomes of GameManager initialisation are only logged.
			gamemanager.init(context, new SDKInitCallback() {
				@Override
				public void InitFailed(int errorCode) {
					LogUtils.i("GameManager 初始化失败：" + errorCode);
				}

				@Override
				public void InitSucceed() {
					LogUtils.i("GameManager 初始化 成功");
				}
			});

		} catch (Exception e) {
			LogUtils.w("EgamePay init catched exceptions:" + e.getMessage());
		}
	}

	@Override
	public void onResume(Activity context) {
	}

	@Override
	public void onPause(Activity context) {
	}

	@Override
	public void onStop(Activity context) {
	}

	@Override
	public void onDestroy(Activity context) {
	}

	@Override
	public void onRestart(Activity context) {
	}

	@Override
	public void onStart(Activity context) {
	}

	@Override
	public void onCreate(Activity context) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void carrierPay(PayWay targetPayWay, String orderNumber,
			final Activity activity) {
		LogUtils.i("EgamePay 开始支付");
		Goods targetGood = getCurPayGood();
		LogUtils.i("当前商品价格为："+targetGood.getPrice());
		// With the switch on the charge starts directly; otherwise the dialog asks first and its
		// confirm button calls doEgamePay.
		if (SimpleManager.isCtSwitch()) {
			doEgamePay(targetPayWay, orderNumber, activity);
		} else {
			EgameMultiPayDialog.getMultiPayDialog(activity).doPayDialog(orderNumber, targetGood, targetPayWay);
		}
	}
	

	@Override
	public void channelPay(PayWay targetPayWay, String orderNumber,
			Activity activity) {
	}

	/**
	 * Egame支付主函数
	 * @param payway 通道信息
	 * @param orderNumber 订单号
	 * @param activity 上下文
	 */
	public static void doEgamePay(final PayWay payway, final String orderNumber,
			final Activity activity) {
		// The pay way's fee code is sent as "toolsAlias", and "priority" asks Egame to charge by
		// SMS.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", payway.getFeeCode());
		//短信选择支付
		payParams.put("priority", "sms");
		// 显示付费进度界面
		startProgressDialog(activity);
		try {
			// Covers payments made when init did not run or failed before the manager was created.
			if(gamemanager == null){
				gamemanager = GameManager.getInstantce();
			}
			gamemanager.EGamePay(payParams, new EgamePayListener() {
				/**
				 * 支付成功回调
				 */
				@Override
				public void paySuccess(Map<String, String> params) {
					LogUtils.i("电信支付成功");
					showPayResultInfo(activity,"支付成功");
					// Success reports the order number in both order fields together with the pay
					// way's real price.
					CallbackManager.onPayCallBack(9999, "支付成功", orderNumber, orderNumber,
							payway.getRealPrice());
					// Every outcome dismisses the progress dialog after reporting, so the next
					// payment creates a fresh one.
					stopProgressDialog();
				}

				/**
				 * 支付失败回调
				 */
				@Override
				public void payFailed(Map<String, String> params, int error) {
					LogUtils.w("电信支付失败，错误代码："+error);
					showPayResultInfo(activity,"支付失败");
					CallbackManager.onPayCallBack(1000, "支付失败 ",
							orderNumber, orderNumber, payway.getRealPrice());
					stopProgressDialog();
				}

				/**
				 * 支付取消时的回调
				 */
				@Override
				public void payCancel(Map<String, String> params) {
					LogUtils.i("电信支付取消");
					showPayResultInfo(activity, "支付取消");
					CallbackManager.onPayCallBack(2000, "支付取消",
							orderNumber, orderNumber, payway.getRealPrice());
					stopProgressDialog();
				}

			});
		} catch (Exception e) {
			// A synchronous exception is reported exactly like payFailed, with code 1000.
			LogUtils.w("电信支付异常:"+e.getMessage());
			showPayResultInfo(activity,"支付失败");
			CallbackManager.onPayCallBack(1000, "支付失败",
					orderNumber, orderNumber, payway.getRealPrice());
			stopProgressDialog();
		}
	}

	private static void showPayResultInfo(final Activity context, final String info) {
		// Posted to the UI thread so the pay listeners can call it from whatever thread they run
		// on.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, info, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void exit(final Activity activity) {

		try {
			// 退出监听器
			EgamePay.exit(activity,new EgameExitListener() {
				/**
				 * 确认退出回调
				 */
				@Override
				public void exit() {
					// 5000 means the player confirmed quitting; cancel below reports 5001 and the
					// game keeps running.
					CallbackManager.onExitCallBack(5000);
				}
	
				/**
				 * 关闭退出窗口 回到游戏状态
				 */
				@Override
				public void cancel() {
					CallbackManager.onExitCallBack(5001);
				}
			});
		} catch (Exception e) {
			// If the Egame exit prompt throws, the base class exit handling runs instead.
			super.exit(activity);
			
			LogUtils.w("电信退出异常:"+e.getMessage());
		}
	}

	/**
	 * 显示Loading视图
	 */
	private static void startProgressDialog(Context context) {
		// An existing dialog is reused; stopProgressDialog nulls it, so normally one is built per
		// payment.
		if (progressDialog == null) {
			progressDialog = EgameProgressDialog.createDialog(context);
		}
		progressDialog.show();
	}

	/**
	 * 关闭Loading视图
	 */
	private static void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
