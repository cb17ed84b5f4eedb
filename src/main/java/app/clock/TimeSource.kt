package app.clock

/**
 * 时间源接口
 * 用于获取当前时间戳
 */
interface TimeSource {
    /**
     * 获取当前时间戳（毫秒）
     */
    fun currentMillis(): Long
}
