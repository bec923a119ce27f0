/*
 * Starts the SDK when the app process is created: getting the shared instance loads the payment
 * config the first time, and launch then runs on it.
 */
package com.qualatec.twOfflineSdk;

import android.app.Application;

import com.qualatec.twOfflineSdk.tools.LogUtils;
import com.qualatec.twOfflineSdk.tools.SDKConfig;

/**
 * 游戏的Application，在manifest中声明它或其子类
 */
public class TwOfflineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A failure, such as a missing or malformed config asset, is only logged, so the app
            // keeps running without the SDK.
            SDKConfig.getTwOfflineSDKInstance(this).launch(this);
        } catch (Exception e) {
            LogUtils.w("SDK启动失败：" + e.getMessage());
        }
    }
}
