package channel2

/**
 * 频道选项标记接口
 */
interface ChannelOptionsMarker
