package com.utils.xiaomi;

import android.app.Application;

import com.fenvabex.modules.ModuleProvider;

/**
 * The application of the Xiaomi channel: it creates the ads module and hands it to ModuleProvider
 * for the game's activity hooks.
 */
public class XiaoMiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the module and the ids read the application when they are created.
        ModuleProvider.get().application = this;
        XiaoMiAdsModule module = new XiaoMiAdsModule();
        // Set before onApplicationCreate, so the module's create hook can already reach itself
        // through ModuleProvider.
        ModuleProvider.get().setModule(module);
        module.onApplicationCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices, so this only runs where the platform
        // does call it.
        ModuleProvider.get().getModule().onTerminate();
    }
}
