package com.fenvabex.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several interstitials under their names, asked in the order they were added.
 */
public class InterstitialMultipleAd {

    /**
     * Insertion order sets the priority. Adding an existing name again replaces the ad but keeps
     * that name's first place.
     */
    private final Map<String, IGameInterstitial> adElements = new LinkedHashMap<>();

    public void addAdElement(String name, IGameInterstitial ad) {
        adElements.put(name, ad);
    }

    /**
     * Ready when any element is; every element that is not ready is asked to check its cache.
     */
    public boolean isInterstitialReady() {
        boolean ready = false;
        // There is no early exit: every element is visited, so each unready one still gets its
        // cache check.
        for (IGameInterstitial ad : adElements.values()) {
            if (ad.isInterstitialReady()) {
                ready = true;
            } else {
                ad.doCacheCheck();
            }
        }
        return ready;
    }

    /**
     * Shows the first ready element; with none ready the first element's own show runs.
     */
    public void showInterstitial() {
        for (IGameInterstitial ad : adElements.values()) {
            if (ad.isInterstitialReady()) {
                ad.showInterstitial();
                return;
            }
        }
        // With no elements nothing happens. Otherwise the first-added element decides what an
        // unready show does.
        if (!adElements.isEmpty()) {
            adElements.values().iterator().next().showInterstitial();
        }
    }
}
