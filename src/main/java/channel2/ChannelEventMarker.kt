package channel2

/**
 * 频道事件标记接口
 */
interface ChannelEventMarker
