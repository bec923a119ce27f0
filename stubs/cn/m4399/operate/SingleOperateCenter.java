package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.recharge.RechargeOrder;

/**
 * Stand-in for the 4399 single-game billing SDK (stubs/, not shipped): no payment is made, so
 * every recharge finishes unpaid unless a test sets it paid.
 */
public class SingleOperateCenter {
    private static SingleOperateCenter instance;
    private static boolean paid = false;
    private SingleRechargeListener listener;

    public interface SingleRechargeListener {
        boolean notifyDeliverGoods(boolean success, RechargeOrder order);

        void onRechargeFinished(boolean success, String msg);
    }

    public static synchronized SingleOperateCenter getInstance() {
        if (instance == null) {
            instance = new SingleOperateCenter();
        }
        return instance;
    }

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Context context, SingleRechargeListener listener) {
        this.listener = listener;
    }

    public void recharge(Activity activity, String money, String goodsName) {
        if (paid) {
            listener.notifyDeliverGoods(true, new RechargeOrder());
            listener.onRechargeFinished(true, "充值成功");
        } else {
            listener.onRechargeFinished(false, "未支付");
        }
    }
}
