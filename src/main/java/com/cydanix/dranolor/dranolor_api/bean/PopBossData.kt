package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 是否需要弹出老板弹窗的数据
 */
class PopBossData : BaseBean() {

    /* 是否需要弹窗 */
    var need_pop_today: Boolean? = null
}
