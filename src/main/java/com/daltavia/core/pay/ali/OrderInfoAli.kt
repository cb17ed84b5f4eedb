/*
 * Alipay order info that carries the signed order string, which toString prints.
 */
package com.daltavia.core.pay.ali

import com.daltavia.core.pay.common.bean.OrderInfo

class OrderInfoAli : OrderInfo() {
    var sign_str: String? = null

    override fun toString(): String {
        return "sign_str=$sign_str"
    }
}
