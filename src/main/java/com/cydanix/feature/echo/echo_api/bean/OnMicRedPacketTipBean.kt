/*
 * Red-packet tip data: can_show starts false, while money_num and duration_minutes start at zero.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 上麦红包
 */
class OnMicRedPacketTipBean : BaseBean() {
    var can_show: Boolean = false
    var money_num: Int = 0
    var duration_minutes: Int = 0
}
