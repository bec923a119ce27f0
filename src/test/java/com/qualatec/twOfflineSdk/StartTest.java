/*
 * Tests startup. The Application's onCreate picks a carrier adapter by SIM operator, which is seen
 * through log messages. init reports 4000 and creates GameManager.mOpeCenter. The lifecycle hooks
 * can all be called in turn, and onDestroy closes an open pay dialog.
 */
package com.qualatec.twOfflineSdk;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Start, lifecycle, init. */
public class StartTest extends SdkTestCase {

    /**
     * Checks every captured log item for a message containing msg. Clearing the log before each
     * launch keeps earlier output from matching.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchStartsTheAdapterOfTheSimOperator() {
        setSim("46011");
        ShadowLog.clear();
        // onCreate is called again on the running Application so it reads the new operator. 46011
        // logs the ctService success message, while 46001 logs the carrier-class failure message.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(logged("实例化ctService成功"));

        setSim("46001");
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(logged("实例化运营商实现类失败"));
    }

    @Test
    public void initReports4000AndInitialises4399() {
        // mOpeCenter is static, so it is reset to null first; assertNotNull then proves that this
        // init created it.
        GameManager.mOpeCenter = null;
        Result init = new Result();
        TwOfflineSDK.init(activity, "appId", init);
        assertEquals(4000, init.code);
        assertNotNull(GameManager.mOpeCenter);
    }

    @Test
    public void lifecycleRunsAndOnDestroyClosesThePayDialog() {
        initSdk();
        TwOfflineSDK.onCreate(activity);
        TwOfflineSDK.onStart(activity);
        TwOfflineSDK.onResume(activity);
        TwOfflineSDK.onPause(activity);
        TwOfflineSDK.onStop(activity);
        TwOfflineSDK.onRestart(activity);
        TwOfflineSDK.onActivityResult(1, 0, null);
        TwOfflineSDK.onNewIntent(new Intent());
        TwOfflineSDK.pay("1001", "o1", activity, new Result());
        assertTrue(latestDialog().isShowing());

        // onDestroy dismisses the pay dialog that was opened above.
        TwOfflineSDK.onDestroy(activity);
        assertFalse(latestDialog().isShowing());
    }
}
