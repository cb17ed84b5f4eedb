/*
 * Holds one interaction option's display fields and price; numeric fields default to zero and
 * strings to null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class InterPlayConfig : BaseBean() {
    var type: Int? = 0
    var name: String? = null
    var name_icon: String? = null
    var background_icon: String? = null
    var price = 0
    /**
     * 扣费类型
     */
    var cost_type = 0
}
