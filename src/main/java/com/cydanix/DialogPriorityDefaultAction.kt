/*
 * Sets the nav state's enabled flag from the module config. It defaults to true when the config or
 * its enable list is absent.
 */
package com.cydanix

import app.config6.ConfigManager
import app.live.cpgift.NavManager

/** 弹窗队列默认启用 */
internal object DialogPriorityDefaultAction : (NavManager.NavState) -> Unit {
    override fun invoke(navState: NavManager.NavState) {
        navState.enabled = (ConfigManager.getModuleConfigPref().get()
            ?.tt_enable_list?.enableDialogPriority ?: true)
    }
}
