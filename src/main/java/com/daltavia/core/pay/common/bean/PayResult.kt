/*
 * Payment outcome sent to PayResultService; resultType holds a ResultType ordinal, Toast by
 * default, and success starts false.
 */
package com.daltavia.core.pay.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.pay.common.bean.ResultType

class PayResult : BaseBean() {
    var resultType: Int? = ResultType.Toast.ordinal
    var out_trade_no: String? = null
    var payMethod: String? = null
    var msg: String? = null
    var success = false
    var isWxH5 = false
}
