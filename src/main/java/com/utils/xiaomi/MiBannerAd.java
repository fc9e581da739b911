/*
 * Wraps a mediated banner ad in a fixed-size layout on the shared SDK view frame and keeps its
 * visibility in step with what the game asks for. The constructor builds the hidden container and
 * starts the first load. The SDK renders each creative into the inner frame, while showBanner and
 * hideBanner record the game's intent in isNeedShow. The load callbacks reveal the container only
 * when that intent is set. Load failures go to the base class retry, whose onExecute hook here
 * calls load again, and a dismissal, or a click when click refresh is enabled, also starts a fresh
 * load.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fenvabex.ads.AbstractRetryableAd;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameBanner;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;

import java.util.Locale;

import wj.utils.WJUtils;

public class MiBannerAd extends AbstractRetryableAd implements IGameBanner {

    private MMAdBanner mAdBanner;
    private Activity mActivity;
    private boolean isEnableBannerClickRefresh;
    /**
     * Set only by onAdLoad, and cleared at the start of each load and on error, so it reflects the
     * creative now in the inner frame.
     */
    private boolean isAdLoaded;
    //当前广告是否显示，是游戏的意图
    private boolean isNeedShow;

    private RelativeLayout bannerContainer;
    private FrameLayout ban_fm_container;
    /**
     * Optional; when set, it is refreshed each time the banner is dismissed.
     */
    private CDCalculator cdCalculator;

    public MiBannerAd(Activity activity, String adId) {
        mActivity = activity;
        // An invalid id leaves the SDK object and both containers null; the public methods that
        // guard on mAdBanner cover this case.
        if (!Validator.idIsValid(adId)){
            LogUtils.D("Banner ads id is empty.");
            return ;
        }
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
                ConvertUtils.dip2px(360), ConvertUtils.dip2px(54));
        bannerContainer = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.view_banner, null);
        ban_fm_container = bannerContainer.findViewById(R.id.fm_ban_container);
        bannerContainer.setLayoutParams(bannerLayoutParams);
        // Hidden until a creative has loaded and the game wants the banner shown.
        bannerContainer.setVisibility(View.GONE);
        AdsUtils.getSDKViewFrame().addView(bannerContainer);
        mAdBanner = new MMAdBanner(mActivity.getApplicationContext(), adId);
        mAdBanner.onCreate();
        load();
    }

    public void load() {
        // Clear the previous creative so a reload does not stack views in the container. Nothing
        // is loaded again until onAdLoad.
        ban_fm_container.removeAllViews();
        isAdLoaded = false;
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageWidth = 320;
        mAdConfig.imageHeight = 180;
        mAdConfig.viewWidth = 360;
        mAdConfig.viewHeight = 54;
        mAdConfig.setBannerContainer(ban_fm_container);
        mAdConfig.setBannerActivity(mActivity);
        mAdBanner.loadAndShow(mAdConfig, new MMAdBanner.BannerAdInteractionListener() {
            @Override
            public void onAdLoad() {
                LogUtils.D("Banner is loaded..");
                isAdLoaded = true;
                // Stops any pending retry so a late retry does not replace the creative just
                // loaded.
                cancelRetry();
                if (isNeedShow)
                    bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.D("Banner is load Failed.. + error code:" + mmAdError.errorCode + "error msg:" + mmAdError.errorMessage);
                isAdLoaded = false;
                // The base class schedules a retry whose onExecute hook calls load again.
                startRetry();
            }

            @Override
            public void onAdClicked() {
                LogUtils.D("onAdClicked");
                if (GameUtils.isUnityGame()) {
                    WJUtils.sendMessageToCpp(122, 0, "1");
                }
                // isNeedShow stays set here, so the reloaded banner appears again once onAdLoad
                // fires.
                if (isEnableBannerClickRefresh) {
                    bannerContainer.setVisibility(View.GONE);
                    load();
                }
            }

            @Override
            public void onAdDismissed() {
                // hideBanner clears isNeedShow, so the reloaded banner stays hidden until the game
                // calls showBanner again.
                hideBanner();
                if (cdCalculator != null) {
                    cdCalculator.refreshOnPlayFinish();
                }
                AdsEventRecord.get().recordAdLastExposureTime("banner");
                load();
            }
        });
    }

     @Override
    public void showBanner(String align) {
         isNeedShow = true;
        if (mAdBanner == null)
            return ;
         // The alignment is applied now, so a banner that loads later appears in place too.
         AdsUtils.changeBannerTopOrBottomAlign(align, bannerContainer);
         if (isAdLoaded) {
             bannerContainer.setVisibility(View.VISIBLE);
         } else {
            load();
         }
    }

    @Override
    public void hideBanner() {
        isNeedShow = false;
        if (mAdBanner != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyBanner() {
        if (mAdBanner != null) {
            // Cancelling first keeps a scheduled retry from loading into a destroyed banner.
            cancelRetry();
            hideBanner();
            mAdBanner.destroy();
        }
    }

    @Override
    public boolean isBannerShown(){
        if (mAdBanner == null)
            return false;
        // isShown also needs every ancestor to be visible, so a hidden SDK view frame makes this
        // false even after a load.
        return isAdLoaded && bannerContainer.isShown();
    }

    @Override
    public boolean isBannerReady(){
       return isAdLoaded;
    }

    @Override
    public String getBannerSize(){
        if (mAdBanner == null)
            return "{0,0}";
        // Reports the container size in pixels, for example {945,142}; before the first layout
        // pass both values are 0. The fixed locale keeps the number format independent of the
        // device setting.
        return String.format(Locale.CHINA, "{%d,%d}", bannerContainer.getWidth(), bannerContainer.getHeight());
    }

    @Override
    public void setCDCalculator(CDCalculator calculator) {
        cdCalculator = calculator;
    }

    @Override
    protected void onExecute() {
        LogUtils.D("Banner reload..");
        load();
    }

    public void setIsEnableBannerClickRefresh(boolean isEnableBannerClickRefresh) {
        this.isEnableBannerClickRefresh = isEnableBannerClickRefresh;
    }

}
