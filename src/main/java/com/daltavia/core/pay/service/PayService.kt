/*
 * Pays for a product with WeChat in two steps. It asks PayOrderRepository for a server-made WeChat
 * order, copies the returned wechat_pay fields into an OrderInfoWx, and passes that to the
 * WxPayClient it owns, which also answers isSupport and canPay. Orders that are not PayData are
 * ignored without any message.
 */
package com.daltavia.core.pay.service

import android.app.Activity
import app.coroutine2.Globals.ToastUtils
import app.pay.model.PayProvider
import app.pay3.PayLogHolder
import com.daltavia.core.pay.bean.PayData
import com.daltavia.core.pay.common.bean.OrderInfo
import com.daltavia.core.pay.wx.OrderInfoWx
import com.daltavia.core.pay.wx.WxPayClient
import pay.PayOrderRepository

/**
 * WeChat pay for a product (PayData): asks the server for the WeChat order, then hands it to
 * WxPayClient.
 */
class PayService(val activity: Activity?) : PayProvider {
    private val tag = PayService::class.java.simpleName
    private val client = WxPayClient(activity)

    override fun isSupport(): Boolean = client.isSupport()

    override fun canPay(): Boolean = client.canPay()

    override fun <T : OrderInfo> pay(payInfo: T) {
        val data = payInfo as? PayData ?: return
        PayOrderRepository().fetchWxOrder(data) { hasResult, _, body ->
            val wx = body?.wechat_pay
            PayLogHolder.logger.i(tag, "pay:: hasResult=$hasResult, out_trade_no=${body?.out_trade_no}")
            // A failed request, or a body without wechat_pay, only shows the failure toast;
            // nothing reaches the client.
            if (!hasResult || wx == null) {
                ToastUtils.makeTextToast("支付失败")
                return@fetchWxOrder
            }
            val order = OrderInfoWx()
            // out_trade_no comes from the body rather than from wechat_pay, and WxPayClient later
            // sends it as the request's extData.
            order.out_trade_no = body.out_trade_no
            order.pay_result_type = data.pay_result_type
            order.appId = wx.appid
            order.partnerId = wx.partnerid
            order.prepayId = wx.prepayid
            order.packageValue = wx.packages
            order.nonceStr = wx.noncestr
            order.timeStamp = wx.timestamp
            order.sign = wx.sign
            client.pay(order)
        }
    }
}
