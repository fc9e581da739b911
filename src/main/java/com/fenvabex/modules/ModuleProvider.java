package com.fenvabex.modules;

import android.app.Activity;
import android.app.Application;

import com.fenvabex.ads.AbstractGameAdsModule;
import com.fenvabex.view.CopyrightView;

/**
 * Holds the application, the game's current activity and the channel's ads module. The game's
 * activity calls onActivityCreate / onActivityDestroy from its own lifecycle.
 */
public final class ModuleProvider {

    private static final ModuleProvider INSTANCE = new ModuleProvider();

    /**
     * Public, and assigned directly in the application's onCreate; null before that.
     */
    public Application application;
    private Activity activity;
    private AbstractGameAdsModule module;

    public static ModuleProvider get() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public AbstractGameAdsModule getModule() {
        return module;
    }

    public void setModule(AbstractGameAdsModule module) {
        this.module = module;
    }

    /**
     * setModule must have run first: module is used here without a null check.
     */
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
        // The overlay is shown over the game's content and removed once it has been up about 3 s.
        CopyrightView copyrightView = new CopyrightView(activity, activity.findViewById(android.R.id.content));
        copyrightView.show();
        copyrightView.hide();
        module.onActivityCreate();
    }

    /**
     * The activity reference is kept after destroy, so getActivity returns it until the next
     * create.
     */
    public void onActivityDestroy() {
        module.onActivityDestroy();
    }
}
