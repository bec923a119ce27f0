/*
 * Holds the top-level payment settings from the config: operator, channel id and the list of
 * operator payment ids. getCurCarrierPayWay reads the SIM on every call and returns the first
 * listed id whose operator matches it.
 */
package com.qualatec.twOfflineSdk.paycfg;

import com.qualatec.twOfflineSdk.bean.PayWay;
import com.qualatec.twOfflineSdk.carrier.CarrierManager;

import java.util.List;

public class PayConfig {
    private final String operator;
    private final String channelsId;
    private final List<PayWay> carrierPayWays;

    public PayConfig(String operator, String channelsId, List<PayWay> carrierPayWays) {
        this.operator = operator;
        this.channelsId = channelsId;
        this.carrierPayWays = carrierPayWays;
    }

    public String getOperator() {
        return operator;
    }

    public String getChannelsId() {
        return channelsId;
    }

    /**
     * 配置的运营商中属于当前SIM卡运营商的那个，没有时为null
     */
    public PayWay getCurCarrierPayWay() {
        // Read fresh on each call, so a SIM change is picked up the next time a pay dialog opens.
        String simOperator = QualatecPayConfig.getSimState().getOperator();
        if (simOperator == null) {
            return null;
        }
        for (PayWay payWay : carrierPayWays) {
            // Ids that are not operator ids are skipped. For example, with carriers [MM, CM] and a
            // SIM of their shared operator, MM is returned because it is listed first.
            CarrierManager.CarrierType type = CarrierManager.CarrierType.getEnum(payWay.getId());
            if (type != null && type.getOperator().getCode().equals(simOperator)) {
                return payWay;
            }
        }
        return null;
    }
}
