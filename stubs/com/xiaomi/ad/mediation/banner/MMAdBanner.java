// Stand-in for Xiaomi's ad mediation SDK (not the real SDK): a banner that stays in its container
// until its close control is tapped.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdBanner {
    private final Context context;
    private ViewGroup container;

    /**
     * Ignores the ad id, so any id loads a placeholder, unlike the real SDK, which requests that
     * id's ad.
     */
    public MMAdBanner(Context context, String adId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void loadAndShow(MMAdConfig config, BannerAdInteractionListener listener) {
        container = config.container;
        MMAdStandIn.answer(context, listener::onError, () -> {
            MMAdStandIn.placeholder(container, listener::onAdClicked, listener::onAdDismissed);
            listener.onAdLoad();
            listener.onAdShow();
        });
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public interface BannerAdInteractionListener {
        void onAdLoad();

        void onAdShow();

        void onError(MMAdError error);

        void onAdClicked();

        void onAdDismissed();
    }
}
