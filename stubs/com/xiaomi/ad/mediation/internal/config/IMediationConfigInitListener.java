// Stand-in for Xiaomi's ad mediation SDK (not the real SDK).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
