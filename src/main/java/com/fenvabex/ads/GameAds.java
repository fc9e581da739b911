/*
 * Static entry points the game calls for banner, interstitial and rewarded ads. Each call looks up
 * the module held by ModuleProvider afresh and forwards to it, so setModule must have run first,
 * as the application's onCreate does; before that, module() returns null and every call throws.
 */
package com.fenvabex.ads;

import com.fenvabex.modules.ModuleProvider;

/**
 * The ad calls the game makes. Each hands on to the ads module the application created.
 */
public final class GameAds {

    private static AbstractGameAdsModule module() {
        return ModuleProvider.get().getModule();
    }

    public static void showBanner(String position) {
        module().showBanner(position);
    }

    public static void hideBanner() {
        module().hideBanner();
    }

    public static boolean bannerIsShown() {
        return module().bannerIsShown();
    }

    public static String getBannerSize() {
        return module().getBannerSize();
    }

    public static boolean isInterstitialReady() {
        return module().isInterstitialReady();
    }

    /**
     * Goes through the base class's showInterstitial, so the promote ad is offered the turn before
     * the monetize one.
     */
    public static void showInterstitial(int promoteRatio) {
        module().showInterstitial(promoteRatio);
    }

    public static boolean isRewardedAdReady() {
        return module().isRewardedAdReady();
    }

    public static void showRewardedAd() {
        module().showRewardedAd();
    }
}
