/*
 * Keeps an optional primary channel and a mutable map of channels keyed by name.
 */
package app.audio

class ChannelRegistry {
    var primaryChannel: ChannelMediaInfo? = null
    val channels: MutableMap<String, ChannelMediaInfo> = HashMap()

    /**
     * Does nothing if either argument is null, and a repeated name replaces the earlier entry.
     */
    fun addChannel(channelName: String?, channel: ChannelMediaInfo?) {
        if (channelName != null && channel != null) {
            channels[channelName] = channel
        }
    }
}
