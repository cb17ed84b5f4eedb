/*
 * Hands the application to startup and holder objects as soon as a base context exists, forwards
 * low-memory and trim callbacks to AppInitializer, and sets up the dialog manager in onCreate. It
 * also overrides getResources, so every resource lookup reads the active configuration and picks a
 * scaling mode.
 */
package com.cydanix.app

import ui.adapter.ScreenAdapter
import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.cydanix.ApplicationHolder
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.UIAdapterCfgBean
import com.cydanix.home.DeskTopEventSubscriber
import app.config6.ConfigManager
import app.core2.CoreHolder
import app.dialog.DialogManager
import app.startup.AppInitializer

class App: Application() {
    /**
     * The framework calls attachBaseContext before onCreate, so AppInitializer and
     * ApplicationHolder get the application before any onCreate setup runs.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base);
        AppInitializer.attachAppContext(this);
        ApplicationHolder.setApplication(this);
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppInitializer.onLowMemory();
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        AppInitializer.onTrimMemory(level);
    }

    override fun onTerminate() {
        super.onTerminate()
        DeskTopEventSubscriber.register()
    }

    override fun onCreate() {
        super.onCreate()
        AppInitializer.initApplication(this);
        CoreHolder.setAppContext(this);
        DialogManager.init(this);
        // The two values passed are 20000 ms and 1000 * 60 * 5 = 300000 ms.
        DialogManager.setTimeouts(20000L, 1000L * 60 * 5);
        DeskTopEventSubscriber.unregister()
    }

    /**
     * Because this runs on every lookup, a change to the active configuration takes effect on the
     * next call.
     */
    override fun getResources(): Resources {
        val uiAdapterCfg: UIAdapterCfgBean? = ConfigManager
            .activeConfigPref
            .get()?.ui_adapter_cfg
        return when {
            // no adapter config, or pt adaptation enabled: scale to a 360 design width
            uiAdapterCfg == null || uiAdapterCfg.use_pt_adapter -> {
                ScreenAdapter.adaptToDesignWidth(
                    super.getResources(), 360,
                    isApplication = true
                )
            }
            // This branch is reached only when a configuration exists and use_pt_adapter is false,
            // so use_pt_adapter wins when both flags are true; with neither flag set, the unscaled
            // resources are returned.
            uiAdapterCfg.use_pt_as_dp -> ScreenAdapter.adaptToDensity(
                super.getResources(),
                isApplication = true
            )
            else -> super.getResources()
        }
    }
}
