package config

import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AppConfiguration

/**
 * The app configuration as the msg views read it: the module config that ConfigManager keeps.
 */
object AppConfigHolder {

    @JvmStatic
    val instance: AppConfigHolder get() = this

    @JvmStatic
    fun getAppConfiguration(): AppConfiguration? = ConfigManager.getModuleConfigPref().get() as AppConfiguration?

    fun getConfiguration(): AppConfiguration? = getAppConfiguration()

    @get:JvmName("configurationValue")
    val configuration: AppConfiguration? get() = getAppConfiguration()
}
