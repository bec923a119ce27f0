/*
 * Maps the SIM's numeric operator code to one of three operator codes that the payment config
 * compares against.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimUtils {

    public enum OPERATOR {
        /**
         * These codes are what SimState holds and what PayConfig compares against each
         * CarrierType's operator.
         */
        CHINAMOBILE("CMCC"), CHINAUNICOM("CUCC"), CHINATELECOM("CTCC");

        private final String code;

        OPERATOR(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * SIM卡运营商的code，无SIM卡或未知运营商时为null
     */
    public static String getOperator(Context context) {
        // String.valueOf turns a null result into the text "null", which matches no branch.
        String simOperator = String.valueOf(((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
        if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46004")
                || simOperator.equals("46007") || simOperator.equals("46008")) {
            return OPERATOR.CHINAMOBILE.getCode();
        } else if (simOperator.equals("46001") || simOperator.equals("46006") || simOperator.equals("46009")) {
            return OPERATOR.CHINAUNICOM.getCode();
        } else if (simOperator.equals("46003") || simOperator.equals("46005") || simOperator.equals("46011")) {
            return OPERATOR.CHINATELECOM.getCode();
        }
        // Any code missing from the three lists returns null, which PayConfig treats as no
        // operator payment.
        return null;
    }
}
