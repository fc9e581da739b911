package com.fenvabex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the tests share: the game's activity started as the app starts it, the main looper, the
 * network, and the app's log.
 */
public final class TestApp {

    /** The game's activity after its create hook, with the first ad loads answered. */
    public static UnityPlayerActivity startGame() {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Runs the main-looper work posted during create, up to 100 ms of looper time.
        idle(100);
        return game;
    }

    public static void idle(long ms) {
        // Only the looper's clock moves, not System.currentTimeMillis, so wall-clock intervals
        // need real sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtils report offline.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The lines the app logged under its own tag. */
    public static List<String> appLog() {
        return log("fenvabex");
    }

    /** The messages the game got, as "what arg text" or "what text". */
    public static List<String> gameMessages() {
        // The game's messages are logged under this tag, apart from the app's own lines.
        return log("WJUtils");
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
