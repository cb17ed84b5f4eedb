package com.cydanix.core.config.store

import app.config6.ConfigManager

/** The app's remote configuration as the module keeps it. */
object AppConfigStore {
    @JvmStatic
    fun getInstance() = ConfigManager.getModuleConfigPref()
}
