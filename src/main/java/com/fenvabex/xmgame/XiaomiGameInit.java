/*
 * Static wrapper around the HyDJ payment SDK. init registers the app with its id and key, and the
 * lifecycle hooks forward to the SDK instance. The build methods fill static purchase objects with
 * fixed field values. The three pay methods start a payment with the repeat purchase and log the
 * outcome.
 */
package com.fenvabex.xmgame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenvabex.utils.LogUtils;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;
import com.xiaomi.hy.dj.PayResultCallback;
import com.xiaomi.hy.dj.purchase.FeePurchase;
import com.xiaomi.hy.dj.purchase.RepeatPurchase;
import com.xiaomi.hy.dj.purchase.UnrepeatPurchase;

public final class XiaomiGameInit {

    private static final String CHARGE_CODE = "MI_CHARGE_CODE";//计费code
    private static final String ORDER_ID = "MI_ORDER_ID";//游戏订单号
    private static final String PURCHASE_NAME = "PURCHASE";//计费点名称
    private static RepeatPurchase purchase;
    private static FeePurchase purchaseFee;
    private static UnrepeatPurchase purchaseUnr;

    /**
     * context must be an Application, or the cast throws ClassCastException. An empty key or the
     * literal "****" returns without initializing.
     */
    public static void init(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appKey) || appKey.equals("****")) {
            return;
        }
        Application app = (Application) context;
        // The outcome is only logged; nothing here records whether init succeeded.
        HyDJ.init(app, appId, appKey, new InitCallback() {
            @Override
            public void onInitCompleted() {
                LogUtils.D("xiaomi HyDJ init success");
            }

            @Override
            public void onInitFail(String msg) {
                LogUtils.D("xiaomi HyDJ init fail" + msg);
            }
        });
    }

    /**
     * Same Application cast precondition as init.
     */
    public static void onTerminate(Context context) {
        Application app = (Application) context;
        HyDJ.getInstance().onTerminate(app);

    }

    public static void onInitCreate(Activity activity) {
        HyDJ.getInstance().onMainActivityCreate(activity);
    }

    /**
     * Must run before any pay method, since all three pass this shared purchase field.
     */
    public static void biludRepeatPurchase() {
        purchase = new RepeatPurchase();
        purchase.setCpOrderId(ORDER_ID);
        purchase.setChargeCode(CHARGE_CODE);
    }

    public static void biludUnrepeatPurchase() {
        purchaseUnr = new UnrepeatPurchase();
        purchaseUnr.setCpOrderId(ORDER_ID);
        purchaseUnr.setChargeCode(CHARGE_CODE);
    }

    /**
     * Unlike the other two builders, this sets a fixed value string "1" and a display name instead
     * of a charge code.
     */
    public static void bildFeePurchase() {
        purchaseFee = new FeePurchase();
        purchaseFee.setCpOrderId(ORDER_ID);
        purchaseFee.setFeeValue("1");//计费金额
        purchaseFee.setDisplayName(PURCHASE_NAME);//计费点名称
    }

    /**
     * The result arrives through the callback and is only logged; nothing is returned or stored.
     */
    public static void wxPayMi(Activity activity) {
        HyDJ.getInstance().wxPay(activity, purchase, new PayResultCallback() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.D("wxPay Failcode: " + code + "msg: " + msg);
            }

            @Override
            public void onSuccess(String orderID) {
                LogUtils.D("wxPay Success" + orderID);
            }
        });
    }


    public static void aliPayMi(Activity activity) {
        HyDJ.getInstance().aliPay(activity, purchase, new PayResultCallback() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.D("aliPay Failcode: " + code + "msg: " + msg);
            }

            @Override
            public void onSuccess(String orderID) {
                LogUtils.D("aliPay Success" + orderID);
            }
        });
    }


    public static void qqPayMi(Activity activity) {
        HyDJ.getInstance().qqPay(activity, purchase, new PayResultCallback() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.D("qqPay Failcode: " + code + "msg: " + msg);
            }

            @Override
            public void onSuccess(String orderID) {
                LogUtils.D("qqPay Success" + orderID);
            }
        });
    }
}
