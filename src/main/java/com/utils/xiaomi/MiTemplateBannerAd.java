/*
 * Builds a banner that shows Xiaomi template ads. The constructor inflates a 320×54 dp container
 * and adds it, hidden, to the SDK view frame, then starts the first `load()`. A successful load
 * takes the first ad and renders it into the inner frame. The container becomes visible only if
 * `showBanner` has set `isNeedShow`. Failed and empty loads go through `startRetry`, whose
 * callbacks come back in `onExecute`; render errors reload directly. A close click or a dismissal
 * hides the banner, restarts the cooldown, records the "banner" exposure time and loads a
 * replacement.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;
import java.util.Locale;

import wj.utils.WJUtils;

public class MiTemplateBannerAd extends AbstractRetryableAd implements IGameBanner {

    private MMTemplateAd templateAd;
    private RelativeLayout bannerContainer;
    private FrameLayout ban_fm_container;
    private ImageView closeBan;
    private MMAdTemplate mmAdTemplate;

    private boolean isLoaded;
    private boolean isLoading;
    private boolean isNeedShow;
    private CDCalculator cdCalculator;
    private boolean isEnableBannerClickRefresh;

    private Activity mActivity;
    private int mPadding = 0;

    /**
     * With an invalid id the constructor returns early, so `mmAdTemplate`, `templateAd` and the
     * views stay null; `load()` then returns at once, and the null checks in `showBanner`,
     * `hideBanner`, `isBannerShown` and `getBannerSize` turn the banner into a no-op that reports
     * "{0,0}".
     */
    public MiTemplateBannerAd(Activity activity, String adsId) {
        mActivity = activity;

        if (!Validator.idIsValid(adsId)) {
            LogUtils.D("Banner ads id is empty.");
            return;
        }

        // The fixed banner size of 320×54 dp is converted to pixels here, and `getBannerSize`
        // later reports it in pixels.
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
                ConvertUtils.dip2px(320),
                ConvertUtils.dip2px(54));
        bannerContainer = (RelativeLayout) mActivity.getLayoutInflater()
                .inflate(R.layout.template_view_banner, null);
        bannerContainer.setLayoutParams(bannerLayoutParams);

        ban_fm_container = bannerContainer.findViewById(R.id.fm_ban_container);
        // The banner starts hidden, so nothing appears until an ad renders while `isNeedShow` is
        // true, or `showBanner` finds an ad already loaded.
        bannerContainer.setVisibility(View.GONE);
        AdsUtils.getSDKViewFrame().addView(bannerContainer);

        closeBan = bannerContainer.findViewById(R.id.im_ban_ad_close);
        // A close click does what `onAdDismissed` does: it hides the banner, restarts the cooldown
        // timer, stamps the exposure time that `XiaoMiAdsModule.showBanner` checks against its
        // interval, and fetches the next ad.
        closeBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBanner();
                if(cdCalculator != null)
                    cdCalculator.refreshOnPlayFinish();

                AdsEventRecord.get().recordAdLastExposureTime("banner");
                load();
            }
        });


        // The SDK object is given the application context and `onCreate()` is called before the
        // first `load()` uses it.
        mmAdTemplate = new MMAdTemplate(mActivity.getApplicationContext(), adsId);
        mmAdTemplate.onCreate();

        load();
    }

    private void load() {
        if (mmAdTemplate == null) {
            return;
        }

        // Only one request runs at a time: a call made while one is pending is dropped, and both
        // load callbacks clear the flag.
        if(isLoading) {
            LogUtils.D("Template ads is loading..");
            return;
        }
        isLoading = true;

        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        // mPadding is always 0 here, so this clears any padding on the container.
        bannerContainer.setPadding(mPadding, mPadding, mPadding, mPadding);
        config.setTemplateContainer(ban_fm_container);

        mmAdTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                LogUtils.D("Template banner Ads loaded");
                isLoading = false;

                // When an empty list arrives after an earlier success, `templateAd` still holds
                // the earlier ad, so the code below renders that ad again while the retry is
                // pending.
                if (list == null || list.size() == 0) {
                    isLoaded = false;
                    startRetry();
                } else {
                    isLoaded = true;
                    cancelRetry();
                    templateAd = list.get(0);
                }

                // nothing loaded yet, the retry will load again
                if (templateAd == null) {
                    return;
                }

                // The ad renders into `ban_fm_container`, which was passed to the config in
                // `load()`.
                templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdLoaded() {
                        // A render that finishes after `hideBanner` leaves the container hidden,
                        // because `hideBanner` cleared this flag.
                        if (isNeedShow) {
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdRenderFailed() {
                        // Render and interaction errors reload right away, skipping the retry
                        // schedule.
                        load();
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onError(MMAdError mmAdError) {
                        load();
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.D("onAdClicked");
                        // Clicks are forwarded to the native side only in Unity builds.
                        if(GameUtils.isUnityGame()) {
                            WJUtils.sendMessageToCpp(122,
                                    0,
                                    "1");
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        if(cdCalculator != null)
                            cdCalculator.refreshOnPlayFinish();

                        AdsEventRecord.get().recordAdLastExposureTime("banner");
                        load();
                    }

                });
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                LogUtils.D("Template banner load error + " + mmAdError.errorCode  + "+ msg:" + mmAdError.errorMessage);

                isLoading = false;
                isLoaded = false;
                // Any load error schedules a retry, and the retry comes back through `onExecute`.
                startRetry();
            }

        });
    }

    @Override
    protected void onExecute() {
        LogUtils.D("Template Banner reload..");
        load();
    }

    @Override
    public void showBanner(String align) {
        // Setting the flag before the null checks lets an ad that renders later still appear.
        isNeedShow = true;
        // The alignment is applied now, so a banner that renders later appears in place too.
        if(bannerContainer != null)
            AdsUtils.changeBannerTopOrBottomAlign(align, bannerContainer);
        if(templateAd == null)
            return;

        // If an ad object exists but the last load failed, this starts a new load, and
        // `onAdLoaded` shows the result because `isNeedShow` is now true.
        if (isLoaded) {
            bannerContainer.setVisibility(View.VISIBLE);

        } else {
            load();
        }
    }

    @Override
    public void hideBanner() {
        isNeedShow = false;
        // Visibility changes only once an ad exists, but the flag is cleared in every case so
        // later renders stay hidden.
        if(templateAd != null)
            bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean isBannerShown() {
        if(templateAd == null)
            return false;

        // `isShown()` also requires every ancestor view to be visible, so a hidden parent makes
        // this false even when the container itself is visible.
        return isLoaded && bannerContainer.isShown();
    }

    @Override
    public boolean isBannerReady() {
        return isLoaded;
    }

    @Override
    public String getBannerSize() {
       if(templateAd == null)
           return "{0,0}";
       // Width and height are real pixel sizes after layout and are 0 before the first layout
       // pass. The fixed locale keeps the digits in ASCII.
       return String.format(Locale.CHINA,"{%d,%d}",bannerContainer.getWidth(),bannerContainer.getHeight());
    }

    @Override
    public void destroyBanner() {
    }

    @Override
    public void setCDCalculator(CDCalculator cdCalculator) {
        this.cdCalculator = cdCalculator;
    }

    public void setIsEnableBannerClickRefresh (boolean isEnableBannerClickRefresh) {
        this.isEnableBannerClickRefresh = isEnableBannerClickRefresh;
    }

}
