package com.utils.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.utils.AdsUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app as it starts: the Application, the splash, then the game's activity. The README's start
 * command runs this class with the app's log printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void applicationCreatesTheModuleAndInitsBothSdks() {
        assertSame(RuntimeEnvironment.getApplication(), ModuleProvider.get().getApplication());
        assertTrue(ModuleProvider.get().getModule() instanceof XiaoMiAdsModule);
        assertEquals("2882303761520012345", XiaomiIds.MI_APP_ID);
        assertEquals("5652001234567", XiaomiIds.MI_APP_KEY);
        assertTrue(logged("fenvabex", "Xiao mi Ads Sdk init success.."));
        assertTrue(logged("fenvabex", "xiaomi HyDJ init success"));
    }

    @Test
    public void onTerminateReachesTheModule() {
        boolean[] terminated = {false};
        ModuleProvider.get().setModule(new XiaoMiAdsModule() {
            @Override
            public void onTerminate() {
                super.onTerminate();
                terminated[0] = true;
            }
        });
        RuntimeEnvironment.getApplication().onTerminate();
        assertTrue(terminated[0]);
    }

    @Test
    public void splashShowsThenTheGameActivityStartsAndCreatesItsAds() {
        ActivityController<MiWelcomeActivity> welcome = Robolectric.buildActivity(MiWelcomeActivity.class).setup();
        FrameLayout container = welcome.get().findViewById(R.id.fm_splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());

        idle(3000);
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());

        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        idle(100);
        assertSame(game, ModuleProvider.get().getActivity());
        assertTrue(logged("fenvabex", "Template banner Ads loaded"));
        assertTrue(logged("fenvabex", "interstitial loaded.."));
        assertTrue(logged("fenvabex", "Reward Video is loaded.."));
    }

    @Test
    public void splashErrorGoesStraightOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MiWelcomeActivity welcome = Robolectric.buildActivity(MiWelcomeActivity.class).setup().get();
        assertTrue(ShadowLog.getLogsForTag("fenvabex").stream()
                .anyMatch(item -> item.type == Log.ERROR && item.msg.startsWith("load splash error")));
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void gameActivityCreateHookShowsTheCopyrightOverlayForAboutThreeSeconds() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game, ModuleProvider.get().getActivity());
        assertNotNull(content.findViewWithTag("logo_view"));
        // the module's onActivityCreate put its ads on the SDK view frame
        assertTrue(AdsUtils.getSDKViewFrame().getChildCount() > 0);

        idle(2900);
        assertNotNull(content.findViewWithTag("logo_view"));
        idle(200);
        assertNull(content.findViewWithTag("logo_view"));
    }
}
