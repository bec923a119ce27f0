/*
 * Base class for the SDK object. Subclasses supply the lifecycle hooks, launch, init and the two
 * payment calls; this class implements the shared offline flows. Login picks a configured type and
 * returns a per-type user id kept in SharedPreferences. Pay looks up the goods, filters its ways
 * by the current SIM and hands them to the selection dialog, which calls back into carrierPay or
 * channelPay. Exit asks for confirmation. Results reach the game through CallbackManager, and the
 * static storage and redeem helpers answer their callback synchronously.
 */
package com.qualatec.twOfflineSdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.carrier.CarrierManager;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.Resource;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.qualatec.twOfflineSdk.ui.TwMultiPayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK及各运营商实现类的基类
 */
public abstract class TwOfflineSDKImpl {
    /**
     * Login ids and game storage share this one preferences file, so storage keys must avoid the
     * tw_userId_ prefix.
     */
    private static final String PREFS_NAME = "twOfflineSdk";

    /**
     * Set by doPay before the dialog opens. curPayWay is set when the player taps a way, just
     * before carrierPay or channelPay runs.
     */
    private Goods curPayGood;
    private PayWay curPayWay;

    public abstract void launch(Application application);

    public abstract void init(Activity activity, String appId);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    /**
     * The dialog calls this for ids that CarrierType.getEnum recognizes and calls channelPay for
     * every other id.
     */
    public abstract void carrierPay(PayWay payWay, String orderNumber, Activity activity);

    public abstract void channelPay(PayWay payWay, String orderNumber, Activity activity);

    public Goods getCurPayGood() {
        return curPayGood;
    }

    public void setCurPayGood(Goods curPayGood) {
        this.curPayGood = curPayGood;
    }

    public PayWay getCurPayWay() {
        return curPayWay;
    }

    public void setCurPayWay(PayWay curPayWay) {
        this.curPayWay = curPayWay;
    }

    /**
     * 支付方式的图标 tw_[id]zf，没有时为0
     */
    public int getPayIconByType(Context mContext, String id) {
        // The id is lowercased, so id CU looks up the drawable tw_cuzf; a null id throws here.
        return Resource.getDrawable(mContext, "tw_" + id.toLowerCase() + "zf");
    }

    public void doInit(Activity activity, String paramInfo, TwOfflineCallback initCallBack) {
        // Reports success at once with code 4000; subclasses may override this.
        CallbackManager.onInitCallBack(4000, "初始化成功");
    }

