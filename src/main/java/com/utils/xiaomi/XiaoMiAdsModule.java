/*
 * Connects the Xiaomi ad SDK and game SDK to the module lifecycle. The SDKs are initialised when
 * the application is created. When the activity is created, default rules are installed and read
 * back, then the banner, interstitial and rewarded ad objects are built. Interstitial and rewarded
 * requests go to multi-ad containers keyed "SDK", "NATIVE" and "SDK_VIDEO". Banner requests pass a
 * cooldown check before reaching `MiTemplateBannerAd`. Promote interstitials are shown on a count
 * of interstitial exposures, and their callbacks are forwarded to Unity builds.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.app.Application;

import com.fenvabex.ads.AbstractGameAdsModule;
import com.fenvabex.ads.InterstitialMultipleAd;
import com.fenvabex.ads.RewardedMultipleAd;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.ads.manager.BannerRulesBean;
import com.fenvabex.ads.manager.InterstitialRulesBean;
import com.fenvabex.ads.manager.RewardedAdRulesBean;
import com.fenvabex.libpromo.IPromoteAdListener;
import com.fenvabex.libpromo.PromoteInterstitialAd;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.NetworkUtils;
import com.fenvabex.xmgame.XiaomiGameInit;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import wj.utils.WJUtils;

public class XiaoMiAdsModule extends AbstractGameAdsModule implements IPromoteAdListener {
    private Activity mActivity;
    /**
     * This 2000 ms window throttles the ready checks for interstitial and rewarded ads.
     */
    private long CALL_INTERREADY_LIMIT_TIME = 2000;
    private long videoLastTime;
    private long interLastTime;
    private long bannerRefreshTime;
    private long bannerShowTime;
    private Application application = ModuleProvider.get().getApplication();
    private boolean isEnableBannerClickRefresh;
    private boolean isEnableRewardImmediately;
    private int promoAdShowTime;

    // monetize inter ads (sdk + native)
    private InterstitialMultipleAd mInter;
    //monetize ads
    private MiInterstitialAd miInterstitialAd;
    // monetize native inter ads
    private MiTemplateAd miTemplateInterstitialAd;
    //rewarded ads
    private RewardedMultipleAd mRewarded;
    // monetize ads
    private MiRewardedVideoAd miRewardedVideoAd;
    // native video
    private MiTemplateAd miTemplateRewardedAd;
    private MiTemplateBannerAd miTemplateBannerAd;

    private PromoteInterstitialAd promoInter;

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();

        initXiaoMiSdk();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        XiaomiGameInit.onTerminate(application.getApplicationContext());
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();

        mActivity = ModuleProvider.get().getActivity();
        if (Validator.idIsValid(XiaomiIds.MI_APP_KEY)) {
            XiaomiGameInit.onInitCreate(mActivity);
        }

        // Rules must be read before the banner is built, because the banner receives
        // `isEnableBannerClickRefresh` from them.
        getAdsStates();

        miTemplateBannerAd = new MiTemplateBannerAd(mActivity,XiaomiIds.MI_TEMPLATE_BANNER);
        miTemplateBannerAd.setIsEnableBannerClickRefresh(isEnableBannerClickRefresh);

        mInter = new InterstitialMultipleAd();
        miInterstitialAd = new MiInterstitialAd(mActivity,XiaomiIds.MI_SDK_INTERSTITIAL_ID);
        miTemplateInterstitialAd = new MiTemplateAd(mActivity,XiaomiIds.MI_TEMPLATE_INTERSTITIAL_ID,true);
        // The element keys match the names used in the priority strings set in `getAdsStates`.
        mInter.addAdElement("SDK",miInterstitialAd);
        mInter.addAdElement("NATIVE",miTemplateInterstitialAd);

        mRewarded = new RewardedMultipleAd();
        miRewardedVideoAd = new MiRewardedVideoAd(mActivity,XiaomiIds.MI_REWARDED_VIDEO);
        miTemplateRewardedAd = new MiTemplateAd(mActivity,XiaomiIds.MI_TEMPLATE_REWARDED_VIDEO,false);
        mRewarded.addAdElement("NATIVE",miTemplateRewardedAd);
        mRewarded.addAdElement("SDK_VIDEO",miRewardedVideoAd);

        promoInter = new PromoteInterstitialAd(mActivity);
        promoInter.loadAd();
        promoInter.setPromoteAdListener(this);

    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
    }

    @Override
    protected void showInterstitial(int promoteRatio) {
        // For ratios 0, 1 and 2 the base show is skipped. The interstitial exposure count is still
        // incremented for every ratio, which moves the promote cycle in `showPromoteInterstitial`.
        if(promoteRatio != 0
                && promoteRatio != 1
                && promoteRatio != 2)
            super.showInterstitial(promoteRatio);
        AdsEventRecord.get().recordAdExposureCount("interstitial");
    }

    @Override
    protected boolean isInterstitialReady() {
        if(!AdManager.get().isEnableInterstitialAd()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Calls that come within 2000 ms of the last accepted call return false without asking the
        // container. For example, calls at 0 ms, 1500 ms and 2100 ms give a query, then false,
        // then a query. Only accepted calls move the timestamp.
        if(now - interLastTime < CALL_INTERREADY_LIMIT_TIME){
            return false;
        }
        interLastTime = now;

        return mInter.isInterstitialReady();
    }

    @Override
    protected void showMonetizeInterstitial(int priority) {
        if(!AdManager.get().isEnableInterstitialAd()) {
            return;
        }
        mInter.showInterstitial();
    }

    @Override
    protected boolean showPromoteInterstitial(int ratio) {
        int adCount = AdsEventRecord.get().getAdExposureCount("interstitial");

        // The promote ad takes every `promoAdShowTime`-th slot. With the default of 6, counts 5,
        // 11 and 17 qualify, since (5+1)%6 is 0. When it is not loaded yet, a load starts and
        // false is returned, so the caller falls back.
        if ((adCount + 1) % promoAdShowTime == 0) {
            if(promoInter.isLoaded()) {
                promoInter.show();
                return true;
            } else {
                promoInter.loadAd();
            }
        }
        LogUtils.D("Promote inter isn't time to show.");
        return false;
    }

    @Override
    protected boolean isRewardedAdReady() {
        long now = System.currentTimeMillis();
        if(now - videoLastTime < CALL_INTERREADY_LIMIT_TIME){
            return false;
        }
        videoLastTime = now;
        // The timestamp moves even when there is no connection, so a retry within 2000 ms returns
        // false either way.
        return NetworkUtils.isInternetConnected() && mRewarded.isRewardedAdReady();
    }

    @Override
    protected void showRewardedAd() {
        // With immediate reward on, the three native messages are sent in this order and no ad is
        // shown.
        if(isEnableRewardImmediately) {
            WJUtils.sendMessageToCpp(54, 0, "3");

            WJUtils.sendMessageToCpp(53, 0, "3");
            WJUtils.sendMessageToCpp(55, 0, "3");
            return;
        }

        if(!AdManager.get().isEnableRewardedAd()) {
            return;
        }
        mRewarded.showRewardedAd();
    }

    @Override
    protected void showBanner(String position) {
        if(!AdManager.get().isEnableBannerAd()) {
            return;
        }

        long showTime = AdsEventRecord.get().getAdLastExposureTime("banner");
        // bannerShowTime is in seconds (15 by default); the time since the last exposure is in ms.
        boolean isCdFinish = System.currentTimeMillis() - showTime >= bannerShowTime * 1000;

        if(isCdFinish) {
            LogUtils.D("Banner show start .......");
            miTemplateBannerAd.showBanner(position);
        } else {
            LogUtils.D("Monetize banner isn't cd finish.");
        }
    }

    @Override
    protected void hideBanner() {
        miTemplateBannerAd.hideBanner();
    }

    @Override
    protected boolean bannerIsShown() {
        return miTemplateBannerAd.isBannerShown();
    }

    @Override
    protected String getBannerSize() {
        if (miTemplateBannerAd != null && miTemplateBannerAd.isBannerShown())
            return miTemplateBannerAd.getBannerSize();
        // When no banner is showing, the size reported is 100 wide by 50 dp (in pixels) high.
        return "{100,"+ ConvertUtils.dip2px(50) + "}";
    }

    @Override
    public void onShown() {
        // Each promote interstitial callback notifies the native side, only in Unity builds, using
        // the argument "2".
        if(GameUtils.isUnityGame()) {
            WJUtils.sendMessageToCpp(119,
                    "2");
        }
    }

    @Override
    public void onClose() {
        if(GameUtils.isUnityGame()) {
            WJUtils.sendMessageToCpp(120,
                    "2");
        }
    }

    @Override
    public void onClick() {
        if(GameUtils.isUnityGame()) {
            WJUtils.sendMessageToCpp(122,
                    "2");
        }
    }

    //-------------
    // private
    //-------------

    private void initXiaoMiSdk() {

        // Debug and staging are off, and the init result is only logged, so later ad loads do not
        // wait for it.
        MiMoNewSdk.init(application.getApplicationContext(), XiaomiIds.MI_APP_ID,
                "XIAO_MI", new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {
                    public void onSuccess() {
                        LogUtils.D("Xiao mi Ads Sdk init success..");
                    }

                    public void onFailed(int code) {
                        LogUtils.D("Xiao mi Ads Sdk init Failed..");
                    }
                });

        XiaomiGameInit.init(application.getApplicationContext(), XiaomiIds.MI_APP_ID,XiaomiIds.MI_APP_KEY);
    }

    private void getAdsStates() {
        // These objects are handed to `AdManager` only as defaults. The fields below are read back
        // from `AdManager`'s current rules, which may differ.
        BannerRulesBean banner = new BannerRulesBean();
        banner.setBannerShowInterval(15);
        banner.setBannerRefreshInterval(10);
        banner.setEnableBannerClickRefresh(true);
        AdManager.get().setDefaultBannerRules(banner);

        InterstitialRulesBean inter = new InterstitialRulesBean();
        inter.setInterShowInterval(45);
        inter.setPromoteAdShowTime(6);
        inter.setInterRulesType("pro");
        inter.setInterVacancyValue(5);
        inter.setInterPriority("SDK" + "|"+ "NATIVE");
        inter.setApiInterProbabilityValue(0);
        inter.setNativeInterProbabilityValue(15);
        inter.setSdkInterProbabilityValue(0);
        inter.setVideoInterProbabilityValue(15);

        AdManager.get().setDefaultInterstitialRules(inter);

        RewardedAdRulesBean reward = new RewardedAdRulesBean();
        reward.setEnableRewardImmediately(false);
        reward.setRewardedInterCloseButtonScale(100);
        reward.setRewardedPriority("SDK_VIDEO" + "|"+ "NATIVE");
        reward.setRewardedInterCountdown(5);
        reward.setRewardedInterCloseButtonShowDelay(0);

        AdManager.get().setDefaultRewardedAdRules(reward);

        bannerRefreshTime = AdManager.get().getBannerRules().getBannerRefreshInterval();
        isEnableBannerClickRefresh = AdManager.get().getBannerRules().isEnableBannerClickRefresh();
        promoAdShowTime = AdManager.get().getInterstitialRules().getPromoteAdShowTime();
        bannerShowTime = AdManager.get().getBannerRules().getBannerShowInterval();

        isEnableRewardImmediately = AdManager.get().getRewardedAdRules().isEnableRewardImmediately();

    }

}
