/*
 * Reports a redeem lookup: the code with its pay code, or an error.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwRedeemCallback {
    void onSuccess(String redeemCode, String payCode);

    void onError(int code, String msg);
}
