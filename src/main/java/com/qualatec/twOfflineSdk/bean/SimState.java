/*
 * Wraps the operator code read from the SIM when getSimState runs; it is not refreshed afterwards.
 */
package com.qualatec.twOfflineSdk.bean;

public class SimState {
    private final String operator;

    public SimState(String operator) {
        this.operator = operator;
    }

    /** SimUtils.OPERATOR的code，无SIM卡时为null */
    public String getOperator() {
        return operator;
    }
}
