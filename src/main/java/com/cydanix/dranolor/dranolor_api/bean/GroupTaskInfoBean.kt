/*
 * Wraps an optional GroupTask, so group_task must be null-checked before its counter is read.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class GroupTaskInfoBean : BaseBean() {
    var group_task: GroupTask? = null
}
