/*
 * Lazily creates the single SDK instance. The config is loaded first, and the instance is stored
 * only if that succeeds, so a failed load is retried on the next call.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;

import com.qualatec.twOfflineSdk.QualatecProxy;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.sdk.TwOfflineSDKImpl;

public class SDKConfig {
    private static TwOfflineSDKImpl twOfflineSDKInstance;

    /**
     * 首次调用时加载配置，之后都返回同一个实例
     */
    public static synchronized TwOfflineSDKImpl getTwOfflineSDKInstance(Context context) throws Exception {
        if (twOfflineSDKInstance == null) {
            QualatecPayConfig.loadPayConfig(context);
            twOfflineSDKInstance = new QualatecProxy();
        }
        return twOfflineSDKInstance;
    }
}
