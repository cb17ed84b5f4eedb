/*
 * Orders log levels by their numeric value, where a smaller value means a more detailed level;
 * compare puts null below any level and treats two nulls as equal.
 */
package app.logging6

import java.util.Comparator

enum class LogLevel(val value: Int) : Comparator<LogLevel> {
    TRACE(0),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6); // 更详细的级别 → 数值更小

    override fun compare(o1: LogLevel?, o2: LogLevel?): Int {
        return if (o1 == null && o2 == null) {
            0
        } else if (o1 == null) {
            -1
        } else if (o2 == null) {
            1
        } else {
            o1.value.compareTo(o2.value)
        }
    }
}
