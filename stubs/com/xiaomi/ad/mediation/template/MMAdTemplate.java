// Stand-in for Xiaomi's ad mediation SDK (not the real SDK): loads one template ad.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final Context context;

    public MMAdTemplate(Context context, String adId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdStandIn.answer(context, listener::onTemplateAdLoadError,
                () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.container))));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
