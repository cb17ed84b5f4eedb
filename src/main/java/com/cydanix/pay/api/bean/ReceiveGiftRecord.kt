/*
 * Holds one received-gift entry's timestamp, description, amount and cost type, all nullable.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class ReceiveGiftRecord : BaseBean() {
    var created_timestamp: Long? = null
    var desc: String? = null
    var amount: Int? = 0
    var cost_type: Int? = 0
}
