/*
 * Names the two config modes. getEnum matches a code exactly against the constant names and
 * returns null for anything else, including null or lowercase text.
 */
package com.qualatec.twOfflineSdk.paycfg;

public class PayConfigUtil {

    /**
     * 支付配置类型：CHANNEL按SIM卡启动运营商，CARRIER只用配置的运营商
     */
    public enum ChannelType {
        CHANNEL, CARRIER;

        public static ChannelType getEnum(String code) {
            for (ChannelType type : values()) {
                if (type.name().equals(code)) {
                    return type;
                }
            }
            return null;
        }
    }
}
