/*
 * Log levels ordered by numeric value, with a gap between TRACE and VERBOSE.
 */
package app.log7

import java.util.Comparator

// ============================================================
//  日志级别定义
// ============================================================

enum class LogLevel(val value: Int) : Comparator<LogLevel> {
    TRACE(0),   // 最详细的追踪信息
    VERBOSE(2),   // 详细信息
    DEBUG(3),   // 调试信息
    INFO(4),    // 一般信息
    WARN(5),    // 警告信息
    ERROR(6);   // 错误信息

    /**
     * Uses only the two arguments, never the receiver, and sorts null before any level; for
     * example, WARN(5) against INFO(4) gives a positive result.
     */
    override fun compare(o1: LogLevel?, o2: LogLevel?): Int = when {
        o1 == null && o2 == null -> 0
        o1 == null -> -1
        o2 == null -> +1
        else -> o1.value.compareTo(o2.value)
    }
}
