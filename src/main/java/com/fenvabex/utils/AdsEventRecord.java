/*
 * Keeps, in memory for the process, a last exposure time and a count for each ad-type key. Any
 * string can be a key, and a key never recorded reads as 0.
 */
package com.fenvabex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Per ad type ("banner", "interstitial", ...): when it was last exposed (ms) and how often.
 */
public final class AdsEventRecord {

    private static final AdsEventRecord INSTANCE = new AdsEventRecord();

    private final Map<String, Long> lastExposureTimes = new HashMap<>();
    private final Map<String, Integer> exposureCounts = new HashMap<>();

    public static AdsEventRecord get() {
        return INSTANCE;
    }

    public void recordAdLastExposureTime(String adType) {
        lastExposureTimes.put(adType, System.currentTimeMillis());
    }

    public long getAdLastExposureTime(String adType) {
        Long time = lastExposureTimes.get(adType);
        // 0 stands for never exposed. A cooldown measured from it is therefore already over.
        return time == null ? 0 : time;
    }

    public void recordAdExposureCount(String adType) {
        // Read, then put: the first record for a key stores 0 + 1 = 1.
        exposureCounts.put(adType, getAdExposureCount(adType) + 1);
    }

    public int getAdExposureCount(String adType) {
        Integer count = exposureCounts.get(adType);
        return count == null ? 0 : count;
    }
}
