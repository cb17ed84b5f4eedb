/*
 * Open base class carrying one on/off switch that defaults to false.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

open class BaseSwitch : BaseBean() {
    /**
     * 开关
     */
    var switch: Boolean = false
}
