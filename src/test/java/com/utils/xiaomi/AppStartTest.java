/*
 * Drives the start sequence under Robolectric and checks it through ModuleProvider, the app log
 * and the activities that get started. The Application has already been created when each test
 * begins, so its module and both SDK init lines are present from the start. The splash and overlay
 * tests time their steps against three-second displays.
 */
package com.utils.xiaomi;

import static com.fenvabex.TestApp.appLog;
import static com.fenvabex.TestApp.idle;
import static com.fenvabex.TestApp.setNetwork;
import static com.fenvabex.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/**
 * The app as it starts: the Application, the splash, then the game's activity. The README's start
 * command runs the splash test here with the app's log printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationCreatesTheModuleAndInitsBothSdks() {
        // ModuleProvider holds the running Application and a module of the ad class. The app id
        // and key are fixed values.
        assertSame(RuntimeEnvironment.getApplication(), ModuleProvider.get().getApplication());
        assertTrue(ModuleProvider.get().getModule() instanceof XiaoMiAdsModule);
        assertEquals("2882303761520012345", XiaomiIds.MI_APP_ID);
        assertEquals("5652001234567", XiaomiIds.MI_APP_KEY);
        assertTrue(appLog().contains("Xiao mi Ads Sdk init success.."));
        assertTrue(appLog().contains("xiaomi HyDJ init success"));
    }

    @Test
    public void onTerminateReachesTheModule() {
        boolean[] terminated = {false};
        // The swapped-in subclass records the call, so the assertion shows that
        // Application.onTerminate reaches whichever module ModuleProvider holds at that time.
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
        // One child means the splash ad view is in place, and no activity has been started yet.
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());

        // 3000 ms matches MMAdSplash's SHOW_TIME. Its dismissal starts the game activity and
        // finishes the splash.
        idle(3000);
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());

        // The game activity is built from the splash's own intent. Its create hook makes it
        // ModuleProvider's activity and starts the ad loads logged below.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        idle(100);
        assertSame(game, ModuleProvider.get().getActivity());
        assertTrue(appLog().contains("Template banner Ads loaded"));
        assertTrue(appLog().contains("interstitial loaded.."));
        assertTrue(appLog().contains("Reward Video is loaded.."));
    }

    @Test
    public void splashErrorGoesStraightOn() {
        // With no network the splash load fails, an error goes to the fenvabex tag, and the game
        // activity starts without waiting.
        setNetwork(false);
        MiWelcomeActivity welcome = Robolectric.buildActivity(MiWelcomeActivity.class).setup().get();
        assertTrue(ShadowLog.getLogsForTag("fenvabex").stream()
                .anyMatch(item -> item.type == Log.ERROR && item.msg.startsWith("load splash error")));
        assertNotNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void gameActivityCreateHookShowsTheCopyrightOverlayForAboutThreeSeconds() {
        UnityPlayerActivity game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game, ModuleProvider.get().getActivity());
        assertNotNull(content.findViewWithTag("logo_view"));
        // the module's onActivityCreate put its ads on the SDK view frame
        assertTrue(AdsUtils.getSDKViewFrame().getChildCount() > 0);

        // Present at 2.8 s and gone by 3.1 s, so the overlay comes off at about three seconds.
        idle(2800);
        assertNotNull(content.findViewWithTag("logo_view"));
        idle(300);
        assertNull(content.findViewWithTag("logo_view"));
    }
}
