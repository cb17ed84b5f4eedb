/*
 * Groups benefit descriptions, a task list and a graduation time; either list may be null.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class ShituTaskDetailBean : BaseBean() {
    var equity_list: List<BenefitDescBean>? = null
    var task_list: List<ShituTaskBean>? = null
    var graduation_at: Long = 0L

}
