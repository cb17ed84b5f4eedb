package com.cydanix.feature.report.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The on/off switch of the report screen and of the masked-ball publish dialog: a tap flips it and
 * tells the state listener; setOpened sets it (the listener hears only a real change).
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    interface OnStateChangedListener {
        fun onOpened(button: SwitchButton)
        fun onClosed(button: SwitchButton)
    }

    fun setOpened(opened: Boolean) {
        isChecked = opened
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        setOnCheckedChangeListener(
            if (listener == null) null
            else OnCheckedChangeListener { _, checked ->
                if (checked) listener.onOpened(this) else listener.onClosed(this)
            }
        )
    }
}
