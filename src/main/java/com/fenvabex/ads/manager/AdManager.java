package com.fenvabex.ads.manager;

/**
 * Keeps the ad rules the module registers. There is no online config, so the rules read back are
 * the module's defaults and every ad type is on.
 */
public final class AdManager {

    /**
     * Eager singleton. Each rules field is null until the module's setDefault call for it runs.
     */
    private static final AdManager INSTANCE = new AdManager();

    private BannerRulesBean bannerRules;
    private InterstitialRulesBean interstitialRules;
    private RewardedAdRulesBean rewardedAdRules;

    public static AdManager get() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier rules. Only the reference is kept, so later setter calls on the bean
     * are seen through the getter.
     */
    public void setDefaultBannerRules(BannerRulesBean rules) {
        bannerRules = rules;
    }

    public void setDefaultInterstitialRules(InterstitialRulesBean rules) {
        interstitialRules = rules;
    }

    public void setDefaultRewardedAdRules(RewardedAdRulesBean rules) {
        rewardedAdRules = rules;
    }

    public BannerRulesBean getBannerRules() {
        return bannerRules;
    }

    public InterstitialRulesBean getInterstitialRules() {
        return interstitialRules;
    }

    public RewardedAdRulesBean getRewardedAdRules() {
        return rewardedAdRules;
    }

    /**
     * These are fixed true, so no ad type can be switched off through this class.
     */
    public boolean isEnableSplashAd() {
        return true;
    }

    public boolean isEnableBannerAd() {
        return true;
    }

    public boolean isEnableInterstitialAd() {
        return true;
    }

    public boolean isEnableRewardedAd() {
        return true;
    }
}
