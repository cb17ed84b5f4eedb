/*
 * Consume record bean in which every field, gift_price and id included, is a nullable String.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class PayConsumeRecord : BaseBean() {
    var created_at_date: String? = null
    var desc: String? = null
    var gift_id: String? = null
    var gift_price: String? = null
    var id: String? = null
}
