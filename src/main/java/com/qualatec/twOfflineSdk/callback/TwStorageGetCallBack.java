/*
 * Reports the stored value for a key, or an error code for it.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageGetCallBack {
    void onSuccess(String key, String value);

    void onError(String key, int code);
}
