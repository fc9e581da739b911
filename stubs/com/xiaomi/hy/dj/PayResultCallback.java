// Stand-in for Xiaomi's HyDJ payment SDK (not the real SDK).
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onError(int code, String msg);

    void onSuccess(String orderID);
}
