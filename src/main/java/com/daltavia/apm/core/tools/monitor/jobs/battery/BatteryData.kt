/*
 * Holds one battery reading: level, scale, percent and a charging state from BatteryState; every
 * field starts at -1 until a reading is stored.
 */
package com.daltavia.apm.core.tools.monitor.jobs.battery

import com.daltavia.apm.core.tools.monitor.base.BaseData

class BatteryData : BaseData() {

    object BatteryState {
        val NOT_CHARGING = 0
        val USB_CHARGING = 1
        val AC_CHARGING = 2
        val WIRELESS_CHARGING = 3
    }

    var total :Int = -1
    var current :Int = -1
    var percent : Float = -1F
    var status = -1
}
