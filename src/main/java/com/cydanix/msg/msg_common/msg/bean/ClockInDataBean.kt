/*
 * Wraps a clock-in entry's task info, which may be null.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class ClockInDataBean : BaseBean() {
    var task_info: TaskInfoBean? = null
}
