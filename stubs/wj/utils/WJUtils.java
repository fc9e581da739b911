// Stand-in for the game engine's side (not the real engine): each message to the game is logged.
package wj.utils;

import android.util.Log;

public class WJUtils {
    public static final String TAG = "WJUtils";

    public static void sendMessageToCpp(int what, int arg, String text) {
        Log.i(TAG, what + " " + arg + " " + text);
    }

    public static void sendMessageToCpp(int what, String text) {
        Log.i(TAG, what + " " + text);
    }
}
