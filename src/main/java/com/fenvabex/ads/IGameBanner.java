/*
 * One banner source: placed by alignment, hidden, queried, destroyed and given a cooldown
 * callback.
 */
package com.fenvabex.ads;

public interface IGameBanner {
    void showBanner(String align);

    void hideBanner();

    boolean isBannerShown();

    boolean isBannerReady();

    String getBannerSize();

    void destroyBanner();

    void setCDCalculator(CDCalculator cdCalculator);
}
