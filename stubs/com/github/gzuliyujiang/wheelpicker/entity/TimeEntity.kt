// Stand-in for AndroidPicker's time value (library not served by the registry): hour, minute, second.
package com.github.gzuliyujiang.wheelpicker.entity

class TimeEntity {
    private var hour = 0
    private var minute = 0
    private var second = 0

    fun setHour(hour: Int) { this.hour = hour }
    fun setMinute(minute: Int) { this.minute = minute }
    fun setSecond(second: Int) { this.second = second }
    fun getHour(): Int = hour
    fun getMinute(): Int = minute
    fun getSecond(): Int = second
}
