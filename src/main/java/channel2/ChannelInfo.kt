package channel2

/**
 * 频道标识接口
 */
interface ChannelInfo {
    /**
     * 获取频道ID
     */
    fun channelId(): String
}
