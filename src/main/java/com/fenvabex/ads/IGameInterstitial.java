/*
 * One interstitial source; the multiple-ad holder calls doCacheCheck on it while it is not ready.
 */
package com.fenvabex.ads;

public interface IGameInterstitial {
    void showInterstitial();

    void destroyInterstitial();

    void setCDCalculator(CDCalculator calculator);

    boolean isInterstitialReady();

    void doCacheCheck();
}
