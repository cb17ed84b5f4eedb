/*
 * Sets the default IM user settings at startup, where the nickname starts as an empty string.
 */
package app.startup

import app.im.ServiceLocator

object DefaultConfigInit : (ServiceLocator.ImUserSettingsBuilder) -> Unit {

    override fun invoke(config: ServiceLocator.ImUserSettingsBuilder) {
        configure(config)
    }

    fun configure(config: ServiceLocator.ImUserSettingsBuilder) {
        config.setNickname("")
    }
}
