package com.fenvabex.ads;

/**
 * Base of a channel's ads module. The lifecycle hooks are empty; the ad calls are made by the game
 * through {@link GameAds}.
 */
public abstract class AbstractGameAdsModule {

    public void onApplicationCreate() {
    }

    public void onTerminate() {
    }

    public void onActivityCreate() {
    }

    public void onActivityDestroy() {
    }

    /**
     * The promote ad gets the first chance; the monetize interstitial shows when it declines.
     */
    protected void showInterstitial(int promoteRatio) {
        // The ratio goes on unchanged as the monetize call's priority argument, but only when the
        // promote call returns false.
        if (!showPromoteInterstitial(promoteRatio)) {
            showMonetizeInterstitial(promoteRatio);
        }
    }

    /**
     * Each of these is implemented by the channel's module; GameAds reaches them through the
     * module ModuleProvider holds.
     */
    protected abstract boolean isInterstitialReady();

    protected abstract void showMonetizeInterstitial(int priority);

    protected abstract boolean showPromoteInterstitial(int ratio);

    protected abstract boolean isRewardedAdReady();

    protected abstract void showRewardedAd();

    protected abstract void showBanner(String position);

    protected abstract void hideBanner();

    protected abstract boolean bannerIsShown();

    protected abstract String getBannerSize();
}
