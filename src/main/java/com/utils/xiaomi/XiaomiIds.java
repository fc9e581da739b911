/*
 * Loads the Xiaomi app and ad-unit ids from the app's meta-data once, when the class initialises.
 * The field initialisers run first, then the static block assigns the app id and key. Any id can
 * be null, which is why callers check ids with `Validator.idIsValid` before using them.
 */
package com.utils.xiaomi;

import com.fenvabex.utils.MetaDataUtils;

public class XiaomiIds {
    public static final String MI_APP_ID;            // app id value
    public static final String MI_APP_KEY;
    public static final String MI_SPLASH_ID = MetaDataUtils.getValueCaseToString("MI_SPLASH_ID");

    public static final String MI_SDK_INTERSTITIAL_ID = MetaDataUtils.getValueCaseToString("MI_SDK_INTERSTITIAL_ID");

    public static final String MI_BANNER_ID = MetaDataUtils.getValueCaseToString("MI_BANNER_ID");

    public static final String MI_REWARDED_VIDEO = MetaDataUtils.getValueCaseToString("MI_REWARDED_VIDEO");

    public static final String MI_TEMPLATE_INTERSTITIAL_ID=MetaDataUtils.getValueCaseToString("MI_TEMPLATE_INTERSTITIAL_ID");

    public static final String MI_TEMPLATE_REWARDED_VIDEO=MetaDataUtils.getValueCaseToString("MI_TEMPLATE_REWARDED_VIDEO");

    public static final String MI_TEMPLATE_BANNER=MetaDataUtils.getValueCaseToString("MI_TEMPLATE_BANNER");

    static {
        // the first character of the meta-data value is dropped
        String appId = MetaDataUtils.getValueCaseToString("MI_APP_ID");
        // For example, a meta-data value of "a12345" gives "12345". A null value stays null
        // instead of throwing.
        MI_APP_ID = appId==null?null:appId.substring(1);
        String appKey = MetaDataUtils.getValueCaseToString("MI_APP_KEY");
        MI_APP_KEY = appKey==null?null:appKey.substring(1);
    }

}
