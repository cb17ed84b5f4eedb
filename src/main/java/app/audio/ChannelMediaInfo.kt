/*
 * Holds a mutable channel name, token and integer uid, defaulting to null and zero.
 */
package app.audio

data class ChannelMediaInfo(
    var channelName: String? = null,
    var token: String? = null,
    var uid: Int = 0
)
