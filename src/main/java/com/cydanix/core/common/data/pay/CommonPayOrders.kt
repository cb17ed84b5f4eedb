/*
 * Pairs a trade number with a nested CommonWxOrderInfo under weixin; out_trade_no starts non-null,
 * weixin starts null.
 */
package com.cydanix.core.common.data.pay

import com.daltavia.core.common.bean.BaseBean

class CommonPayOrders : BaseBean() {
    var out_trade_no: String? = ""
    var weixin: CommonWxOrderInfo? = null

}
