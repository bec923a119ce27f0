/*
 * Tests the pay flow end to end by opening the pay dialog and clicking through it, then checks the
 * code each outcome reports. An unpaid run reports 1000, a run marked paid reports 9999 with order
 * fields in the JSON result, and clicking closeImg reports 2000. The SIM operator set before
 * initSdk decides which pay ways are listed and what getCarrierPayType returns. The goods and
 * channel queries are checked against payCode 1001.
 */
package com.qualatec.twOfflineSdk;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

import cn.m4399.operate.SingleOperateCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Pay, and the pay queries. */
public class PayTest extends SdkTestCase {

    /** Opens the pay dialog for payCode 1001 and clicks the pay way of that name. */
    private Result payWith(String payWayName, String gameBak) {
        Result pay = new Result();
        // A null gameBak selects the overload without it, so both pay signatures share this
        // helper.
        if (gameBak == null) {
            TwOfflineSDK.pay("1001", "order-1", activity, pay);
        } else {
            TwOfflineSDK.pay("1001", "order-1", gameBak, activity, pay);
        }
        // latestDialog only finds the pay dialog if pay showed it before returning.
        Dialog dialog = latestDialog();
        assertEquals("100金币", text(dialog, "tw_goodsName"));
        ViewGroup payWays = (ViewGroup) view(dialog, "tw_payWayList");
        for (int i = 0; i < payWays.getChildCount(); i++) {
            Button button = (Button) payWays.getChildAt(i);
            // Buttons are matched by their label rather than by position, so the helper works
            // whatever order the ways are listed in.
            if (button.getText().toString().equals(payWayName)) {
                button.performClick();
                return pay;
            }
        }
        throw new AssertionError("no pay way " + payWayName);
    }

    @Test
    public void pay4399() throws Exception {
        initSdk();
        Result unpaid = payWith("4399支付", null);
        assertEquals(1000, unpaid.code);

        // With paid set, SingleOperateCenter.recharge calls notifyDeliverGoods and then
        // onRechargeFinished with success. The result becomes code 9999, and its JSON carries the
        // order number and the goods price 6.00, which are read through Result.get.
        SingleOperateCenter.setPaid(true);
        Result paid = payWith("4399支付", null);
        assertEquals(9999, paid.code);
        assertEquals("order-1", paid.get("orderNumber"));
        assertEquals("6.00", paid.get("price"));

        Result closed = new Result();
        TwOfflineSDK.pay("1001", "order-2", activity, closed);
        // Closing the dialog without picking a way reports 2000.
        view(latestDialog(), "closeImg").performClick();
        assertEquals(2000, closed.code);

        Result unknown = new Result();
        // An unknown payCode reports 1000 straight away, with nothing clicked.
        TwOfflineSDK.pay("9999", "order-3", activity, unknown);
        assertEquals(1000, unknown.code);
    }

    @Test
    public void withoutSimOnlyTheChannelIsOffered() {
        setSim("");
        initSdk();
        TwOfflineSDK.pay("1001", "order-1", activity, new Result());
        assertEquals(1, ((ViewGroup) view(latestDialog(), "tw_payWayList")).getChildCount());
        assertEquals("unknown", TwOfflineSDK.getCarrierPayType());
    }

    @Test
    public void payChinaTelecom() {
        // Operator code 46003 makes the carrier type CT and lists 电信支付. Choosing it opens a second
        // dialog, and its tw_pay_confirm button is what triggers the pay.
        setSim("46003");
        initSdk();
        assertEquals("CT", TwOfflineSDK.getCarrierPayType());

        Result unpaid = payWith("电信支付", null);
        Dialog egame = latestDialog();
        assertEquals("100金币", text(egame, "tw_goodsName"));
        assertEquals("6.00元/次", text(egame, "tw_goodsPrice"));
        assertEquals("客服电话:400-000-0000", text(egame, "tw_pay_tel"));
        view(egame, "tw_pay_confirm").performClick();
        assertEquals(1000, unpaid.code);

        // With paid set, GameManager.EGamePay calls paySuccess instead of payFailed, which gives
        // 9999.
        cn.play.egamemanager.GameManager.setPaid(true);
        Result paid = payWith("电信支付", null);
        view(latestDialog(), "tw_pay_confirm").performClick();
        assertEquals(9999, paid.code);

        Result closed = payWith("电信支付", null);
        view(latestDialog(), "closeImg").performClick();
        assertEquals(2000, closed.code);

        // startGame makes a new Activity the game context after the first one finishes. The
        // carrier dialog must then be built on the new Activity, not on the finished one.
        activity.finish();
        startGame();
        payWith("电信支付", null);
        assertSame(activity, ((ContextWrapper) latestDialog().getContext()).getBaseContext());
    }

    @Test
    public void gameBakIsInTheResult() throws Exception {
        initSdk();
        SingleOperateCenter.setPaid(true);
        // The gameBak passed to pay comes back unchanged as the gameBak field of the result.
        assertEquals("level-3", payWith("4399支付", "level-3").get("gameBak"));
    }

    @Test
    public void queries() {
        initSdk();
        assertEquals("6.00", TwOfflineSDK.getGoodsById("1001").getPrice());
        // An unknown goods id gives null rather than throwing.
        assertNull(TwOfflineSDK.getGoodsById("9999"));
        assertEquals("", TwOfflineSDK.getDeclareMsg());
        assertEquals("4399", TwOfflineSDK.getChannelId());
    }
}
