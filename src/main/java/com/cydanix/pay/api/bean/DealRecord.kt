/*
 * Deal record bean in which result_code and total_fee default to zero and the text fields default
 * to null.
 */
package com.cydanix.pay.api.bean

import com.daltavia.core.common.bean.BaseBean

class DealRecord : BaseBean() {
    var created_at: String? = null
    var desc: String? = null
    var out_trade_no: String? = null
    var result_code: Int? = 0
    var total_fee: Int? = 0
}
