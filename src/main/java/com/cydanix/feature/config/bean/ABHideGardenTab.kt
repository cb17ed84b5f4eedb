/*
 * Carries a flag defaulting to false, plus an optional Int array.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABHideGardenTab : BaseBean() {
    //是否隐藏花园tab
    var is_switch_on: Boolean? = false

    //指定尾号的账号
    var last_id_number_array: Array<Int>? = null
}
