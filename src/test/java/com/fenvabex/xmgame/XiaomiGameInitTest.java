/*
 * Tests XiaomiGameInit's payment and init entry points by the log lines they add, looking only at
 * the lines added after a noted log size.
 */
package com.fenvabex.xmgame;

import static com.fenvabex.TestApp.appLog;
import static com.fenvabex.TestApp.startGame;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XiaomiGameInitTest {

    @Test
    public void everyPayOfTheRepeatPurchaseEndsUnpaid() {
        UnityPlayerActivity game = startGame();
        XiaomiGameInit.biludUnrepeatPurchase();
        XiaomiGameInit.bildFeePurchase();
        XiaomiGameInit.biludRepeatPurchase();
        int before = appLog().size();
        // After the three build calls, each of the three pay calls is expected to log failure code
        // -1 with the unpaid message, in call order.
        XiaomiGameInit.wxPayMi(game);
        XiaomiGameInit.aliPayMi(game);
        XiaomiGameInit.qqPayMi(game);
        assertEquals(Arrays.asList(
                "wxPay Failcode: -1msg: unpaid: MI_ORDER_ID",
                "aliPay Failcode: -1msg: unpaid: MI_ORDER_ID",
                "qqPay Failcode: -1msg: unpaid: MI_ORDER_ID"), appLog().subList(before, appLog().size()));
    }

    @Test
    public void initIsSkippedForAnEmptyOrPlaceholderKey() {
        Application app = RuntimeEnvironment.getApplication();
        int before = appLog().size();
        // An empty key and the "****" key both return without logging anything, while a key of
        // digits logs the init success as the next line.
        XiaomiGameInit.init(app, "2882303761520012345", "");
        XiaomiGameInit.init(app, "2882303761520012345", "****");
        assertEquals(before, appLog().size());
        XiaomiGameInit.init(app, "2882303761520012345", "5652001234567");
        assertEquals("xiaomi HyDJ init success", appLog().get(before));
    }
}
