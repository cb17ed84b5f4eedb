/*
 * Holds one replaceable global TimeSource and falls back to wall-clock time when none has been
 * set.
 */
package app.clock

/**
 * 时间源持有者（服务定位器）
 * 提供全局时间源访问点
 */
object ClockHolder {
    /**
     * Stays null until setClock runs; until then, each getClock call creates a new SystemClock2.
     */
    @JvmField
    var clock: TimeSource? = null

    /**
     * 设置时间源
     */
    fun setClock(p: TimeSource) { clock = p }

    /**
     * 获取时间源（如果未设置，则使用系统时间）
     */
    fun getClock(): TimeSource = clock ?: SystemClock2()

    /**
     * 系统时钟实现
     */
    class SystemClock2 : TimeSource {
        override fun currentMillis(): Long = System.currentTimeMillis()
    }
}
