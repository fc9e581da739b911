package com.fenvabex.view;

import static com.fenvabex.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvabex.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class CopyrightViewTest {

    private static final String HEALTH = "抵制不良游戏 拒绝盗版游戏 注意自我保护 谨防受骗上当\n适度游戏益脑 沉迷游戏伤身 合理安排时间 享受健康生活";

    /** The app's own ApplicationInfo, as the package manager hands it out. */
    private static ApplicationInfo applicationInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's internal mutable package info is used so that meta-data edits reach later
        // package manager lookups.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
    }

    /**
     * A Boolean goes in as a boolean and anything else is cast to String. The bundle must not be
     * null, as it is after the last steps of the orientation test.
     */
    private static void setMetaData(String key, Object value) {
        android.os.Bundle metaData = applicationInfo().metaData;
        if (value instanceof Boolean) {
            metaData.putBoolean(key, (Boolean) value);
        } else {
            metaData.putString(key, (String) value);
        }
    }

    private static CopyrightView overlay(UnityPlayerActivity game) {
        return new CopyrightView(game, (ViewGroup) game.findViewById(android.R.id.content));
    }

    private static int background(CopyrightView view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsHealthAdviceAndThePublicationLinesOverTheGame() throws InterruptedException {
        UnityPlayerActivity game = startGame();
        CopyrightView view = overlay(game);
        ViewGroup frame = (ViewGroup) view.getChildAt(0);
        // the publication lines are read on a worker thread, then added on the main looper
        for (int wait = 0; wait < 100 && frame.getChildCount() < 5; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<TextView> rows = IntStream.range(0, frame.getChildCount())
                .mapToObj(i -> (TextView) frame.getChildAt(i)).collect(Collectors.toList());
        // Health advice first, then three publication lines, then an empty fifth row that is kept
        // but hidden.
        assertEquals(Arrays.asList(HEALTH, "软著号：2026SR0000001",
                "批准文号：国新出审[2026]0001号 出版物号：ISBN 978-7-0000-0001-1",
                "游戏著作权人：示例游戏有限公司", ""),
                rows.stream().map(row -> row.getText().toString()).collect(Collectors.toList()));
        // the empty 文网文 row is gone
        assertEquals(View.GONE, rows.get(4).getVisibility());
        assertEquals(View.VISIBLE, rows.get(3).getVisibility());
    }

    @Test
    public void backgroundFollowsTheOrientationAndHealthAdviceItsSwitch() {
        UnityPlayerActivity game = startGame();
        // With the manifest's meta-data the landscape splash is picked. sensorLandscape keeps it,
        // but portrait and reverseLandscape both give the portrait one.
        assertEquals(R.drawable.splash_land, background(overlay(game)));
        setMetaData("game_orientation", "sensorLandscape");
        assertEquals(R.drawable.splash_land, background(overlay(game)));
        setMetaData("game_orientation", "portrait");
        assertEquals(R.drawable.splash_port, background(overlay(game)));
        setMetaData("game_orientation", "reverseLandscape");
        assertEquals(R.drawable.splash_port, background(overlay(game)));

        setMetaData("enable_health_advice", false);
        // Counted without running the main looper, so only rows added during construction could
        // show here; with the switch off there are none.
        assertEquals(0, ((ViewGroup) overlay(game).getChildAt(0)).getChildCount());

        // a host app with no meta-data at all: portrait, no advice
        applicationInfo().metaData = null;
        CopyrightView bare = overlay(game);
        assertEquals(R.drawable.splash_port, background(bare));
        assertEquals(0, ((ViewGroup) bare.getChildAt(0)).getChildCount());
    }

    @Test
    public void hideAfterThreeSecondsRemovesItAtOnce() throws InterruptedException {
        UnityPlayerActivity game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        CopyrightView view = overlay(game);
        view.show();
        // After 2.8 s of wall time, hide() must take the overlay off the content frame without the
        // looper being idled.
        Thread.sleep(2800);
        view.hide();
        assertTrue(content.indexOfChild(view) == -1);
    }
}
