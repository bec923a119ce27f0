/*
 * Static entry point that games call: it keeps one TwOfflineSDKImpl obtained from
 * SDKConfig.getTwOfflineSDKInstance and forwards init, login, pay, exit and Activity lifecycle
 * events to it. Each public call first registers its callback with CallbackManager, then either
 * delegates or, with no implementation stored, reports a failure code straight through that
 * callback. login, pay, destory and getDeclareMsg only delegate after init or a lifecycle reload
 * has stored an instance. onCreate, onStart and onResume reload the instance themselves, while the
 * other lifecycle methods use whatever is stored and log any exception, including a null
 * dereference. Storage, redeem code and goods lookups go through static methods and
 * QualatecPayConfig and never touch the stored instance.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.SDKConfig;
import com.qualatec.twOfflineSdk.ui.TwMultiPayDialog;

import java.util.List;

/**
 * SDK入口类
 */
public class TwOfflineSDK {

	/**
	 * Shared implementation; assigned by init, onCreate, onStart and onResume, and left at its
	 * previous value when the lookup throws.
	 */
	static TwOfflineSDKImpl twOfflineSDK;
	/**
	 *为了在SDK内部保存MainActivity
	 */
	public static Activity mainActivity;

	/**
	 * 初始化接口，游戏启动时调用
	 */
	public static void init(final Activity context, final String paramInfo,
			final TwOfflineCallback initCallBack) {
		// Registered before the lookup so the failure paths below can report 4001 through this
		// callback.
		CallbackManager.setInitCallBack(initCallBack);
		// The game context is kept in QualatecPayConfig, where getDeclareMsg and onDestroy read it
		// back later.
		QualatecPayConfig.setGameContext(context);
		try {
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(context);
		} catch (Exception e) {
			LogUtils.w("初始化失败："+e.getMessage());
			CallbackManager.onInitCallBack(4001, "");
			return;
		}
		// A lookup that returns null without throwing also ends in 4001.
		if (twOfflineSDK != null) {
			context.runOnUiThread(new Runnable() {
				/**
				 * 为了保证初始化过程在主线程中运行
				 */
				@Override
				public void run() {
					// init on the implementation runs first and outside the try, so only a doInit
					// exception is turned into a 4001 result.
					twOfflineSDK.init(context, paramInfo);
					try {
						CallbackManager.setInitCallBack(initCallBack);
						twOfflineSDK.doInit(context, paramInfo, initCallBack);
					} catch (Exception e) {
						LogUtils.w("初始化失败："+e.getMessage());
						CallbackManager.onInitCallBack(4001, "");
					}
				}
			});
		} else {
			CallbackManager.onInitCallBack(4001, "");
		}

	}

	/**
	 * 登录接口
	 */
	public static void login(final Activity context, TwOfflineCallback loginCallback) {
		CallbackManager.setLoginCallBack(loginCallback);
		
		if(twOfflineSDK != null){
			twOfflineSDK.loginQualatec(context);
		}else{
			// Without an instance login fails at once with code 3001 and empty user fields.
			CallbackManager.onLoginCallBack(3001, "", "", "");
		}
	}

