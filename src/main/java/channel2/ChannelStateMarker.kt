package channel2

/**
 * 频道状态标记接口
 */
interface ChannelStateMarker
