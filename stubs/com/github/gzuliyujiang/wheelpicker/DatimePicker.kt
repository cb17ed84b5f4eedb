// Stand-in for AndroidPicker's date-time picker dialog (library not served by the registry): shows
// the wheel layout with a confirm button that hands the picked moment (month 1-based) to the listener.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout

fun interface OnDatimePickedListener {
    fun onDatimePicked(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int)
}

class DatimePicker(activity: Activity) : Dialog(activity) {
    val wheelLayout = DatimeWheelLayout(activity)
    private var listener: OnDatimePickedListener? = null

    init {
        val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        content.addView(wheelLayout)
        content.addView(Button(activity).apply {
            text = activity.getString(android.R.string.ok)
            setOnClickListener {
                val d = wheelLayout.datePicker
                val t = wheelLayout.timePicker
                listener?.onDatimePicked(d.year, d.month + 1, d.dayOfMonth, t.hour, t.minute, 0)
                dismiss()
            }
        })
        setContentView(content)
    }

    fun setOnDatimePickedListener(listener: OnDatimePickedListener?) {
        this.listener = listener
    }
}
