/*
 * loadAd builds the overlay once and marks it loaded. show adds it to the activity's content,
 * clears the flag and reports onShown. The close control removes it, reports onClose and loads
 * again, so each load allows one show. The listener must be set before show or a tap, because
 * every callback is called without a null check.
 */
package com.fenvabex.libpromo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvabex.R;
import com.fenvabex.utils.ConvertUtils;

/**
 * The maker's own full-screen interstitial: the promote image over the activity with a close
 * control. A tap on the image is a click; closing it loads it again for the next turn.
 */
public class PromoteInterstitialAd {

    private final Activity mActivity;
    private IPromoteAdListener listener;
    /**
     * Built on the first loadAd and reused afterwards. Child 0 is the image and child 1 is the
     * close control, and GameAdsTest relies on that order.
     */
    private FrameLayout adView;
    /**
     * True from loadAd until the next show.
     */
    private boolean isLoaded;

    public PromoteInterstitialAd(Activity activity) {
        mActivity = activity;
    }

    public void setPromoteAdListener(IPromoteAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (adView == null) {
            adView = new FrameLayout(mActivity);
            // An alpha of 200 out of 255 dims the game behind the image without hiding it.
            adView.setBackgroundColor(Color.argb(200, 0, 0, 0));
            ImageView image = new ImageView(mActivity);
            image.setImageResource(R.drawable.promote_ad);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> listener.onClick());
            adView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView close = new ImageView(mActivity);
            close.setImageResource(R.drawable.ad_close);
            close.setContentDescription("close");
            close.setOnClickListener(v -> close());
            // A 32 dp square at the top end. dip2px needs ModuleProvider's application to be set
            // already.
            adView.addView(close, new FrameLayout.LayoutParams(ConvertUtils.dip2px(32), ConvertUtils.dip2px(32), Gravity.TOP | Gravity.END));
        }
        isLoaded = true;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void show() {
        if (!isLoaded) {
            return;
        }
        // Cleared before the view is added, so a second show before close returns early. Without
        // it the same view would be added again while it still has a parent, which Android
        // rejects.
        isLoaded = false;
        mActivity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onShown();
    }

    private void close() {
        ((ViewGroup) adView.getParent()).removeView(adView);
        listener.onClose();
        // adView already exists at this point, so the reload only sets isLoaded again for the next
        // show.
        loadAd();
    }
}
