/*
 * Converts dp to pixels with the application's screen density.
 */
package com.fenvabex.utils;

import com.fenvabex.modules.ModuleProvider;

public final class ConvertUtils {

    public static int dip2px(float dpValue) {
        float scale = ModuleProvider.get().getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.75 gives 17.5 + 0.5, which
        // truncates to 18.
        return (int) (dpValue * scale + 0.5f);
    }
}
