// Stand-in for Xiaomi's HyDJ payment SDK (not the real SDK): what every purchase carries.
package com.xiaomi.hy.dj.purchase;

public abstract class Purchase {
    private String cpOrderId;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
