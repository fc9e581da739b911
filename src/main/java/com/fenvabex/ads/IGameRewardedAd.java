/*
 * One rewarded source; RewardedMultipleAd calls doCacheCheck on it while it is not ready.
 */
package com.fenvabex.ads;

public interface IGameRewardedAd {
    void showRewardedAd();

    void destroyRewardedAd();

    boolean isRewardedAdReady();

    void doCacheCheck();
}
