package audio

/**
 * Settings of a channel data stream (ZRtcChannel.createDataStream).
 */
class DataStreamConfig
