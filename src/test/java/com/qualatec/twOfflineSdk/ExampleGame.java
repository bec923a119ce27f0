/*
 * Drives the SDK the way a game would, as a runnable demo with no assertions. GameActivity ties
 * the SDK into its lifecycle and calls init when it is created. play() then walks through login,
 * pay, storage set and get, and exit, and print writes every callback to the console. Each step
 * that opens a dialog is answered by clicking it through Robolectric's shadows, because the flow
 * does not go on until a choice is made.
 */
package com.qualatec.twOfflineSdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * 示例：一个游戏的Activity调用SDK，并打印每个回调（mvn -B -q test -Dtest=ExampleGame）
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TwOfflineApplication.class)
public class ExampleGame {

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The SDK's lifecycle hooks are called here and in onResume and onDestroy so that it
            // follows this Activity. init's outcome only reaches the console.
            TwOfflineSDK.onCreate(this);
            TwOfflineSDK.init(this, "exampleAppId", print("init"));
        }

        @Override
        protected void onResume() {
            super.onResume();
            TwOfflineSDK.onResume(this);
        }

        @Override
        protected void onDestroy() {
            // TwOfflineSDK.onDestroy runs before super.onDestroy, while the Activity is still
            // alive. StartTest shows that this call closes an open pay dialog.
            TwOfflineSDK.onDestroy(this);
            super.onDestroy();
        }
    }

    /**
     * Tags each response with the job name. For example, print("init") turns an init response with
     * code 4000 into "init: 4000 " followed by the result string.
     */
    static TwOfflineCallback print(final String job) {
        return new TwOfflineCallback() {
            @Override
            public void onResponse(int code, String result) {
                System.out.println(job + ": " + code + " " + result);
            }
        };
    }

    @Test
    public void play() {
        // setup() takes the Activity through create, start and resume, so init has already run
        // before login is called.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        TwOfflineSDK.login(game, print("login"));
        // Login shows a list dialog, and clicking item 0 picks its first entry so the flow
        // continues.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        TwOfflineSDK.pay("1001", "order-1", game, print("pay"));
        // 玩家选第一个支付方式（4399）
        ViewGroup payWays = (ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(Resource.getId(game, "tw_payWayList"));
        // The pay ways are the child views of tw_payWayList, which is looked up by resource name
        // through Resource.getId. Clicking a child starts that way's payment.
        payWays.getChildAt(0).performClick();

        // Storage reports through its own callbacks, onSuccess and onError with the key, rather
        // than through a code and result string.
        TwOfflineSDK.set("level", "3", new TwStorageSetCallBack() {
            @Override
            public void onSuccess(String key) {
                System.out.println("set: " + key);
            }

            @Override
            public void onError(String key, int code) {
                System.out.println("set: " + key + " " + code);
            }
        });
        TwOfflineSDK.get("level", new TwStorageGetCallBack() {
            @Override
            public void onSuccess(String key, String value) {
                System.out.println("get: " + key + "=" + value);
            }

            @Override
            public void onError(String key, int code) {
                System.out.println("get: " + key + " " + code);
            }
        });

        // Exit shows a confirm dialog and its positive button accepts it. Idling the main looper
        // then runs any work queued on it, so the exit callback can print before the test ends.
        TwOfflineSDK.destory(game, print("exit"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
