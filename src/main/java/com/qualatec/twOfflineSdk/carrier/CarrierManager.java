/*
 * Maps the operator payment ids used in the config to the SIM operator each one requires. Two of
 * the ids share the same operator.
 */
package com.qualatec.twOfflineSdk.carrier;

import com.qualatec.twOfflineSdk.tools.SimUtils;

public class CarrierManager {

    public enum CarrierType {
        /**
         * MM and CM need the same SIM operator; when both are configured, PayConfig takes
         * whichever is listed first.
         */
        MM("MM", SimUtils.OPERATOR.CHINAMOBILE),
        CM("CM", SimUtils.OPERATOR.CHINAMOBILE),
        CU("CU", SimUtils.OPERATOR.CHINAUNICOM),
        CT("CT", SimUtils.OPERATOR.CHINATELECOM);

        private final String id;
        private final SimUtils.OPERATOR operator;

        CarrierType(String id, SimUtils.OPERATOR operator) {
            this.id = id;
            this.operator = operator;
        }

        public SimUtils.OPERATOR getOperator() {
            return operator;
        }

        /**
         * id对应的运营商类型，不是运营商时为null
         */
        public static CarrierType getEnum(String id) {
            // Linear scan of the constants. equals is called on the constant's id, so a null id
            // returns null instead of throwing. The match is case-sensitive, so "mm" returns null
            // and is treated as a channel way.
            for (CarrierType type : values()) {
                if (type.id.equals(id)) {
                    return type;
                }
            }
            return null;
        }
    }
}
