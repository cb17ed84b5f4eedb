/*
 * Holds a mutable connection snapshot made of a service-created flag, a numeric state code, an
 * optional message and its time in milliseconds. From these it derives a display label and an
 * HH:mm:ss string.
 */
package app.wss.model

import java.util.Date

/**
 * 连接状态数据类
 */
data class WssState(
    // Service 是否已创建
    var isServiceCreated: Boolean = false,
    // 连接状态
    var connectState: Int = -1,
    // 消息（可选）
    var message: String? = null,
    // 消息的时间（毫秒）
    var time: Long = System.currentTimeMillis()
) {
    /** isServiceCreated under the name the state writers use. */
    @get:JvmName("getServiceCreatedAlias")
    @set:JvmName("setServiceCreatedAlias")
    var serviceCreated: Boolean
        get() = isServiceCreated
        set(value) {
            isServiceCreated = value
        }

    /**
     * 获取状态文本
     */
    val connectStateLabel: String
        get() {
            // Codes 1 to 6 each map to a label; the default -1, or any other code, falls through
            // to the uninitialised label.
            return when (connectState) {
                1 -> "已连接"
                2 -> "已关闭"
                3 -> "连接失败"
                4 -> "连接中"
                5 -> "心跳中"
                6 -> "发送消息中"
                else -> "未初始化"
            }
        }

    /**
     * 获取格式化的时间
     */
    val formattedTime: String
        get() {
            // If formatting throws, the result is 00:00:00 and no exception is raised.
            return try {
                TimeFormats.timeFormat.format(Date(time))
            } catch (e: Exception) {
                "00:00:00"
            }
        }
}
