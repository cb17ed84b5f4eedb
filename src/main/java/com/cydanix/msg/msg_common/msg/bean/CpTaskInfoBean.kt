/*
 * Holds a CP task's missed-times count and its nullable clock-in data.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP任务信息
 */
class CpTaskInfoBean : BaseBean() {
    var member_miss_times: Long = 0
    var clock_in_data: ClockInDataBean? = null
}
