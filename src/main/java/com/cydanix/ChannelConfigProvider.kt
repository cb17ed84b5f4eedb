package com.cydanix

import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.ChannelSetting

/**
 * The remote config's settings for the channel this install came from (market_risk_config's
 * channel_settings, keyed by channel name); null when the config has none for it.
 */
object ChannelConfigProvider {

    @JvmStatic
    val instance: ChannelConfigProvider
        get() = this

    @JvmStatic
    fun getChannelSetting(): ChannelSetting? {
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val channel = AppContext.channel ?: return null
        return config?.market_risk_config?.channel_settings?.get(channel)
    }

    @JvmStatic
    fun channelSetting(): ChannelSetting? = getChannelSetting()
    /** The room reads its switches (the garden entry's) from the channel's settings. */
    fun getLiveRoomConfig(): ChannelSetting? = getChannelSetting()
}
