// Stand-in for Xiaomi's HyDJ payment SDK (not the real SDK).
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}
