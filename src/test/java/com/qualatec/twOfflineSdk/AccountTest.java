/*
 * Robolectric tests of the account flows through the TwOfflineSDK calls: login through the choice
 * dialog and without UI, exit confirmation, key-value storage and redeem codes. Dialogs are driven
 * by clicking the newest one, and results are read from the holder objects passed in.
 */
package com.qualatec.twOfflineSdk;

import android.app.AlertDialog;

import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Login, exit, storage, redeem. */
public class AccountTest extends SdkTestCase {

    /**
     * One recorder for the storage and redeem callbacks: success overloads write value and errors
     * write error, so a test reads whatever the last call set.
     */
    private static class Stored implements TwStorageSetCallBack, TwStorageGetCallBack, TwRedeemCallback {
        String value;
        int error;

        @Override
        public void onSuccess(String key) {
            // A successful set records the key itself; the following get then replaces it with the
            // stored value.
            value = key;
        }

        @Override
        public void onSuccess(String key, String value) {
            this.value = value;
        }

        @Override
        public void onError(String key, int code) {
            error = code;
        }

        @Override
        public void onError(int code, String msg) {
            error = code;
        }
    }

    /**
     * Taps row 0 of the newest AlertDialog, the first configured login type, and returns the
     * holder passed to login.
     */
    private Result loginThroughDialog() {
        Result login = new Result();
        TwOfflineSDK.login(activity, login);
        shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
        return login;
    }

    @Test
    public void loginKeepsTheUserOfTheType() throws Exception {
        initSdk();
        assertEquals("游客登录", TwOfflineSDK.getLoginTypeList().get(0).getName());
        Result first = loginThroughDialog();
        assertEquals(3000, first.code);
        assertEquals("游客登录", first.get("userName"));
        // The type comes back as text, "1" for type 1.
        assertEquals("1", first.get("loginType"));
        assertNotNull(first.get("userId"));
        // A second login of the same type must return the stored id rather than a new one.
        assertEquals(first.get("userId"), loginThroughDialog().get("userId"));

        Result unknown = new Result();
        // Type 7 is expected to be absent from the configured types, so the result is 3001.
        TwOfflineSDK.loginWithoutUI(activity, unknown, 7);
        assertEquals(3001, unknown.code);
    }

    @Test
    public void exitConfirmAndCancel() {
        initSdk();
        Result exit = new Result();
        // The same holder is used for both calls, so the second assertion sees the later code.
        TwOfflineSDK.destory(activity, exit);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(5000, exit.code);

        TwOfflineSDK.destory(activity, exit);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(5001, exit.code);
    }

    @Test
    public void storage() {
        Stored stored = new Stored();
        // Clears the game context first, so get is expected to report error 1005.
        QualatecPayConfig.setGameContext(null);
        TwOfflineSDK.get("level", stored);
        assertEquals(1005, stored.error);

        initSdk();
        // A set followed by a get on the same key must return "3".
        TwOfflineSDK.set("level", "3", stored);
        TwOfflineSDK.get("level", stored);
        assertEquals("3", stored.value);
    }

    @Test
    public void redeem() {
        initSdk();
        Stored redeemed = new Stored();
        // A code configured in the test assets must map to pay code 1001.
        TwOfflineSDK.redeemCode("TW2026GIFT", redeemed);
        assertEquals("1001", redeemed.value);
        TwOfflineSDK.redeemCode("NOPE", redeemed);
        // An unknown code must report error 10061.
        assertEquals(10061, redeemed.error);
    }
}
