/*
 * Base for PayData and OrderInfoAli: order number plus result type, Toast by default.
 */
package com.daltavia.core.pay.common.bean

import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.pay.common.bean.ResultType

open class OrderInfo : BaseBean() {
    var pay_result_type: ResultType? = ResultType.Toast
    var out_trade_no: String? = null //订单号
}
