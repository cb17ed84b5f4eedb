package channel2

/**
 * 频道配置标记接口
 */
interface ChannelConfigMarker
