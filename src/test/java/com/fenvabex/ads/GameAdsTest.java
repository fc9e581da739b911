/*
 * Robolectric tests that start the game activity through TestApp and drive the ads only through
 * GameAds. They check the outcome through the app's log, the game's logged messages, the view
 * tree, AdsEventRecord and toasts. The interstitial count is read relative to its value at the
 * start of a test rather than as an absolute number. Cooldown tests sleep the thread in real time
 * as well as idling the looper.
 */
package com.fenvabex.ads;

import static com.fenvabex.TestApp.appLog;
import static com.fenvabex.TestApp.gameMessages;
import static com.fenvabex.TestApp.idle;
import static com.fenvabex.TestApp.setNetwork;
import static com.fenvabex.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.AdsUtils;
import com.unity3d.player.UnityPlayerActivity;
import com.utils.xiaomi.R;
import com.utils.xiaomi.XiaoMiAdsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The ad calls as the game makes them, on the app as it starts, with the ad SDK stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

    @Test
    public void bannerShowsAtTopOrBottomAndHides() {
        startGame();
        assertFalse(GameAds.bannerIsShown());
        assertEquals("{100,50}", GameAds.getBannerSize());

        GameAds.showBanner("top");
        // The banner container sits inside a wrapper whose RelativeLayout params carry the
        // alignment rules, so the test checks the wrapper's params.
        View banner = AdsUtils.getSDKViewFrame().findViewById(R.id.fm_ban_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams();
        assertTrue(GameAds.bannerIsShown());
        // A rule holds RelativeLayout.TRUE when set and 0 when removed, as the bottom case below
        // confirms.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        idle(100);
        // Sizes come back as "{width,height}". After showing and 100 ms of looper time the size is
        // {320,54}, not the {100,50} reported before the show.
        assertEquals("{320,54}", GameAds.getBannerSize());

        GameAds.showBanner("bottom");
        // This is the params object captured earlier. The second show changed it in place,
        // removing top, adding bottom and keeping CENTER_HORIZONTAL.
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));

        GameAds.hideBanner();
        assertFalse(GameAds.bannerIsShown());
    }

    @Test
    public void closedBannerWaitsOutTheShowIntervalInSeconds() throws InterruptedException {
        UnityPlayerActivity game = startGame();
        GameAds.showBanner("top");
        // Taken before the click, so the recorded exposure time can be bounded from below.
        long before = System.currentTimeMillis();
        // The close control is found from the activity, so the banner is part of the activity's
        // view tree.
        game.findViewById(R.id.im_ban_ad_close).performClick();
        assertFalse(GameAds.bannerIsShown());
        assertTrue(AdsEventRecord.get().getAdLastExposureTime("banner") >= before);
        idle(100);
        // Exactly two loaded lines after the close and the idle: the load at start-up and a
        // reload.
        assertEquals(2, appLog().stream().filter("Template banner Ads loaded"::equals).count());

        Thread.sleep(1000);
        GameAds.showBanner("top");
        assertFalse(GameAds.bannerIsShown());
        // One second after the close, the show is refused with a logged reason and the banner
        // stays hidden.
        assertTrue(appLog().contains("Monetize banner isn't cd finish."));

        // Here 1 + 14.1 = 15.1 s have passed since the close and the show succeeds. The wait
        // therefore lies between 1 s and about 15.1 s.
        Thread.sleep(14100);
        GameAds.showBanner("top");
        assertTrue(GameAds.bannerIsShown());
    }

    @Test
    public void interstitialReadyCheckIsThrottledForTwoSeconds() throws InterruptedException {
        startGame();
        assertTrue(GameAds.isInterstitialReady());
        // A second check straight after the first answers false.
        assertFalse(GameAds.isInterstitialReady());
        // After 2.05 s it answers true again, so readiness is reported at most once per roughly 2
        // s.
        Thread.sleep(2050);
        assertTrue(GameAds.isInterstitialReady());
    }

    @Test
    public void interstitialShowsTheSdkAdAndCountsRatiosZeroToTwoOnly() {
        startGame();
        // Taken at the start, because earlier showings may already have counted.
        int count = AdsEventRecord.get().getAdExposureCount("interstitial");
        for (int ratio = 0; ratio <= 2; ratio++) {
            GameAds.showInterstitial(ratio);
        }
        // Ratios 0, 1 and 2 each add one to the count, yet the game receives no message for them.
        assertEquals(count + 3, AdsEventRecord.get().getAdExposureCount("interstitial"));
        assertTrue(gameMessages().isEmpty());

        // move to a turn that is not the promote ad's
        while ((AdsEventRecord.get().getAdExposureCount("interstitial") + 1) % 6 == 0) {
            // Each extra showing moves the count on until the next turn (count + 1) is no longer a
            // multiple of 6.
            GameAds.showInterstitial(0);
        }
        // Ratio 3 on a turn that is not the promote ad's: the monetize interstitial shows and
        // sends its two messages.
        GameAds.showInterstitial(3);
        assertEquals(Arrays.asList("119 0 2", "120 0 2"), gameMessages());
        assertTrue(AdsEventRecord.get().getAdLastExposureTime("interstitial") > 0);
    }

    @Test
    public void everySixthInterstitialTurnGoesToThePromoteAd() {
        UnityPlayerActivity game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Set on the turn where count + 1 is divisible by 6. For example, a starting count of 9
        // makes turn 2 the promote turn (9 + 2 + 1 = 12), provided each showing adds one.
        int promoteTurn = -1;
        for (int turn = 0; turn < 6; turn++) {
            if ((AdsEventRecord.get().getAdExposureCount("interstitial") + 1) % 6 == 0) {
                promoteTurn = turn;
            }
            int shown = gameMessages().size();
            GameAds.showInterstitial(3);
            // Only the first message after each showing is compared, so later messages from the
            // same showing do not affect it.
            assertEquals(turn == promoteTurn ? "119 2" : "119 0 2", gameMessages().get(shown));
        }

        // Taken as the content's last child, where addContentView put the promote overlay. Child 0
        // is its image and child 1 its close control.
        View promote = content.getChildAt(content.getChildCount() - 1);
        ((ViewGroup) promote).getChildAt(0).performClick();
        ((ViewGroup) promote).getChildAt(1).performClick();
        // Closing took the overlay out of content. The last two messages come from the image tap
        // and then the close, in that order.
        assertEquals(-1, content.indexOfChild(promote));
        assertEquals(Arrays.asList("122 2", "120 2"), gameMessages().subList(gameMessages().size() - 2, gameMessages().size()));
    }

    @Test
    public void rewardedShowsTheTemplateAdFirst() {
        startGame();
        // As with interstitials, a second ready check made straight away answers false.
        assertTrue(GameAds.isRewardedAdReady());
        assertFalse(GameAds.isRewardedAdReady());

        GameAds.showRewardedAd();
        // Showing sends exactly one message before any close.
        assertEquals(Arrays.asList("54 0 3"), gameMessages());
        // the rewarded template's container is the third ad view; its close control dismisses it
        ViewGroup shown = (ViewGroup) ((ViewGroup) AdsUtils.getSDKViewFrame().getChildAt(2)).getChildAt(0);
        shown.getChildAt(1).performClick();
        // The whole list is compared, so no other message may be sent between show and close.
        assertEquals(Arrays.asList("54 0 3", "53 0 3", "55 0 3"), gameMessages());
    }

    @Test
    public void rewardImmediatelySendsTheMessagesWithoutAnAd() throws ReflectiveOperationException {
        startGame();
        // no rule source turns it on here, so the test sets the module's flag itself
        Field flag = XiaoMiAdsModule.class.getDeclaredField("isEnableRewardImmediately");
        flag.setAccessible(true);
        flag.set(ModuleProvider.get().getModule(), true);
        GameAds.showRewardedAd();
        // With the flag on, the same three messages as a closed rewarded ad arrive at once.
        assertEquals(Arrays.asList("54 0 3", "53 0 3", "55 0 3"), gameMessages());
        // The rewarded container, the third child of the SDK frame, stays empty, so no ad view was
        // added.
        assertEquals(0, ((ViewGroup) AdsUtils.getSDKViewFrame().getChildAt(2)).getChildCount());
    }

    @Test
    public void rewardedNeedsTheNetworkAndToastsWithNothingReady() {
        startGame();
        // From here the active network is null for the rest of this test.
        setNetwork(false);
        // loaded, but offline
        assertFalse(GameAds.isRewardedAdReady());

        // a new game activity whose ads fail to load offline
        startGame();
        GameAds.showRewardedAd();
        // With nothing ready, the show ends in a toast and sends the game nothing.
        assertEquals("暂无广告，请稍后再试。", ShadowToast.getTextOfLatestToast());
        assertTrue(gameMessages().isEmpty());
    }
}
