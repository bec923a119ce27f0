/*
 * Specializes BaseProxy so that channel payments go through GameManager's recharge flow, and adds
 * a splash logo and recharge setup to init. init first runs BaseProxy's init, which syncs and
 * forwards to the carrier, then shows the splash. It then reads appKey and gameName from
 * twOfflinePay.xml in assets and passes them to GameManager.initGame. The lifecycle overrides are
 * empty, so unlike BaseProxy nothing is forwarded to the carrier delegate for those events.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.DeviceUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.Resource;
import com.qualatec.twOfflineSdk.tools.Tools;

public class QualatecProxy extends BaseProxy {

    @Override
    public void channelPay(PayWay payWay, String orderNumber, Activity activity) {
        LogUtils.i("进行渠道支付");
        // The product name comes from the good set on this proxy; the payment result arrives later
        // through GameManager's listener, not from this call.
        GameManager.payGame(activity, payWay.getRealPrice(),this.getCurPayGood().getGoodsName(),orderNumber);
    }

    @Override
    public void launch(Application application) {
        super.launch(application);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public int getPayIconByType(Context mContext, String id) {
        // Returns the same drawable, looked up by name, for every pay way id.
        return Resource.getDrawable(mContext, "tw_4399zf");
    }

    @Override
    public void init(Activity activity, String appId) {
        super.init(activity, appId);
        LogUtils.i("4399闪屏开始");
        //设置4399闪屏
        Tools.setChannelLogo(activity, DeviceUtil.isLandScape(activity), Resource.getDrawable(activity, "channel_splash_l"), Resource.getDrawable(activity, "channel_splash_p"), new TwOfflineCallback() {
            @Override
            public void onResponse(int is4399LogoEnd, String result) {
                LogUtils.i("4399闪屏结束");
            }
        });
        try {
            // 获取打包单机游戏配置信息
            String appKey = Tools.getValueFromAssetsByParamName(activity, "twOfflinePay.xml", "appKey");
            String gameName = Tools.getValueFromAssetsByParamName(activity, "twOfflinePay.xml", "gameName");
            // 初始化单机支付
            GameManager.initGame(activity,appKey,gameName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
