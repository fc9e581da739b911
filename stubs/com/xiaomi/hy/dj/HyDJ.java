// Stand-in for Xiaomi's HyDJ payment SDK (not the real SDK): init completes, and no pay is ever
// made here, so every pay answers onError as unpaid.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.hy.dj.purchase.Purchase;

public class HyDJ {
    public static final int CODE_UNPAID = -1;
    private static final HyDJ INSTANCE = new HyDJ();

    public static void init(Application app, String appId, String appKey, InitCallback callback) {
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void onMainActivityCreate(Activity activity) {
    }

    public void onTerminate(Application app) {
    }

    public void wxPay(Activity activity, Purchase purchase, PayResultCallback callback) {
        unpaid(purchase, callback);
    }

    public void aliPay(Activity activity, Purchase purchase, PayResultCallback callback) {
        unpaid(purchase, callback);
    }

    public void qqPay(Activity activity, Purchase purchase, PayResultCallback callback) {
        unpaid(purchase, callback);
    }

    private void unpaid(Purchase purchase, PayResultCallback callback) {
        callback.onError(CODE_UNPAID, "unpaid: " + (purchase == null ? "no purchase" : purchase.getCpOrderId()));
    }
}
