/*
 * Acts as the launch screen: it shows a Xiaomi splash ad and then starts the game activity. If the
 * splash id is invalid or splash ads are turned off, it skips the ad. `gotoNextAct` works in two
 * phases: the first call only sets `canNext`, and a later call made while the activity is not
 * paused starts the game and finishes. `onResume` supplies one of those calls, and an ad event or
 * the 5000 ms fallback supplies the other. `onPause` clears the flag, so an ad that ends while the
 * app is in the background waits for the next resume.
 */
package com.utils.xiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class MiWelcomeActivity extends Activity {
    private FrameLayout container;
    /**
     * These 5000 ms serve as both the handler fallback delay and the SDK's splash timeout.
     */
    private final static int NEXT_ACTIVITY = 5000;
    private Handler handler = new Handler();
    private boolean canNext;

    private MMAdSplash mmAdSplash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welecom);
        container = this.findViewById(R.id.fm_splash_container);
        if(!Validator.idIsValid(XiaomiIds.MI_SPLASH_ID)) {
            gotoNextAct();
            return;
        }

        if (!AdManager.get().isEnableSplashAd()) {
            LogUtils.D("Splash Ads is close..");
            gotoNextAct();
            return;
        }

        mmAdSplash = new MMAdSplash(this,XiaomiIds.MI_SPLASH_ID);
        mmAdSplash.onCreate();

        // This is the fallback in case no splash callback arrives; every callback except the click
        // cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.E("load splash more than 3 sec, next(). ");
                gotoNextAct();
            }
        }, NEXT_ACTIVITY);
        show();
    }

    private void show() {

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1080;
        config.imageWidth = 1920;
        config.splashAdTimeOut = NEXT_ACTIVITY;
        config.setSplashActivity(MiWelcomeActivity.this);
        config.setSplashContainer(container);

        mmAdSplash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                handler.removeCallbacksAndMessages(null);
                gotoNextAct();
            }

            @Override
            public void onAdSkip() {
                handler.removeCallbacksAndMessages(null);
                gotoNextAct();
            }

            @Override
            public void onAdShow() {
                // Once the ad is showing, the fallback is cancelled, and only dismiss, skip or an
                // error moves on.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdClicked() {

            }


            @Override
            public void onError(MMAdError mmAdError) {

                LogUtils.E("load splash error " + mmAdError.errorCode + " > " + mmAdError.errorMessage);
                handler.removeCallbacksAndMessages(null);
                gotoNextAct();
            }
        });
    }

    private void gotoNextAct() {
        // The `isFinishing()` check stops a second call from starting the game twice after
        // `finish()`.
        if(canNext && !isFinishing()) {
            AdsUtils.startGameAppActivity(this);
            this.finish();
        } else {
            canNext = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        gotoNextAct();
    }
    @Override
    public void onPause() {
        super.onPause();
        canNext = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending fallbacks are removed, so they cannot fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
