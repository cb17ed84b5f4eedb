/*
 * Payment method descriptor pairing a key, display texts and a drawable icon. The companion builds
 * two shared instances, WeChat and Alipay, and its getters return those same objects each time.
 */
package com.cydanix.pay.api.bean

import androidx.annotation.DrawableRes
import pay.R
import com.daltavia.core.common.bean.BaseBean

data class PayMethod(
    var key: String? = null,
    var name: String? = null,
    var desc: String? = null,
    @DrawableRes var icon: Int,
    var aliPayTips: String? = null,
    var default: Boolean = false,
) : BaseBean() {


    companion object {

        private val alipay = PayMethod(
            "alipay",
            "支付宝",
            "支付宝官方",
            R.drawable.pay_alipay_icon,
            null,
            false
        )

        private val wxpay = PayMethod(
            "weixin",
            "微信",
            "微信官方",
            R.drawable.pay_wx_icon,
            null,
            false
        )

        /**
         * This order sets the getAllMethods order, WeChat first and then Alipay. The same array
         * and PayMethod objects are returned on every call, so any change to one of them is seen
         * by all callers.
         */
        private val part = arrayOf(
            wxpay,
            alipay
        )

        fun getAllMethods(): Array<PayMethod> {
            return part
        }

        fun getAlipay(): PayMethod {
            return alipay
        }

        fun getWxpay(): PayMethod {
            return wxpay
        }
    }
}
