package channel2

/**
 * 频道回调标记接口
 */
interface ChannelCallbackMarker
