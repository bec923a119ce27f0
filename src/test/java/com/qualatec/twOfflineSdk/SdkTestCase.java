/*
 * Base for the SDK tests. Before each test it builds a fresh Activity and hands it to
 * QualatecPayConfig as the game context. After each test it sets both billing SDKs back to unpaid,
 * because those flags are static and would otherwise carry into the next test. Subclasses call
 * setSim before initSdk to choose a carrier, then drive dialogs through view and text. Result
 * keeps the last response so tests can assert on its code and JSON.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.paycfg.QualatecPayConfig;
import com.qualatec.twOfflineSdk.tools.Resource;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.m4399.operate.SingleOperateCenter;

import static org.robolectric.Shadows.shadowOf;

/**
 * A game's Activity on the SDK's Application. The SDK keeps static state, which outlives
 * Robolectric's per-test Application, so each test starts with its own Activity as game context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TwOfflineApplication.class)
public abstract class SdkTestCase {
    protected Activity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QualatecPayConfig.setGameContext(activity);
    }

    @After
    public void unpaid() {
        SingleOperateCenter.setPaid(false);
        cn.play.egamemanager.GameManager.setPaid(false);
    }

    protected void setSim(String simOperator) {
        // Sets the operator code on Robolectric's shadow TelephonyManager. For example, "46003"
        // gives CT in PayTest, and "" means no SIM.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
    }

    protected void initSdk() {
        TwOfflineSDK.init(activity, "appId", new Result());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected View view(Dialog dialog, String id) {
        // Ids are resolved by name through Resource.getId against the Activity, so tests refer to
        // views by their string names.
        return dialog.findViewById(Resource.getId(activity, id));
    }

    protected String text(Dialog dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so posted work finishes before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static class Result implements TwOfflineCallback {
        /**
         * code stays -1 until a response arrives, so an assertion on it fails if the callback
         * never ran.
         */
        int code = -1;
        String result;

        @Override
        public void onResponse(int code, String result) {
            this.code = code;
            this.result = result;
        }

        String get(String name) throws JSONException {
            // Parses result as JSON on each call. A missing field gives null because of
            // optString's default, and a result that is not JSON throws JSONException.
            return new JSONObject(result).optString(name, null);
        }
    }
}
