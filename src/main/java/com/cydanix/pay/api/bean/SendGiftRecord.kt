/*
 * Holds one sent-gift entry's timestamp, description, amount and cost count, all nullable.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class SendGiftRecord : BaseBean() {
    var created_timestamp: Long? = null
    var desc: String? = null
    var amount: Int? = 0
    var cost_count: Int? = 0
}
