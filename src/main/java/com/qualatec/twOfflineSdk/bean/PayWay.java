/*
 * Holds one way to pay for a goods item: the id that selects operator or channel payment, a
 * display name, fee code and price. Entries built from the config's carrier list carry only the
 * id.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 支付方式：id为渠道名或运营商类型（CarrierType）
 */
public class PayWay {
    private final String id;
    private final String name;
    private final String feeCode;
    private final String realPrice;

    public PayWay(String id, String name, String feeCode, String realPrice) {
        this.id = id;
        this.name = name;
        this.feeCode = feeCode;
        this.realPrice = realPrice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public String getRealPrice() {
        return realPrice;
    }
}
