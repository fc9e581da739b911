// Stand-in for Xiaomi's HyDJ payment SDK (not the real SDK).
package com.xiaomi.hy.dj.purchase;

public class FeePurchase extends Purchase {
    private String feeValue;
    private String displayName;

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
