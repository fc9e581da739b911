/*
 * Rewarded-ad rules registered through AdManager.setDefaultRewardedAdRules. Values are stored
 * unchecked, and unset fields keep Java defaults.
 */
package com.fenvabex.ads.manager;

public class RewardedAdRulesBean {
    /**
     * False unless set. GameAdsTest switches on the module's own field of this name by reflection,
     * not this bean.
     */
    private boolean enableRewardImmediately;
    private int rewardedInterCloseButtonScale;
    /**
     * Text with no checked set of values; null until set.
     */
    private String rewardedPriority;
    /**
     * This int and the delay below carry no unit here and are stored as given.
     */
    private int rewardedInterCountdown;
    private int rewardedInterCloseButtonShowDelay;

    public boolean isEnableRewardImmediately() {
        return enableRewardImmediately;
    }

    public void setEnableRewardImmediately(boolean enableRewardImmediately) {
        this.enableRewardImmediately = enableRewardImmediately;
    }

    public void setRewardedInterCloseButtonScale(int rewardedInterCloseButtonScale) {
        this.rewardedInterCloseButtonScale = rewardedInterCloseButtonScale;
    }

    public void setRewardedPriority(String rewardedPriority) {
        this.rewardedPriority = rewardedPriority;
    }

    public void setRewardedInterCountdown(int rewardedInterCountdown) {
        this.rewardedInterCountdown = rewardedInterCountdown;
    }

    public void setRewardedInterCloseButtonShowDelay(int rewardedInterCloseButtonShowDelay) {
        this.rewardedInterCloseButtonShowDelay = rewardedInterCloseButtonShowDelay;
    }
}
