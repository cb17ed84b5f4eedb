/*
 * Holds one task: id, title, description, status, and progress counted against a completion
 * target.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class ShituTaskBean : BaseBean() {
    var task_id = 0
    var title: String? = null
    var desc: String? = null
    //已完成的任务量
    var progress = 0
    //总共需要完成的任务量
    var completion = 0
    var status = 0
}
