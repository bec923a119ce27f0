package cn.play.egamemanager;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;

/**
 * Stand-in for the Egame game manager (stubs/, not shipped): no payment is made, so every pay
 * fails unless a test sets it paid.
 */
public class GameManager {
    public static final int ERROR_NOT_PAID = -1;
    private static GameManager instance;
    private static boolean paid = false;

    public static synchronized GameManager getInstantce() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Activity activity, SDKInitCallback callback) {
        callback.InitSucceed();
    }

    public void EGamePay(HashMap<String, String> params, EgamePayListener listener) {
        if (paid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, ERROR_NOT_PAID);
        }
    }
}
