/*
 * Static helpers that return the package name and the user-visible app label. Both read the
 * Application that is fetched once from ModuleProvider when the class loads.
 */
package com.fenvabex.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenvabex.modules.ModuleProvider;

/**
 * 核心工具类，提供与SDK紧密相关的常用工具方法
 */
public final class CoreUtils {

    /**
     * Captured in the static initializer, so ModuleProvider must already hold the application
     * before this class is first used. A null seen then stays null.
     */
    private static final Application APPLICATION = ModuleProvider.get().application;

    /**
     * 获取包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        return APPLICATION.getPackageName();
    }

    /**
     * 获取应用名称
     *
     * @return 应用名称
     */
    public static String getAppLabel() {
        PackageManager packageManager = APPLICATION.getPackageManager();
        ApplicationInfo applicationInfo = APPLICATION.getApplicationInfo();
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

}
