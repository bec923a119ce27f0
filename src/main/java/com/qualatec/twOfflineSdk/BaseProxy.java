/*
 * Routes SDK lifecycle and payment calls to one carrier implementation chosen at run time from the
 * pay configuration. syncCarrierService reads the current carrier pay way, maps its id to a class
 * name constant, and instantiates that class by reflection into carrierService. Both the
 * constructor and init run it, so init picks up a configuration that changed after construction.
 * The lifecycle forwards and carrierPay go to that stored instance and do nothing or report
 * failure when it is null. launch differs: in CHANNEL mode it builds and launches separate
 * instances chosen by the SIM operator instead of using carrierService.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.carrier.CarrierConstant;
import com.qualatec.twOfflineSdk.carrier.CarrierManager;
import com.qualatec.twOfflineSdk.paycfg.PayConfigUtil;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.SimUtils;

public class BaseProxy extends TwOfflineSDKImpl {

    /**
     * Carrier implementation found by syncCarrierService; it stays null when the config has no
     * carrier pay way, the id maps to no known type, or reflection fails, and each forwarding
     * method checks for that before calling it.
     */
    private TwOfflineSDKImpl carrierService;

    public BaseProxy() {
        if (carrierService == null) {
            syncCarrierService();
        }
    }

    /**
     * 同步当前运营商
     */
    public void syncCarrierService() {
        PayWay carrierPayWay = QualatecPayConfig.getPayConfig().getCurCarrierPayWay();
        if (carrierPayWay != null) {
            CarrierManager.CarrierType curType = CarrierManager.CarrierType.getEnum(carrierPayWay.getId());
            // An id that matches no carrier type yields a null type rather than an exception, and
            // this is logged as having no carrier payment.
            if (curType == null) {
                LogUtils.i("没有运营商支付");
            } else {
                LogUtils.i("当前运营商：" + curType);
                String implementClass = null;
                switch (curType) {
                    case MM:
                        implementClass = CarrierConstant.MOBILEMARKET;
                        break;
                    case CM:
                        implementClass = CarrierConstant.GAMEHALL;
                        break;
                    case CU:
                        implementClass = CarrierConstant.UNICOM;
                        break;
                    case CT:
                        implementClass = CarrierConstant.EGAME;
                        break;
                    default:
                        LogUtils.i("没有运营商支付");
                        break;
                }
                // Null here only after the default branch; a class that is missing or is not a
                // TwOfflineSDKImpl throws, is logged, and leaves carrierService at whatever value
                // it already had.
                if (implementClass != null) {
                    try {
                        carrierService = (TwOfflineSDKImpl)Class
                            .forName(implementClass).newInstance();
                    } catch (Exception e) {
                        LogUtils.w("实例化运营商实现类失败:" + e.getMessage());
                    }
                }
            }
        } else {
            // carrierService is not reset on this path, so an instance from an earlier sync stays
            // in use.
            LogUtils.i("没有运营商支付");
        }
    }
    
    /**
     * In CHANNEL mode, launches carriers by SIM operator code: CHINAMOBILE launches both the
     * MOBILEMARKET and GAMEHALL classes, CHINATELECOM launches EGAME, and CHINAUNICOM launches
     * UNICOM, each in its own try so one failing class does not stop the next. These instances are
     * local and never stored, so later lifecycle and payment calls still go to carrierService.
     */
    private void initAllCarrier(Application application) {
        PayConfigUtil.ChannelType type = PayConfigUtil.ChannelType.getEnum(QualatecPayConfig.getPayConfig().getOperator());
        if (type.equals(PayConfigUtil.ChannelType.CHANNEL)) {
            String op = QualatecPayConfig.getSimState().getOperator();
            // A null SIM operator launches nothing in CHANNEL mode.
            if (op != null) {
                if (op.equals(SimUtils.OPERATOR.CHINAMOBILE.getCode())) {
                    TwOfflineSDKImpl mmService;
                    try {
                        mmService = (TwOfflineSDKImpl)Class.forName(CarrierConstant.MOBILEMARKET).newInstance();
                        if(mmService != null){
                            LogUtils.i("实例化mmService成功！");
                            mmService.launch(application);
                        }
                    } catch (Exception e) {
                        LogUtils.w("实例化运营商实现类失败:" + e.getMessage());
                    }
                    TwOfflineSDKImpl cmService;
                    try {
                        cmService = (TwOfflineSDKImpl)Class.forName(CarrierConstant.GAMEHALL).newInstance();
                        if(cmService != null){
                            LogUtils.i("实例化cmService成功！");
                            cmService.launch(application);
                        }
                    } catch (Exception e) {
                        LogUtils.w("实例化运营商实现类失败:" + e.getMessage());
                    }
                } else if (op.equals(SimUtils.OPERATOR.CHINATELECOM.getCode())) {
                    TwOfflineSDKImpl ctService;
                    try {
                        ctService = (TwOfflineSDKImpl)Class.forName(CarrierConstant.EGAME).newInstance();
                        if(ctService != null){
                            LogUtils.i("实例化ctService成功！");
                            ctService.launch(application);
                        }
                    } catch (Exception e) {
                        LogUtils.w("实例化运营商实现类失败:" + e.getMessage());
                    }
                } else if (op.equals(SimUtils.OPERATOR.CHINAUNICOM.getCode())) {
                    TwOfflineSDKImpl cuService;
                    try {
                        cuService = (TwOfflineSDKImpl)Class.forName(CarrierConstant.UNICOM).newInstance();
                        if(cuService != null){
                            LogUtils.i("实例化cuService成功！");
                            cuService.launch(application);
                        }
                    } catch (Exception e) {
                        LogUtils.w("实例化运营商实现类失败:" + e.getMessage());
                    }
                }
            }
        } else {
            // Outside CHANNEL mode, only the instance picked by syncCarrierService is launched,
            // and only if one was created.
            if (carrierService != null)
                carrierService.launch(application);
        }
    }

    @Override
    public void launch(Application application) {
        initAllCarrier(application);
    }

    @Override
    public void onResume(Activity activity) {
        if (carrierService != null) {
            carrierService.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (carrierService != null) {
            carrierService.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (carrierService != null) {
            carrierService.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (carrierService != null) {
            carrierService.onDestroy(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (carrierService != null) {
            carrierService.onRestart(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (carrierService != null) {
            carrierService.onStart(activity);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (carrierService != null) {
            carrierService.onCreate(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (carrierService != null) {
            carrierService.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (carrierService != null) {
            carrierService.onNewIntent(intent);
        }
    }

    /**
     * Re-syncing before forwarding makes carrierService match the configuration at init time
     * rather than at construction; init reaches the delegate only when an instance exists.
     */
    @Override
    public void init(Activity activity, String appId) {
        syncCarrierService();// 动态重新获取最新运营商信息
        if (carrierService != null) {
            carrierService.init(activity, appId);
        }
    }

    @Override
    public void carrierPay(PayWay payWay, String orderNumber, Activity activity) {
        LogUtils.i("进行运营商支付");
        if (carrierService != null) {
            // The current good and pay way are held on this proxy, so they are copied to the
            // delegate before it pays.
            carrierService.setCurPayGood(this.getCurPayGood());
            carrierService.setCurPayWay(this.getCurPayWay());
            carrierService.carrierPay(payWay, orderNumber, activity);
        } else {
            LogUtils.w("carrierService is null");
            // Code 1000 signals failure to the pay callback; the order number fills both id
            // arguments and the price comes from the pay way's real price.
            CallbackManager.onPayCallBack(1000, "支付失败", orderNumber, orderNumber,
                    payWay.getRealPrice());
        }
    }

    @Override
    public void channelPay(PayWay payWay, String orderNumber, Activity activity) {
        // Reports success code 9999 at once with no payment step; QualatecProxy overrides this to
        // run the recharge flow.
        CallbackManager.onPayCallBack(9999, "支付成功", orderNumber, orderNumber,
              payWay.getRealPrice());
    }

}
