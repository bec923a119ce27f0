package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for China Telecom's Egame pay SDK (stubs/, not shipped). It has no exit window of its
 * own, so exit throws and the caller falls back to its own.
 */
public class EgamePay {

    public static void init(Context context) {
    }

    public static void exit(Activity activity, EgameExitListener listener) {
        throw new UnsupportedOperationException("Egame exit window is not in this stand-in");
    }
}
