/*
 * Reports, by key, whether saving a value succeeded or failed.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageSetCallBack {
    void onSuccess(String key);

    void onError(String key, int code);
}
