/*
 * Holds one nullable Android-only flag that stays null until assigned.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABTakeVideo : BaseBean() {
    // 是否开开
    var is_switch_on_android: Boolean? = null
}
