// Stand-in for Xiaomi's ad mediation SDK (not the real SDK): a splash shown in the container, then
// dismissed after a few seconds.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdSplash {
    private static final long SHOW_TIME = 3000;
    private final Activity activity;

    public MMAdSplash(Activity activity, String adId) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdStandIn.answer(activity, listener::onError, () -> {
            View ad = MMAdStandIn.placeholder(config.container, listener::onAdClicked, null);
            listener.onAdShow();
            // The splash always ends after SHOW_TIME with no skip, while the real SDK also reports
            // a user's skip.
            MMAdStandIn.MAIN.postDelayed(() -> {
                config.container.removeView(ad);
                listener.onAdDismissed();
            }, SHOW_TIME);
        });
    }

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdSkip();

        void onAdShow();

        void onAdClicked();

        void onError(MMAdError error);
    }
}
