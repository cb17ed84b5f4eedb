package com.cydanix

import app.config6.ConfigManager
import app.coroutine2.Globals
import com.cydanix.feature.config.bean.AppConfiguration

/**
 * Whether the data partition has room for gift downloads, by the storage check of the remote
 * config; with no config or the check switched off there is always room.
 */
object StorageUtil {

    fun isStorageEnough(): Boolean {
        val appConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration? ?: return true
        val config = appConfig.tt_ab_switch?.storageCheckCfg ?: return true
        if (!config.check_switch) {
            return true
        }
        return Globals.StorageUtils.getAvailableStorage() > config.downloadGiftMinStorageSize
    }
}
