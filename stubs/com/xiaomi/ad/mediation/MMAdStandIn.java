// Stand-in for Xiaomi's ad mediation SDK (not the real SDK): what its stand-in classes share.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class MMAdStandIn {

    public static final int ERROR_NO_NETWORK = -100;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Answers a load later on the main looper: an error without a network connection, else the ad.
     */
    public static void answer(Context context, Consumer<MMAdError> onError, Runnable onLoaded) {
        MAIN.post(() -> {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                onLoaded.run();
            } else {
                onError.accept(new MMAdError(ERROR_NO_NETWORK, "no network connection"));
            }
        });
    }

    /**
     * Puts a plain ad view in place of what the container held. A tap on it runs onClick; with
     * onClose, a close control removes it and then runs onClose.
     */
    public static View placeholder(ViewGroup container, Runnable onClick, Runnable onClose) {
        Context context = container.getContext();
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setGravity(Gravity.CENTER);
            close.setContentDescription("close");
            close.setOnClickListener(v -> {
                container.removeView(ad);
                onClose.run();
            });
            ad.addView(close, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.END));
        }
        container.removeAllViews();
        Log.d("MMAdStandIn", "ad shown in " + container);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ad;
    }
}
