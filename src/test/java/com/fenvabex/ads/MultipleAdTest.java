/*
 * Checks the order rules of both multiple-ad holders with one test element that writes each show
 * and cache check into a shared list. Each test then compares the full call sequence.
 */
package com.fenvabex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The element rules of InterstitialMultipleAd and RewardedMultipleAd.
 */
public class MultipleAdTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list that
     * all of its elements share.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Implements both interfaces so one class serves both holders. Shows and checks are recorded
     * under the element's name.
     */
    private class Element implements IGameInterstitial, IGameRewardedAd {
        private final String name;
        /**
         * Set directly by the tests to switch readiness.
         */
        boolean ready;

        Element(String name) {
            this.name = name;
        }

        @Override
        public void showInterstitial() {
            calls.add("show " + name);
        }

        @Override
        public void showRewardedAd() {
            calls.add("show " + name);
        }

        @Override
        public boolean isInterstitialReady() {
            return ready;
        }

        @Override
        public boolean isRewardedAdReady() {
            return ready;
        }

        @Override
        public void doCacheCheck() {
            calls.add("check " + name);
        }

        /**
         * The destroy and calculator hooks do nothing; the holders never call them.
         */
        @Override
        public void destroyInterstitial() {
        }

        @Override
        public void destroyRewardedAd() {
        }

        @Override
        public void setCDCalculator(CDCalculator calculator) {
        }
    }

    @Test
    public void interstitialAsksTheElementsInTheOrderAdded() {
        Element sdk = new Element("SDK");
        Element nativeAd = new Element("NATIVE");
        InterstitialMultipleAd inter = new InterstitialMultipleAd();
        inter.addAdElement("SDK", sdk);
        inter.addAdElement("NATIVE", nativeAd);

        // Neither element is ready, so both get a cache check in the order they were added.
        assertFalse(inter.isInterstitialReady());
        // Nothing is ready, yet the first element added, SDK, is shown anyway.
        inter.showInterstitial();
        nativeAd.ready = true;
        // Only NATIVE is ready: SDK still gets a check, NATIVE gets none, and the answer is true.
        assertTrue(inter.isInterstitialReady());
        // The first ready element in add order is NATIVE.
        inter.showInterstitial();
        sdk.ready = true;
        // With both ready, SDK wins by having been added first.
        inter.showInterstitial();
        assertEquals(Arrays.asList("check SDK", "check NATIVE", "show SDK", "check SDK", "show NATIVE", "show SDK"), calls);
    }

    @Test
    public void rewardedAsksTheElementsInTheOrderAdded() {
        Element nativeAd = new Element("NATIVE");
        Element video = new Element("SDK_VIDEO");
        RewardedMultipleAd rewarded = new RewardedMultipleAd();
        rewarded.addAdElement("NATIVE", nativeAd);
        rewarded.addAdElement("SDK_VIDEO", video);

        // The same rules apply with NATIVE added first: it is the fallback while nothing is ready,
        // and it comes first once it is ready.
        assertFalse(rewarded.isRewardedAdReady());
        rewarded.showRewardedAd();
        video.ready = true;
        assertTrue(rewarded.isRewardedAdReady());
        rewarded.showRewardedAd();
        nativeAd.ready = true;
        rewarded.showRewardedAd();
        assertEquals(Arrays.asList("check NATIVE", "check SDK_VIDEO", "show NATIVE", "check NATIVE", "show SDK_VIDEO", "show NATIVE"), calls);
    }
}
