/*
 * Holds one nullable work-thread flag that stays null until assigned.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABImInit : BaseBean() {
    // 是否开启接口线程
    var use_work_thread: Boolean? = null
}
