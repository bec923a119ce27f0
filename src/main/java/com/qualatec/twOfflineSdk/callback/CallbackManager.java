/*
 * Keeps one game callback per flow (init, login, pay, exit) in static fields and delivers results
 * to it. Each on...CallBack method builds the result text, which is JSON for login and pay and
 * empty for exit, logs it and passes it on. A flow whose callback was never set is only logged.
 * Each setter replaces the previous callback, so only the most recently registered one receives
 * results.
 */
package com.qualatec.twOfflineSdk.callback;

import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存游戏的回调，并把结果交给它
 */
public class CallbackManager {
    private static TwOfflineCallback initCallBack;
    private static TwOfflineCallback loginCallBack;
    private static TwOfflineCallback payCallBack;
    private static TwOfflineCallback exitCallBack;

    public static void setInitCallBack(TwOfflineCallback callback) {
        initCallBack = callback;
    }

    public static void setLoginCallBack(TwOfflineCallback callback) {
        loginCallBack = callback;
    }

    public static void setPayCallBack(TwOfflineCallback callback) {
        payCallBack = callback;
    }

    public static void setExitCallBack(TwOfflineCallback callback) {
        exitCallBack = callback;
    }

    private static void respond(TwOfflineCallback callback, int code, String result) {
        LogUtils.i("callback " + code + " " + result);
        if (callback != null) {
            callback.onResponse(code, result);
        }
    }

    public static void onInitCallBack(int code, String msg) {
        respond(initCallBack, code, msg);
    }

    public static void onLoginCallBack(int code, String userId, String userName, String loginType) {
        // Values are put as given; JSONObject.put removes the key when the value is null, so a
        // null field is simply absent from the text.
        JSONObject result = new JSONObject();
        try {
            result.put("userId", userId);
            result.put("userName", userName);
            result.put("loginType", loginType);
        } catch (JSONException e) {
            LogUtils.w(e.getMessage());
        }
        respond(loginCallBack, code, result.toString());
    }

    public static void onPayCallBack(int code, String msg, String orderNumber, String tradeNumber,
                                     String price) {
        JSONObject result = new JSONObject();
        try {
            result.put("msg", msg);
            result.put("orderNumber", orderNumber);
            result.put("tradeNumber", tradeNumber);
            result.put("price", price);
            // Echoes whatever setGameBak last stored; a null value leaves the key out.
            result.put("gameBak", QualatecPayConfig.getGameBak());
        } catch (JSONException e) {
            LogUtils.w(e.getMessage());
        }
        respond(payCallBack, code, result.toString());
    }

    public static void onExitCallBack(int code) {
        respond(exitCallBack, code, "");
    }
}
