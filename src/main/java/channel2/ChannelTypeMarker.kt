package channel2

/**
 * 频道类型标记接口
 */
interface ChannelTypeMarker
