/*
 * Interstitial rules registered through AdManager.setDefaultInterstitialRules. Each setter stores
 * its value as given, with no range check, so zero and negative numbers are kept. Fields that are
 * never set keep 0 or null.
 */
package com.fenvabex.ads.manager;

/**
 * Interstitial rules; intervals are in seconds.
 */
public class InterstitialRulesBean {
    private int interShowInterval;
    /**
     * Read back through getPromoteAdShowTime; 0 until set.
     */
    private int promoteAdShowTime;
    /**
     * Free text with no fixed set of values here; null until set.
     */
    private String interRulesType;
    private int interVacancyValue;
    /**
     * Also free text; nothing here parses or checks it.
     */
    private String interPriority;
    /**
     * The four probability values are independent ints; nothing here makes them add up to any
     * total.
     */
    private int apiInterProbabilityValue;
    private int nativeInterProbabilityValue;
    private int sdkInterProbabilityValue;
    private int videoInterProbabilityValue;

    public void setInterShowInterval(int interShowInterval) {
        this.interShowInterval = interShowInterval;
    }

    public int getPromoteAdShowTime() {
        return promoteAdShowTime;
    }

    public void setPromoteAdShowTime(int promoteAdShowTime) {
        this.promoteAdShowTime = promoteAdShowTime;
    }

    public void setInterRulesType(String interRulesType) {
        this.interRulesType = interRulesType;
    }

    public void setInterVacancyValue(int interVacancyValue) {
        this.interVacancyValue = interVacancyValue;
    }

    public void setInterPriority(String interPriority) {
        this.interPriority = interPriority;
    }

    public void setApiInterProbabilityValue(int apiInterProbabilityValue) {
        this.apiInterProbabilityValue = apiInterProbabilityValue;
    }

    public void setNativeInterProbabilityValue(int nativeInterProbabilityValue) {
        this.nativeInterProbabilityValue = nativeInterProbabilityValue;
    }

    public void setSdkInterProbabilityValue(int sdkInterProbabilityValue) {
        this.sdkInterProbabilityValue = sdkInterProbabilityValue;
    }

    public void setVideoInterProbabilityValue(int videoInterProbabilityValue) {
        this.videoInterProbabilityValue = videoInterProbabilityValue;
    }
}
