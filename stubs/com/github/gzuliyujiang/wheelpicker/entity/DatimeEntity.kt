// Stand-in for AndroidPicker's date-time value (library not served by the registry): a calendar
// moment whose time part can be replaced.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

class DatimeEntity(val calendar: Calendar) {

    /** Replaces the time of day, keeping the date. */
    fun setTime(time: TimeEntity) {
        calendar.set(Calendar.HOUR_OF_DAY, time.getHour())
        calendar.set(Calendar.MINUTE, time.getMinute())
        calendar.set(Calendar.SECOND, time.getSecond())
        calendar.set(Calendar.MILLISECOND, 0)
    }

    val timeInMillis: Long
        get() = calendar.timeInMillis

    companion object {
        /** The current moment moved by the given number of years. */
        @JvmStatic
        fun yearOffset(years: Int): DatimeEntity =
            DatimeEntity(Calendar.getInstance().apply { add(Calendar.YEAR, years) })
    }
}
