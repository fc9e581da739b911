/*
 * Callbacks that PromoteInterstitialAd makes when its overlay is added, tapped or closed.
 */
package com.fenvabex.libpromo;

public interface IPromoteAdListener {
    void onShown();

    void onClose();

    void onClick();
}
