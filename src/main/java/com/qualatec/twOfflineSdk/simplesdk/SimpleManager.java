/*
 * Reads the ctSwitch flag from the config asset on each call. Only the exact text true counts; a
 * missing tag or unreadable file counts as false.
 */
package com.qualatec.twOfflineSdk.simplesdk;

import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.Tools;

public class SimpleManager {

    /**
     * 配置ctSwitch为true时，电信支付不弹确认框
     */
    public static boolean isCtSwitch() {
        return "true".equals(Tools.getValueFromAssetsByParamName(QualatecPayConfig.getGameContext(),
                QualatecPayConfig.CONFIG_FILE, "ctSwitch"));
    }
}