    /**
     * 弹框选择登录方式
     */
    public void loginQualatec(final Activity activity) {
        // Works on a copy, so a config reload while the dialog is open cannot shift the index the
        // click uses.
        final List<LoginTypeBean> loginTypes = getLoginTypeList();
        String[] names = new String[loginTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = loginTypes.get(i).getName();
        }
        new AlertDialog.Builder(activity).setTitle("选择登录方式").setCancelable(false)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, so it indexes the same copied list the names
                        // came from.
                        doLoginWithoutUI(activity, null, loginTypes.get(which).getType());
                    }
                }).show();
    }

    /**
     * 以该登录方式的本机用户登录，用户id首次登录时生成并保存
     */
    public void doLoginWithoutUI(Activity activity, TwOfflineCallback loginCallback, int loginType) {
        // Uses the first configured entry with this type; duplicate types resolve to that entry.
        for (LoginTypeBean bean : getLoginTypeList()) {
            if (bean.getType() == loginType) {
                SharedPreferences sp = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                // One id per login type, for example tw_userId_1 for type 1.
                String key = "tw_userId_" + loginType;
                String userId = sp.getString(key, null);
                if (userId == null) {
                    // Created on the first login. apply writes to disk in the background but
                    // updates the in-memory value at once, so an immediate second login reads the
                    // same id.
                    userId = UUID.randomUUID().toString();
                    sp.edit().putString(key, userId).apply();
                }
                // Code 3000 with the user id, the type's display name as userName and the type as
                // text, for example "1".
                CallbackManager.onLoginCallBack(3000, userId, bean.getName(), String.valueOf(loginType));
                return;
            }
        }
        // For an unknown type, code 3001 is sent with empty fields.
        CallbackManager.onLoginCallBack(3001, "", "", "");
    }

    public List<LoginTypeBean> getLoginTypeList() {
        // Returns a copy, so callers cannot change the configured list.
        return new ArrayList<LoginTypeBean>(QualatecPayConfig.getLoginTypes());
    }

    /**
     * 弹出支付方式选择框：渠道支付，以及当前SIM卡的运营商支付
     */
    public void doPay(String payCode, String orderNumber, Activity activity) {
        Goods good = QualatecPayConfig.getPayGood(payCode);
        if (good == null) {
            // An unknown payCode reports code 1000 and uses the order number as both order and
            // trade number; no dialog opens.
            CallbackManager.onPayCallBack(1000, "参数错误", orderNumber, orderNumber, "");
            return;
        }
        // Stored before the dialog opens, so subclasses can read the goods inside carrierPay or
        // channelPay.
        setCurPayGood(good);
        // getPayConfig is null until loadPayConfig has run, so doPay needs the config loaded
        // first.
        PayWay carrierPayWay = QualatecPayConfig.getPayConfig().getCurCarrierPayWay();
        List<PayWay> payWays = new ArrayList<PayWay>();
        // Keeps every channel way and only the operator way that matches the SIM. Example:
        // carriers [CT], a SIM of CT's operator and goods ways CU, CT and a channel id, so the
        // dialog shows CT and the channel way. With no recognized SIM, only the channel ways
        // remain.
        for (PayWay payWay : good.getPayWays()) {
            if (CarrierManager.CarrierType.getEnum(payWay.getId()) == null
                    || (carrierPayWay != null && carrierPayWay.getId().equals(payWay.getId()))) {
                payWays.add(payWay);
            }
        }
        // The dialog object is shared, and this call makes it use this Activity for the dialog and
        // for the pay calls.
        TwMultiPayDialog.getMultiPayDialog(activity).doPayDialog(orderNumber, good, payWays, this);
    }

    /**
     * 退出确认框
     */
    public void exit(Activity activity) {
        // The dialog cannot be cancelled, so each call reports exactly one of 5000 (confirm) or
        // 5001 (cancel).
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallbackManager.onExitCallBack(5000);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallbackManager.onExitCallBack(5001);
                    }
                }).show();
    }

    public String getDeclareMsg(Context context) {
        // Reads and parses the config asset on every call; a missing tag or a read failure gives
        // an empty string.
        String declareMsg = Tools.getValueFromAssetsByParamName(context, QualatecPayConfig.CONFIG_FILE, "declareMsg");
        return declareMsg == null ? "" : declareMsg;
    }

    private static SharedPreferences getGamePreferences() {
        // Requires setGameContext to have been called; a null game context fails here.
        return QualatecPayConfig.getGameContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value, TwStorageSetCallBack callback) {
        // Saved with apply and then reported as a success at once, on the calling thread, before
        // the write reaches disk.
        getGamePreferences().edit().putString(key, value).apply();
        callback.onSuccess(key);
    }

    public static void get(String key, TwStorageGetCallBack callback) {
        // A key that was never set still goes through onSuccess, with null as the value.
        callback.onSuccess(key, getGamePreferences().getString(key, null));
    }

    public static void redeemCode(String redeemCode, TwRedeemCallback callback) {
        // Exact, case-sensitive lookup. Codes are not consumed, so the same code succeeds every
        // time.
        String payCode = QualatecPayConfig.getRedeemPayCode(redeemCode);
        if (payCode != null) {
            callback.onSuccess(redeemCode, payCode);
        } else {
            // Any code not in the config gets error 10061.
            callback.onError(10061, "Unknown");
        }
    }
}
