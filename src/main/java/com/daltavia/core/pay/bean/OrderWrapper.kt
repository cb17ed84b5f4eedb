/*
 * Holds one payment order: a WeChat part with its signing fields, an Alipay part with a signed
 * string, the trade number, and a sign mode that defaults to PAY_MODE, one of the companion's
 * three mode strings.
 */
package com.daltavia.core.pay.bean

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean

class OrderWrapper : BaseBean() {
    companion object {
        val PAY_MODE = "pay"
        val AGREEMENT_MODE = "agreement"
        val PAID_MODE = "paid"
    }

    var wechat_pay: WxOrder? = null
    var alipay_app: AliOrder? = null
    var out_trade_no: String? = ""
    var pay_sign_mode: String? = PAY_MODE

    class WxOrder : BaseBean() {
        var timestamp: String? = null
        /**
         * Gson maps the JSON key package onto this field, since package is a Kotlin keyword.
         */
        @SerializedName("package")
        var packages: String? = null
        var appid: String? = null
        var callback: String? = null
        var noncestr: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var sign: String? = null
    }

    class AliOrder : BaseBean() {
        var sign_str: String? = null
        var total_fee: String? = null
        var product_name: String? = null
        var out_trade_no: String? = null
    }
}
