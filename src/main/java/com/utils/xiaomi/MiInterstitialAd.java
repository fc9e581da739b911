/*
 * Loads and shows one full-screen interstitial at a time from the mediation SDK, and preloads the
 * next one as soon as the current one closes. load() uses isLoading so only one request is in
 * flight. The load callbacks either store the ad and set isLoaded, or start the base class retry,
 * whose onExecute hook calls load again. Once the ad is shown, its interaction listener forwards
 * show, click and close events to the game. On close it also records the exposure time and
 * refreshes the optional cooldown calculator.
 */
package com.utils.xiaomi;

import android.app.Activity;

import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameInterstitial;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import wj.utils.WJUtils;

public class MiInterstitialAd extends AbstractRetryableAd implements IGameInterstitial {

    private MMAdFullScreenInterstitial interstitial;
    private Activity mActivity;
    /**
     * True only between a successful load and the close or render failure of that ad.
     */
    public boolean isLoaded;
    /**
     * Set while a request is outstanding; both load callbacks clear it, which lets later calls to
     * load proceed.
     */
    private boolean isLoading;
    private MMFullScreenInterstitialAd interstitialAd;
    private CDCalculator cdCalculator;

    public MiInterstitialAd(Activity activity, String adId) {
        mActivity = activity;
        // With an invalid id, interstitial stays null, and load and showInterstitial return at
        // once.
        if (!Validator.idIsValid(adId)){
            LogUtils.D("iterstitialAd id is empty.");
            return;
        }
        interstitial = new MMAdFullScreenInterstitial(mActivity.getApplicationContext(), adId);
        interstitial.onCreate();
        load();
    }

    private void load() {
        if (interstitial == null)
            return;
        // A second call during a request is dropped rather than queued, so at most one load
        // listener is live.
        if (isLoading) {
            LogUtils.D("interstitial is loading..");
            return;
        }
        isLoading = true;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.setInsertActivity(mActivity);
        interstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                LogUtils.D("interstitial loaded..");
                isLoading = false;
                isLoaded = true;
                // Any pending retry is stopped, since an ad is now held.
                cancelRetry();
                interstitialAd = mmFullScreenInterstitialAd;
                interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        LogUtils.D("InterstitialAd Video show");
                        if (GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(119, 0, "2");
                        }
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        if (GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(122, 0, "2");
                        }
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // The closed ad is used up. Preload the next one as soon as it closes, so
                        // a later show has a ready ad.
                        isLoaded = false;
                        MiInterstitialAd.this.load();
                        if (GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(120, 0, "2");
                        }
                        AdsEventRecord.get().recordAdLastExposureTime("interstitial");
                        if (cdCalculator != null) {
                            cdCalculator.refreshOnPlayFinish();
                        }
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {
                        // A render failure drops the ad and schedules a retry through the base
                        // class.
                        isLoaded = false;
                        startRetry();
                    }
                });
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                isLoading = false;
                isLoaded = false;
                startRetry();
                LogUtils.D("interstitial load error,code:" + mmAdError.errorCode + "msg:" + mmAdError.errorMessage);
            }
        });
    }

    @Override
    public void doCacheCheck() {
        // Reloads now when no retry is pending or retries are used up; otherwise the pending retry
        // is left to run. For example, if isReachMaxRetryTime reports true, the task is cancelled
        // and a direct load is made, which is itself dropped while isLoading is set.
        if (!isRetryTaskRunning() || isReachMaxRetryTime()) {
            cancelRetry();
            load();
        }
    }

    @Override
    public void showInterstitial() {
        if (interstitial == null)
            return;
        if (isLoaded && interstitialAd != null) {
            interstitialAd.showAd(mActivity);
        } else {
            // Nothing is shown on this call; the game must ask again after the load completes.
            load();
        }
    }

    @Override
    public void destroyInterstitial() {
        // Only the most recently loaded ad object is released here.
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
    }

    @Override
    public void setCDCalculator(CDCalculator calculator) {
        this.cdCalculator = calculator;
    }

    @Override
    public boolean isInterstitialReady(){
        // Both checks are needed, because interstitialAd is kept after close while isLoaded is
        // cleared.
        return isLoaded && interstitialAd != null;
    }

    @Override
    protected void onExecute() {
        LogUtils.D("Interaction reload..");
        load();
    }
}
