/*
 * Tests each ad class on a started game activity, reading results from the SDK view frame, the
 * game messages and the app log. Building an ad starts its load, banner and template ads add their
 * container as the frame's last child, and a 100 ms idle lets the load answer. Going by the test
 * names, a game message is an event code, 0 and an ad kind: 1 banner, 2 interstitial, 3 video. The
 * codes 119, 122 and 120 mean shown, click and close, and 54, 53 and 55 mean shown, reward and
 * close.
 */
package com.utils.xiaomi;

import static com.fenvabex.TestApp.appLog;
import static com.fenvabex.TestApp.gameMessages;
import static com.fenvabex.TestApp.idle;
import static com.fenvabex.TestApp.setNetwork;
import static com.fenvabex.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvabex.utils.AdsUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The channel's ad classes on the game's activity, with the ad SDK stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiAdsTest {

    @Test
    public void sdkBannerLoadsShowsAtTopOrBottomAndHides() {
        UnityPlayerActivity game = startGame();
        MiBannerAd banner = new MiBannerAd(game, XiaomiIds.MI_BANNER_ID);
        ViewGroup frame = AdsUtils.getSDKViewFrame();
        ViewGroup bannerView = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        idle(100);
        assertTrue(banner.isBannerReady());
        assertFalse(banner.isBannerShown());

        banner.showBanner("top");
        // These params are read once and later show the bottom rule too, so showBanner changes the
        // same LayoutParams object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        assertTrue(banner.isBannerShown());
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        idle(100);
        assertEquals("{360,54}", banner.getBannerSize());
        banner.showBanner("bottom");
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        // a tap on the ad is a click for the game
        ((ViewGroup) bannerView.findViewById(R.id.fm_ban_container)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("122 0 1"), gameMessages());

        banner.hideBanner();
        assertFalse(banner.isBannerShown());
    }

    @Test
    public void templateInterstitialReportsShownClickAndClose() {
        UnityPlayerActivity game = startGame();
        MiTemplateAd inter = new MiTemplateAd(game, XiaomiIds.MI_TEMPLATE_INTERSTITIAL_ID, true);
        ViewGroup frame = AdsUtils.getSDKViewFrame();
        ViewGroup container = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        idle(100);
        assertTrue(inter.isInterstitialReady());

        inter.showInterstitial();
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.performClick();
        // Child 1 of the ad view is its close control, which takes the ad out of the container.
        ad.getChildAt(1).performClick();
        assertEquals(Arrays.asList("119 0 2", "122 0 2", "120 0 2"), gameMessages());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardedVideoReportsShownRewardAndClose() {
        UnityPlayerActivity game = startGame();
        MiRewardedVideoAd video = new MiRewardedVideoAd(game, XiaomiIds.MI_REWARDED_VIDEO);
        idle(100);
        // The video plays through inside showRewardedAd, so no idle is needed before the check.
        video.showRewardedAd();
        assertEquals(Arrays.asList("54 0 3", "53 0 3", "55 0 3"), gameMessages());
    }

    @Test
    public void bannersWithAnInvalidIdReportNoSize() {
        UnityPlayerActivity game = startGame();
        // Read straight after construction, an empty id gives {0,0} from both banner classes.
        assertEquals("{0,0}", new MiBannerAd(game, "").getBannerSize());
        assertEquals("{0,0}", new MiTemplateBannerAd(game, "").getBannerSize());
    }

    @Test
    public void aShownAdIsNotReadyAgainUntilItsReloadAnswers() {
        UnityPlayerActivity game = startGame();
        MiInterstitialAd inter = new MiInterstitialAd(game, XiaomiIds.MI_SDK_INTERSTITIAL_ID);
        MiTemplateAd template = new MiTemplateAd(game, XiaomiIds.MI_TEMPLATE_INTERSTITIAL_ID, true);
        MiRewardedVideoAd video = new MiRewardedVideoAd(game, XiaomiIds.MI_REWARDED_VIDEO);
        ViewGroup frame = AdsUtils.getSDKViewFrame();
        ViewGroup container = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        idle(100);

        inter.showInterstitial();
        template.showInterstitial();
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        video.showRewardedAd();
        // Each show uses up the loaded ad, and none is ready again until its reload answers.
        assertFalse(inter.isInterstitialReady());
        assertFalse(template.isInterstitialReady());
        assertFalse(video.isRewardedAdReady());
        // shown again before the reload answers: nothing plays twice
        inter.showInterstitial();
        template.showInterstitial();
        video.showRewardedAd();
        // There is one close each from the first interstitial and template shows and one video
        // close, so the repeat shows played nothing.
        assertEquals(2, gameMessages().stream().filter("120 0 2"::equals).count());
        assertEquals(1, gameMessages().stream().filter("55 0 3"::equals).count());
        assertEquals(0, container.getChildCount());

        idle(100);
        // One more idle lets all three reloads answer.
        assertTrue(inter.isInterstitialReady());
        assertTrue(template.isInterstitialReady());
        assertTrue(video.isRewardedAdReady());
    }

    @Test
    public void failedLoadIsRetriedUpToTheLimitAndCacheCheckReloads() {
        UnityPlayerActivity game = startGame();
        setNetwork(false);
        MiInterstitialAd inter = new MiInterstitialAd(game, XiaomiIds.MI_SDK_INTERSTITIAL_ID);
        idle(100);
        assertEquals(1, loadErrors());

        // a retry is pending with attempts left: the cache check leaves it to run
        inter.doCacheCheck();
        idle(100);
        assertEquals(1, loadErrors());

        // Another 9900 ms puts the second error 10 s after the first. The next 60 s bring six
        // errors in all and the 60 s after that add none, so loading stops after six tries.
        idle(9900);
        assertEquals(2, loadErrors());
        idle(60000);
        assertEquals(6, loadErrors());
        idle(60000);
        assertEquals(6, loadErrors());

        // attempts used up: the cache check reloads at once
        setNetwork(true);
        // With the retries used up and the network back, doCacheCheck loads at once and the ad is
        // ready after 100 ms.
        inter.doCacheCheck();
        idle(100);
        assertTrue(inter.isInterstitialReady());
    }

    /**
     * Counts matching lines over the whole app log, so any interstitial's load errors count, not
     * only this test's ad.
     */
    private static long loadErrors() {
        return appLog().stream().filter(line -> line.startsWith("interstitial load error")).count();
    }
}
