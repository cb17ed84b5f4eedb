/*
 * Carries nullable Long counts total_count and piglet_num, both defaulting to zero.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class RoseResponse : BaseBean() {
    var total_count: Long? = 0
    var piglet_num: Long? = 0
}
