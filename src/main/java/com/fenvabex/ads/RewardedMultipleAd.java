package com.fenvabex.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Several rewarded ads under their names, asked in the order they were added.
 */
public class RewardedMultipleAd {

    /**
     * Insertion order sets the priority. Adding an existing name again replaces the ad but keeps
     * its first place.
     */
    private final Map<String, IGameRewardedAd> adElements = new LinkedHashMap<>();

    public void addAdElement(String name, IGameRewardedAd ad) {
        adElements.put(name, ad);
    }

    /**
     * Ready when any element is; every element that is not ready is asked to check its cache.
     */
    public boolean isRewardedAdReady() {
        boolean ready = false;
        // There is no early exit, so every unready element gets its cache check.
        for (IGameRewardedAd ad : adElements.values()) {
            if (ad.isRewardedAdReady()) {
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
    public void showRewardedAd() {
        for (IGameRewardedAd ad : adElements.values()) {
            if (ad.isRewardedAdReady()) {
                ad.showRewardedAd();
                return;
            }
        }
        // With no elements nothing happens. Otherwise the first-added element handles an unready
        // show.
        if (!adElements.isEmpty()) {
            adElements.values().iterator().next().showRewardedAd();
        }
    }
}
