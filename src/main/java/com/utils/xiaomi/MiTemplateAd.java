/*
 * Drives a mediated template ad, which the SDK renders into a centred frame on the SDK view frame,
 * serving either the interstitial or the rewarded interface. Each load keeps only the first ad of
 * the returned list. A null or empty list counts as a failure and starts the base class retry,
 * just like a load error. showTemplateAd shows the held ad, and its listener maps show, click and
 * dismiss events to different game messages per role. Each dismissal marks the ad spent and loads
 * the next one; interstitial dismissals also record exposure time and refresh the optional
 * cooldown calculator.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameInterstitial;
import com.fenvabex.ads.IGameRewardedAd;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.ScreenUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import wj.utils.WJUtils;

/**
 * One class serves either the interstitial role or the rewarded role, chosen by isInterstitial.
 * Load and show are shared, and only the messages sent to the game differ.
 */
public class MiTemplateAd extends AbstractRetryableAd implements IGameRewardedAd, IGameInterstitial {

    private Activity mActivity;
    /**
     * Guards load against overlapping requests; both load callbacks clear it.
     */
    private boolean isLoading;
    private boolean isLoaded;
    //小米原生模板广告展示容器
    private FrameLayout templateContainer;
    /**
     * The first ad of the last successful load; it is kept after dismissal, so readiness also
     * needs isLoaded.
     */
    private MMTemplateAd templateAd;
    private MMAdTemplate mmAdTemplate;
    private int mPadding = 0;
    private CDCalculator cdCalculator;
    //true表示插屏，false表示视频
    private boolean isInterstitial;

    public MiTemplateAd(Activity activity, String adId, boolean isInterstitial) {
        mActivity = activity;
        this.isInterstitial = isInterstitial;
        // With an invalid id, templateContainer and mmAdTemplate stay null, and load returns at
        // its first check before it touches the container.
        if (!Validator.idIsValid(adId)){
             LogUtils.D("Template Inter or video ads id is empty.");
             return;
        }
        templateContainer = new FrameLayout(mActivity);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenMetrics().x / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        templateContainer.setLayoutParams(containerLayoutParams);
        AdsUtils.getSDKViewFrame().addView(templateContainer);
        mmAdTemplate = new MMAdTemplate(mActivity.getApplicationContext(), adId);
        mmAdTemplate.onCreate();
        load();
    }

    private void load() {
        if (mmAdTemplate == null)
            return;
        if (isLoading) {
            LogUtils.D("Template ads is loading..");
            return;
        }
        isLoading = true;
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        // mPadding is 0, so this padding is 0 px on every side.
        templateContainer.setPadding(mPadding, mPadding, mPadding, mPadding);
        mAdConfig.setTemplateContainer(templateContainer);
        mmAdTemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                LogUtils.D("Template Ads loaded");
                isLoading = false;
                // Only the first ad is used; for a list of three, the other two are ignored.
                if (list != null && list.size() != 0) {
                    isLoaded = true;
                    cancelRetry();
                    templateAd = list.get(0);
                } else {
                    // An empty or null list is treated the same as a load error.
                    isLoaded = false;
                    startRetry();
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                LogUtils.D("Template load error + " + mmAdError.errorCode + "+ msg:" + mmAdError.errorMessage);
                isLoading = false;
                isLoaded = false;
                startRetry();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // Unlike showRewardedAd, this path does not check readiness first, so an unready call
        // falls through to a load.
        showTemplateAd();
    }

    private void showTemplateAd() {
        if (templateAd != null && isLoaded) {
            templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdShow() {
                    // The interstitial role sends the interstitial messages. The rewarded role
                    // sends the rewarded ones.
                    if (isInterstitial) {
                        if (GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(119, 0, "2");
                        }
                    } else {
                        WJUtils.sendMessageToCpp(54, 0, "3");
                    }
                }

                @Override
                public void onAdClicked() {
                    if (isInterstitial) {
                        if (GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(122, 0, "2");
                        }
                    } else {
                        WJUtils.sendMessageToCpp(122, 0, "3");
                    }
                }

                @Override
                public void onAdDismissed() {
                    // The dismissed ad is used up. The reload starts on dismissal, before the game
                    // is notified.
                    isLoaded = false;
                    load();
                    if (isInterstitial) {
                        LogUtils.D("TemplateAd inter onDismissed..");
                        if (GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(120, 0, "2");
                        }
                        AdsEventRecord.get().recordAdLastExposureTime("interstitial");
                        if (cdCalculator != null) {
                            cdCalculator.refreshOnPlayFinish();
                        }
                    } else {
                        LogUtils.D("TemplateAd video onDismissed..");
                        // The rewarded role sends 53 and then 55 on each dismissal, in that order.
                        WJUtils.sendMessageToCpp(53, 0, "3");
                        WJUtils.sendMessageToCpp(55, 0, "3");
                    }
                }

                @Override
                public void onAdRenderFailed() {
                    // A render failure or error requests a new ad; isLoaded is left as it was.
                    load();
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    load();
                }
            });
        } else {
            // Nothing is shown on this call; a load starts instead, and it is dropped if one is
            // already running.
            load();
        }
    }

    @Override
    public void destroyInterstitial() {

    }

    @Override
    public void setCDCalculator(CDCalculator calculator) {
        this.cdCalculator = calculator;
    }

    @Override
    public boolean isInterstitialReady(){
        return isLoaded && templateAd != null;
    }

    @Override
    public void doCacheCheck(){
        // Reloads now when no retry is pending or retries are used up; a live retry within its
        // limit is left to finish.
        if (!isRetryTaskRunning() || isReachMaxRetryTime()) {
            cancelRetry();
            load();
        }
    }

    @Override
    public void showRewardedAd() {
        // When not ready, only the toast is shown, and no load is started here, unlike
        // showInterstitial.
        if (isRewardedAdReady()){
            showTemplateAd();
        }else {
            Toast.makeText(mActivity.getApplicationContext(), "暂无广告，请稍后再试。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void destroyRewardedAd(){
    }

    @Override
    public boolean isRewardedAdReady(){
        // Same condition as isInterstitialReady, since both roles share one held ad.
        return isLoaded && templateAd != null;
    }

    @Override
    protected void onExecute() {
        LogUtils.D("TemplateAd reload..");
        load();
    }
}
