package core

import app.channel.FileUtils2
import app.coroutine2.Globals.AppContext

/**
 * Install-channel checks: the channel is the one the package names in its "CHANNEL" meta-data.
 */
object ChannelChecker {

    /** True when the app was installed from the Douyin channel (its channel name holds "douyin"). */
    fun isDouYinChannel(): Boolean =
        FileUtils2.getChannel(AppContext.get())?.contains("douyin", ignoreCase = true) == true
}
