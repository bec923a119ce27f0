/*
 * Wraps the SingleOperateCenter recharge library behind two static calls that share state.
 * initGame configures the library with the game key, game name and the activity's orientation, and
 * registers a listener that turns recharge results into pay callbacks. payGame stores the order
 * number and price in static fields and starts a recharge. The listener reads those fields, so
 * each result is reported against the order the latest payGame stored, and initGame must have run
 * for payGame to do anything but report failure.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.qualatec.twOfflineSdk.callback.CallbackManager;
import com.qualatec.twOfflineSdk.tools.DeviceUtil;
import com.qualatec.twOfflineSdk.tools.LogUtils;

public class GameManager {

    /**
     * Set only by initGame; stays null if the library class cannot be loaded, which payGame treats
     * as a failed payment.
     */
    public static SingleOperateCenter mOpeCenter = null;
    public static Handler callback = null;
    /**
     * Written by payGame and read by the recharge listener to fill the callback's order ids and
     * price.
     */
    private static String orderNum = null;
    private static String realPrice = null;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void initGame(Activity mContext, String gameKey, String gameName) {
        try {
            LogUtils.i("gameKey---"+gameKey+"gameName---"+gameName);
            // Class.forName throws when the library is absent, so the catch below prints a message
            // and mOpeCenter keeps its null value.
            Class gameCs = Class.forName("cn.m4399.operate.SingleOperateCenter");
            if(gameCs != null){
                // Portrait by default, switched to landscape when DeviceUtil reports the activity
                // as landscape.
                int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                if(DeviceUtil.isLandScape(mContext)){
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                mOpeCenter = SingleOperateCenter.getInstance();
                //填入申请到的游戏key和游戏名
                new OperateCenterConfig.Builder(mContext)
                .setDebugEnabled(false)     
                .setOrientation(orientation)     
                .setSupportExcess(false)
                .setGameKey(gameKey)
                .setGameName(gameName).build();
                
                //初始化OperateCenter
                SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
                    @Override
                    public boolean notifyDeliverGoods(boolean success, RechargeOrder order) {
                        return true;
                    }
    
                    @Override
                    public void onRechargeFinished(boolean success, String msg) {
                        LogUtils.i("Pay: [" + success + ", " + msg + "]");
                        // Success maps to code 9999 and failure to 1000, the same codes BaseProxy
                        // uses.
                        if (success) {
                            LogUtils.i("支付成功");
                            CallbackManager.onPayCallBack(9999, "支付成功", orderNum,
                                    orderNum, realPrice);
                            System.out.println("Pay Success-------");
                        } else {
                            LogUtils.i("支付失败");
                            CallbackManager.onPayCallBack(1000, "支付失败", orderNum,
                                    orderNum, realPrice);
                        }
                    }
    
                };
                
                // 初始化
                mOpeCenter.init(mContext, singleRechargeListener);
            }else{
                System.out.println("m4399 gameCs is null");
            }
        }catch(Exception e){
            System.out.println("cn.m4399.operate.SingleOperateCenter Not faild Class!");
        }
    }
    


    public static void payGame(Activity mContext, String price, String productName, String orderNumber) {
        // Stored first so that both the listener and the failure paths below report this order and
        // price.
        orderNum = orderNumber;
        realPrice = price;
        try {
            if (mOpeCenter == null) {
                System.out.println("mOpeCenter is " + mOpeCenter + " ,price" + price);
                LogUtils.i("支付失败");
                CallbackManager.onPayCallBack(1000, "支付失败", orderNumber,
                        orderNumber, realPrice);
            } else {
                // Drops the fraction by cutting at the first dot, e.g. "6.00" becomes "6"; a price
                // without a dot makes indexOf return -1, substring throws, and the catch reports
                // failure, as does a null price.
                String s = price.substring(0, price.indexOf("."));
                LogUtils.i("price--"+s);
                LogUtils.i("productName--"+productName);
                mOpeCenter.recharge(mContext, s , productName);
            }
        } catch (Exception e) {
            CallbackManager.onPayCallBack(1000, "支付失败", orderNumber,
                    orderNumber, realPrice);
        }
    }  
    
}
