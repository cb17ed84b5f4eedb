package audio

/**
 * Subscription options of a channel join (ZRtcChannel.joinChannel).
 */
class ChannelMediaOptions