	/**
	 * 支付接口
	 */
	public static void pay(final String payCode,
						   final String orderNumber, final Activity activity,
						   TwOfflineCallback payCallback) {

		// Stored before the check so the code 1000 failure below reaches this callback.
		CallbackManager.setPayCallBack(payCallback);
		LogUtils.i("支付开始 payCode：" + payCode + " orderNumber:"
				+ orderNumber);
		if (twOfflineSDK != null) {
			// doPay is posted to the UI thread, so pay returns before payment starts and the
			// result arrives later through CallbackManager.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					twOfflineSDK.doPay(payCode, orderNumber, activity);
				}
			});
		} else {
			// The order number fills both order fields of the result and the price is left empty.
			CallbackManager.onPayCallBack(1000, "参数错误",
					orderNumber, orderNumber, "");
		}

	}

	/**
	 * Same flow as the other pay overload, with gameBak stored in QualatecPayConfig before the
	 * payment is posted.
	 */
	public static void pay(final String payCode,
						   final String orderNumber, final String gameBak,final Activity activity,
						   TwOfflineCallback payCallback) {

		CallbackManager.setPayCallBack(payCallback);
		LogUtils.i("支付开始 payCode：" + payCode + " orderNumber:"
				+ orderNumber+" gameBak:"+gameBak);
		// gameBak is kept in QualatecPayConfig rather than passed to doPay. The other pay overload
		// never clears it, so it stays set for later payments.
		QualatecPayConfig.setGameBak(gameBak);
		if (twOfflineSDK != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					twOfflineSDK.doPay(payCode, orderNumber, activity);
				}
			});
		} else {
			CallbackManager.onPayCallBack(1000, "参数错误",
					orderNumber, orderNumber, "");
		}

	}

	/**
	 * 销毁接口。游戏退出之前必须要调取此接口
	 */
	public static void destory(final Activity context, TwOfflineCallback exitCallback) {
		// With no instance the exit result 5000 is sent at once instead of showing any exit
		// prompt.
		CallbackManager.setExitCallBack(exitCallback);
		if (twOfflineSDK != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					twOfflineSDK.exit(context);
				}
			});
		} else {
			CallbackManager.onExitCallBack(5000);
		}
	}

	/**
	 * android生命周期接口，在MainActivity的对应生命周期中调取
	 */
	public static void onResume(final Activity activity) {
		LogUtils.i("TwOfflineSDK mainActivity onResume");
		try {
			// Reloads the instance on every resume; if this throws, the old field value is used by
			// the call below.
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(activity);
		} catch (Exception e) {
			LogUtils.w("onResume失败："+e.getMessage());
		}
		try {
			// A null instance here raises a NullPointerException that is only logged.
			twOfflineSDK.onResume(activity);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onPause(final Activity activity) {
		LogUtils.i("TwOfflineSDK mainActivity onPause");
		try {
			twOfflineSDK.onPause(activity);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onStop(final Activity activity) {
		LogUtils.i("TwOfflineSDK mainActivity onStop");
		try {
			twOfflineSDK.onStop(activity);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onDestroy(final Activity activity) {
		LogUtils.i("TwOfflineSDK mainActivity onDestroy");
		try {
			// Cleared before the calls that can throw, so mainActivity is null even if the rest
			// fails.
			mainActivity = null;
			twOfflineSDK.onDestroy(activity);
			// Dismisses the multi-pay dialog bound to the stored game context, not the Activity
			// passed in.
			TwMultiPayDialog.getMultiPayDialog((Activity) QualatecPayConfig
					.getGameContext()).dismissDialog();
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onRestart(final Activity activity) {
		LogUtils.i("TwOfflineSDK mainActivity onRestart");
		try {
			twOfflineSDK.onRestart(activity);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onStart(final Activity activity) {
		LogUtils.i("TwOfflineSDK mainActivity onStart");
		try {
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(activity);
		} catch (Exception e) {
			LogUtils.w("onResume失败："+e.getMessage());
		}
		try {
			twOfflineSDK.onStart(activity);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onCreate(final Activity activity) {
		try {
			twOfflineSDK = SDKConfig.getTwOfflineSDKInstance(activity);
		} catch (Exception e) {
			LogUtils.w("onCreate failed："+e.getMessage());
		}
		try {
			// mainActivity is set even when the lookup above failed.
			mainActivity = activity;
			LogUtils.i("TwOfflineSDK mainActivity onCreate");
			twOfflineSDK.onCreate(activity);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		LogUtils.i("TwOfflineSDK mainActivity onActivityResult");
		try {
			twOfflineSDK.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			LogUtils.w(e.getMessage());
		}
	}

	public static void onNewIntent(Intent intent) {
		LogUtils.i("TwOfflineSDK mainActivity onNewIntent");
		try {
			// Exceptions here are dropped without a log, unlike the other lifecycle methods.
			twOfflineSDK.onNewIntent(intent); 
		} catch (Exception e) {
		}
	}

	/**
	 * 获取免费支付声明信息的接口
	 * 
	 * @return FreeDeclareInfo : 空：非免费支付方式;非空：字符串，需要游戏中展现;
	 */
	public static String getDeclareMsg() {
		// Empty string when no instance is stored; per the doc above, empty means the pay way is
		// not free.
		if (twOfflineSDK != null) {
			return twOfflineSDK.getDeclareMsg(QualatecPayConfig
					.getGameContext());
		} else
			return "";

	}

	/**
	 * 通过支付ID 获取Goods
	 */
	public static Goods getGoodsById(String payCode) {
		Goods good = null;
		try {
			// A lookup that throws yields null to the caller.
			good = QualatecPayConfig.getPayGood(payCode);
		} catch (Exception e) {
			LogUtils.w("TwOfflineSDK", "do getGoodsById catched exception "
					+ (e == null ? "" : e.getMessage()));
		}
		return good;
	}

	/**
	 * 无界面登录接口
	 */
	public static void loginWithoutUI(Activity activity,TwOfflineCallback loginCallback,int loginType) {
		CallbackManager.setLoginCallBack(loginCallback);
		if(twOfflineSDK != null){
			// Without an instance only a warning is logged and the login callback is never called.
			twOfflineSDK.doLoginWithoutUI(activity, loginCallback, loginType);
		}else{
			LogUtils.w("loginWithoutUI failed");
		}
	}

	public static List<LoginTypeBean> getLoginTypeList() {
		List<LoginTypeBean> result = null;
		if(twOfflineSDK != null){
			// Stays null when no instance is stored.
			result = twOfflineSDK.getLoginTypeList();
		}else{
			LogUtils.w("getLoginTypeList return null");
		}
		return result;
	}


	/**
	 * 本地存储(set)
	 */
	public static void set(String key , String value , TwStorageSetCallBack callback){
		
		try {
			TwOfflineSDKImpl.set(key, value, callback);
		} catch (Exception e) {
			LogUtils.e("TwOfflineSDK", "do set catched exception "
					+ (e == null ? "" : e.getMessage()));
			// Any exception is reported to the caller as error 1005 for the same key.
			callback.onError(key, 1005);
		}
	}

	/**
	 *本地存储（get）
	 * @param key
	 */
	public static void  get(String key,TwStorageGetCallBack callback){
		try {
			TwOfflineSDKImpl.get(key,callback);
		} catch (Exception e) {
			LogUtils.e("TwOfflineSDK", "do get catched exception "
					+ (e == null ? "" : e.getMessage()));
			// Same error mapping as set: code 1005 with the key.
			callback.onError(key, 1005);
		}
	}

	/**
	 * 兑换码
	 * @param redeemCode 兑换码
	 * @param callback 回调接口
	 */
	public static void redeemCode(String redeemCode,TwRedeemCallback callback){
		try {
			TwOfflineSDKImpl.redeemCode(redeemCode, callback);
		} catch (Exception e) {
			LogUtils.e("TwOfflineSDK", "do redeemCode catched exception "
					+ (e == null ? "" : e.getMessage()));
			// Any exception becomes error 10061 with the message "Unknown".
			callback.onError(10061, "Unknown");
		}
	}
	
	/**
	 * 获取游戏当前支付通道类型
	 */
	public static String getCarrierPayType(){
		try {
			// "unknown" is returned when the config, the pay way or its id is missing, or when
			// anything throws.
			PayWay payWay=QualatecPayConfig.getPayConfig().getCurCarrierPayWay();
			if(payWay!=null&&payWay.getId()!=null){
				LogUtils.i("getCarrierPayType:"+payWay.getId());
				return  payWay.getId();
			}
		} catch (Exception e) {
			LogUtils.e("do getCarrierPayType catched exception "
					+ (e == null ? "" : e.getMessage()));
		}
		return "unknown";
	}
	
	/**
	 * 获取渠道ID
	 */
	public static String getChannelId(){
		try {
			// Same fallback as getCarrierPayType: "unknown" for a null id or any exception.
			String channelId=QualatecPayConfig.getPayConfig().getChannelsId();
			if(channelId!=null){
				LogUtils.i("getChannelId:"+channelId);
				return channelId;
			}
		} catch (Exception e) {
			LogUtils.e("do getChannelId catched exception "
					+ (e == null ? "" : e.getMessage()));
		}
		return "unknown";
	}
}
