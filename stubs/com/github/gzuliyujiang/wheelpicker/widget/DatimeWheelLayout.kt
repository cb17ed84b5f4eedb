// Stand-in for AndroidPicker's date-time wheel (library not served by the registry): the
// platform's date and time pickers in their spinner (wheel) modes, limited to the range that
// setRange gives.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity

class DatimeWheelLayout(context: Context) : LinearLayout(context) {
    // Wheels, as the library's layout has them: the platform's spinner styles, which fit a phone's
    // screen one above the other with the picker's confirm button under them.
    val datePicker = DatePicker(context, null, 0, com.fennevik.R.style.DatimeWheelDatePicker).apply { calendarViewShown = false }
    val timePicker = TimePicker(context, null, 0, com.fennevik.R.style.DatimeWheelTimePicker)
    var dateMode: Int = 0
        private set
    var timeMode: Int = 0
        private set
    private var dateLabels = arrayOf("", "", "")
    private var timeLabels = arrayOf("", "", "")

    init {
        orientation = VERTICAL
        timePicker.setIs24HourView(true)
        addView(datePicker)
        addView(timePicker)
    }

    fun setDateMode(mode: Int) {
        dateMode = mode
    }

    fun setTimeMode(mode: Int) {
        timeMode = mode
    }

    /** Limits the selectable dates to start..end and selects start. */
    fun setRange(start: DatimeEntity, end: DatimeEntity) {
        datePicker.minDate = start.timeInMillis
        datePicker.maxDate = end.timeInMillis
        val c = start.calendar
        datePicker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH))
        timePicker.hour = c.get(java.util.Calendar.HOUR_OF_DAY)
        timePicker.minute = c.get(java.util.Calendar.MINUTE)
    }

    fun setDateLabel(year: String, month: String, day: String) {
        dateLabels = arrayOf(year, month, day)
    }

    fun setTimeLabel(hour: String, minute: String, second: String) {
        timeLabels = arrayOf(hour, minute, second)
    }
}
