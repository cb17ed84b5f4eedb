/*
 * Bean wrapping an optional RecruitTask list; null until assigned.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class TaskWrapper : BaseBean() {
    //任务列表
    var tasks: List<RecruitTask>? = null
}
