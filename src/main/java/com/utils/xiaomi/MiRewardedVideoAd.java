/*
 * Manages a single rewarded video from the mediation SDK. load requests one video, the listener
 * stores it, and showRewardedAd plays it or asks the player to try later. An isLoading flag keeps
 * one request in flight. Failures go to the base class retry, whose onExecute hook calls load
 * again. Interaction events go to the game as numbered messages, with the reward sent from the SDK
 * reward callback, and each close starts loading the next video.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.widget.Toast;

import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.IGameRewardedAd;
import com.fenvabex.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import wj.utils.WJUtils;

public class MiRewardedVideoAd extends AbstractRetryableAd implements IGameRewardedAd {

    private Activity mActivity;
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Cleared on close and on playback error; only onRewardVideoAdLoaded sets it.
     */
    private boolean isLoaded;
    private MMRewardVideoAd videoAd;
    private boolean isLoading = false;

    public MiRewardedVideoAd(Activity activity, String adId) {
        mActivity = activity;
        // With an invalid id, mAdRewardVideo stays null; mActivity is set first, so showRewardedAd
        // can still show its toast.
        if (!Validator.idIsValid(adId)){
            LogUtils.D("Video ads id is empty.");
            return;
        }
        mAdRewardVideo = new MMAdRewardVideo(mActivity.getApplicationContext(), adId);
        mAdRewardVideo.onCreate();
        load();
    }

    public void load() {
        if (mAdRewardVideo == null)
            return;

        if (isLoading) {
            LogUtils.D("video is loading..");
            return;
        }

        isLoading = true;
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;
        // The reward amount and name go to the SDK with the request; this class does not read them
        // back.
        mAdConfig.rewardCount = 5;
        mAdConfig.rewardName = "金币";
        mAdConfig.userId = "test1234";
        mAdConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                LogUtils.D("Reward Video is loaded..");
                isLoading = false;
                isLoaded = true;
                // A load success ends any pending retry.
                cancelRetry();
                videoAd = mmRewardVideoAd;
                videoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    }

                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        WJUtils.sendMessageToCpp(54, 0, "3");
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        WJUtils.sendMessageToCpp(122, 0, "3");
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        // isLoading was cleared when this ad loaded, so the retry's load is free
                        // to start.
                        isLoaded = false;
                        startRetry();
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        WJUtils.sendMessageToCpp(55, 0, "3");
                        // The closed video is used up. Preload the next one as soon as it closes.
                        isLoaded = false;
                        load();
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        // Sent from the SDK reward callback, separate from close message 55.
                        WJUtils.sendMessageToCpp(53, 0, "3");
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                LogUtils.D("Reward Video is error + code+"+mmAdError.errorCode+"+msg:"+mmAdError.errorMessage);
                isLoading = false;
                isLoaded = false;
                startRetry();
            }
        });
    }

    @Override
    public void doCacheCheck() {
        // Loads now unless a live retry is still within its limit, in which case that retry is
        // left to run.
        if (!isRetryTaskRunning() || isReachMaxRetryTime()) {
            cancelRetry();
            load();
        }
    }

    @Override
    public void showRewardedAd() {
        if (isLoaded && videoAd != null) {
            videoAd.showAd(mActivity);
        } else {
            load();
            // The load runs before the toast, so a tap while unready also starts fetching a video.
            Toast.makeText(mActivity.getApplicationContext(), "暂无广告，请稍后再试。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void destroyRewardedAd() {}

    @Override
    public boolean isRewardedAdReady(){
        // videoAd keeps the last shown ad after close, so isLoaded is what marks it as spent.
        return isLoaded && videoAd != null;
    }

    @Override
    protected void onExecute() {
        LogUtils.D("video reload..");
        load();
    }

}
