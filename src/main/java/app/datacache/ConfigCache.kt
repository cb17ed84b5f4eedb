/*
 * Serves the constant config kept in ConfigManager, choosing the test or production set on every
 * get from the current test mode. refresh does nothing and never invokes its callback, so get
 * alone supplies the value.
 */
package app.datacache

import app.config.AppConstantConfig
import app.config6.ConfigManager
import app.coroutine2.Globals
import app.network.ApiClient

class ConfigCache : DataCache<AppConstantConfig> {
    override fun get(): AppConstantConfig {
        // Test mode returns the test constants, otherwise the production ones.
        return if (Globals.AppContext.isTestMode()) getFallbackConfig() else getDefaultConfig()
    }

    override fun refresh(
        clientType: ApiClient.ClientType,
        callback: ((AppConstantConfig?) -> Unit)?
    ) {
        // do nothing
    }

    private fun getDefaultConfig(): AppConstantConfig {
        return ConfigManager.constantHolder.prodConstantConfig
    }

    private fun getFallbackConfig(): AppConstantConfig {
        return ConfigManager.constantHolder.testConstantConfig
    }

}
