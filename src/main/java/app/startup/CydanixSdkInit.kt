/*
 * Fills the MarketSdk config at startup with the server URL and app name from ServerConfig, the
 * build channel, a code tag and fixed credentials.
 */
package app.startup

import app.coroutine2.ChannelUtils
import app.config7.ServerConfig
import market.sdk.MarketSdk

object CydanixSdkInit : (MarketSdk.MarketConfig) -> Unit {

    override fun invoke(config: MarketSdk.MarketConfig) {
        configure(config)
    }

    fun configure(config: MarketSdk.MarketConfig) {
        config.setServerUrl(ServerConfig.getMarketUrl())
        config.apiKey = "YOUR_API_KEY"
        config.setCodeTag("cydanix-3.2.200")
        config.channel = ChannelUtils.channel
        config.appName = ServerConfig.getAppName()
        // Tracking stays off here, though UserStateReset still sets the track service's scene.
        config.isEnableTrack = false
        config.sdkConfig = MarketSdk.SdkConfig(false, "YOUR_SDK_APP_ID", "YOUR_SDK_APP_SECRET")
    }
}
