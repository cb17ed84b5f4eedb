/*
 * Payment response with order number, integer result code (0 by default) and SKU type, all shown
 * by toString.
 */
package com.daltavia.core.pay.bean

import com.daltavia.core.common.bean.BaseBean

class PayResponse : BaseBean() {
    var out_trade_no: String? = null //订单号

    var result_code = 0
    var sku_type: String? = null

    override fun toString(): String {
        return "out_trade_no=$out_trade_no, result_code=$result_code, sku_type=$sku_type"
    }
}
