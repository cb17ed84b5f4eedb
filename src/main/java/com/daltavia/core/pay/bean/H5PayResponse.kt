/*
 * Bean for an H5 payment reply: a string map of WeChat payment data plus the merchant order
 * number, both nullable.
 */
package com.daltavia.core.pay.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.HashMap

class H5PayResponse : BaseBean() {
    /**
     * 微信公众号平台支付数据
     */
    var fake_wechat_pay: HashMap<String, String>? = null

    /**
     * 商户订单号
     */
    var out_trade_no: String? = null
}
