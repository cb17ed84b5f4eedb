/*
 * Payment channel contract: support and readiness checks, then pay with any OrderInfo subtype.
 */
package app.pay.model

import com.daltavia.core.pay.common.bean.OrderInfo

interface  PayProvider{

    fun isSupport():Boolean

    fun canPay():Boolean

    fun <T : OrderInfo> pay(payInfo:T)
}
