/*
 * Holds an off-by-default switch and a non-null task URL, so readers skip null checks.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class DailyTaskRuleBean : BaseBean() {

    var  func_switch = false

    var task_url = ""
}
