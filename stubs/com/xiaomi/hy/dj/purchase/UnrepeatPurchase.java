// Stand-in for Xiaomi's HyDJ payment SDK (not the real SDK).
package com.xiaomi.hy.dj.purchase;

public class UnrepeatPurchase extends Purchase {
    private String chargeCode;

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }
}
