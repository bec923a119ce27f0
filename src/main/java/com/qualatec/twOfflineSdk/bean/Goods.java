/*
 * Holds one product keyed by its pay code, with its display name, price text and the payment ways
 * it can be bought with, as read from one goods element of the config.
 */
package com.qualatec.twOfflineSdk.bean;

import java.util.List;

/**
 * 计费点商品
 */
public class Goods {
    private final String payCode;
    private final String goodsName;
    private final String price;
    /**
     * Kept as the list given; doPay filters it against the current SIM before showing the choices.
     */
    private final List<PayWay> payWays;

    public Goods(String payCode, String goodsName, String price, List<PayWay> payWays) {
        this.payCode = payCode;
        this.goodsName = goodsName;
        this.price = price;
        this.payWays = payWays;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /** 价格，如 "6.00" */
    public String getPrice() {
        return price;
    }

    public List<PayWay> getPayWays() {
        return payWays;
    }
}
