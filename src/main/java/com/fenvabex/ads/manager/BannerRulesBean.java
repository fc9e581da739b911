/*
 * Mutable banner rules registered through AdManager.setDefaultBannerRules. The setters store
 * values as given, with no range check, and a new bean leaves each field at its Java default.
 */
package com.fenvabex.ads.manager;

/**
 * Banner rules; intervals are in seconds.
 */
public class BannerRulesBean {
    /**
     * In seconds, so it must be multiplied by 1000 before it is compared with AdsEventRecord's
     * millisecond times.
     */
    private int bannerShowInterval;
    private int bannerRefreshInterval;
    /**
     * False until set, like every boolean rule in a fresh bean.
     */
    private boolean enableBannerClickRefresh;

    public int getBannerShowInterval() {
        return bannerShowInterval;
    }

    public void setBannerShowInterval(int bannerShowInterval) {
        this.bannerShowInterval = bannerShowInterval;
    }

    public int getBannerRefreshInterval() {
        return bannerRefreshInterval;
    }

    public void setBannerRefreshInterval(int bannerRefreshInterval) {
        this.bannerRefreshInterval = bannerRefreshInterval;
    }

    public boolean isEnableBannerClickRefresh() {
        return enableBannerClickRefresh;
    }

    public void setEnableBannerClickRefresh(boolean enableBannerClickRefresh) {
        this.enableBannerClickRefresh = enableBannerClickRefresh;
    }
}
