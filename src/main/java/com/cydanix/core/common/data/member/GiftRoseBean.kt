/*
 * Carries two Long counts on BaseBean, both starting at zero.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class GiftRoseBean : BaseBean() {
    var total_count: Long = 0
    /**
     * Unlike total_count, piglet_num is nullable, so readers must handle null.
     */
    var piglet_num: Long? = 0L
}
