/*
 * Battery setting over BaseConfig; @Keep keeps the class and its members through shrinking.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class BatteryConfig : BaseConfig() {

    /**
     * 电量采集间隔
     */
    var collectInterval: Long = 60 * 1000
}
