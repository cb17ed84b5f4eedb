/*
 * Holds the watcher's feature switches, the size ratio and memory limit detectors compare against,
 * and report timing values.
 */
package telrenix

class WatcherConfig {
    // 日志服务是否开启
    var logEnabled: Boolean = false

    // 数值上报服务是否开启
    var reportEnabled: Boolean = false

    // overlay服务是否开启
    var overlayEnabled: Boolean = false

    // 最佳尺寸比例（大于控件尺寸）
    var sizeRatio: Float = 1.5f

    // 基准缩放比例
    val baseScale: Float = 2.5f

    // 超标缩放比例
    val maxScale: Float = 3.5f

    // 大图内存预警线
    var memoryThreshold: Float = 6589824f

    // 上报间隔
    var reportDelay: Long = 1 * 1000L

    // 上报超时时间
    var reportTimeout: Long = 10 * 1000L
}
