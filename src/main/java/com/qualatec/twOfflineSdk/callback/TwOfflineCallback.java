/*
 * Single result hook: an integer code plus a text, JSON for login and pay.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwOfflineCallback {
    void onResponse(int code, String result);
}
