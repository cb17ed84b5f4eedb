/*
 * Pairs the order payload in pays with a pay_method string.
 */
package com.cydanix.core.common.data.pay

import com.daltavia.core.common.bean.BaseBean

class CommonPayInfo : BaseBean() {
    var pays: CommonPayOrders? = null
    var pay_method: String? = null
}
