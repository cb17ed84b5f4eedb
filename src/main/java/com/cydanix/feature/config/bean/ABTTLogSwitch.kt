/*
 * Holds a nullable flag and a check interval defaulting to 180000.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABTTLogSwitch : BaseBean() {
    // 是否开开
    var is_switch_on: Boolean? = null

    // 检查间隔
    var check_interval: Long? = 180000L
}
