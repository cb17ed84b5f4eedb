/*
 * Order request data extending OrderInfo with app and product fields; trade_type defaults to
 * "APP".
 */
package com.daltavia.core.pay.bean

import com.daltavia.core.pay.common.bean.OrderInfo

class PayData : OrderInfo() {
    var package_name: String? = null
    var appid: String? = null
    var source: String? = null
    var trade_type: String? = "APP"
    var product_id: String? = null
}
