/*
 * Returns the display's width and height in pixels from the application's display metrics, as a
 * new Point on each call.
 */
package com.fenvabex.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.fenvabex.modules.ModuleProvider;

public final class ScreenUtils {

    /**
     * The display size in pixels.
     */
    public static Point getScreenMetrics() {
        DisplayMetrics metrics = ModuleProvider.get().getApplication().getResources().getDisplayMetrics();
        // x is the width and y is the height.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
