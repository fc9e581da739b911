package com.fenvabex.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvabex.modules.ModuleProvider;

public final class MetaDataUtils {

    /**
     * The application's meta-data value as a String (aapt may have stored it as a number or a
     * boolean), or null when it is absent.
     */
    public static String getValueCaseToString(String key) {
        // ModuleProvider's application must be set before the first call.
        Application application = ModuleProvider.get().getApplication();
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null comes back when there is no meta-data block, when the key is missing, and when
            // the package lookup fails.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
