/*
 * Fills an update config when invoked with a fixed API key, the channel from ChannelUtils and a
 * 64-bit support flag.
 */
package app.startup

import android.os.Build
import app.coroutine2.ChannelUtils
import app.update.AppUpdateManager

object AbiConfigInit : (AppUpdateManager.UpdateConfig) -> Unit {

    override fun invoke(config: AppUpdateManager.UpdateConfig) {
        configure(config)
    }

    fun configure(config: AppUpdateManager.UpdateConfig) {
        config.apiKey = "YOUR_API_KEY"
        config.channel = ChannelUtils.channel
        // True only if the device's supported ABI list includes arm64-v8a.
        config.isSupport64 = Build.SUPPORTED_ABIS.contains("arm64-v8a")
    }
}
