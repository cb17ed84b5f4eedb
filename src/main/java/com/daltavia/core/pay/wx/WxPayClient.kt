/*
 * Sends a ready-made WeChat order to the WeChat app. pay checks the order, builds a WeChat API for
 * the order's app id and fills a PayReq from the OrderInfoWx fields. canPay uses the app id held
 * in WxPayConfigHolder. Every API object needs the activity, so with no activity canPay is false
 * and pay returns early.
 */
package com.daltavia.core.pay.wx

import android.app.Activity
import app.coroutine2.Globals.ToastUtils
import app.pay.model.PayProvider
import app.pay3.PayLogHolder
import com.daltavia.core.pay.common.bean.OrderInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat app pay for an order that is already made (OrderInfoWx): sends the pay request to the
 * WeChat client; the result comes back through WeChat's pay callback.
 */
class WxPayClient(val activity: Activity?) : PayProvider {
    private val tag = WxPayClient::class.java.simpleName

    /**
     * A new API object is made on each call, and it is null when activity is null.
     */
    private fun api(appId: String?) = activity?.let { WXAPIFactory.createWXAPI(it, appId, true) }

    override fun isSupport(): Boolean = true

    override fun canPay(): Boolean = api(WxPayConfigHolder.instance.getAppId())?.isWXAppInstalled ?: false

    override fun <T : OrderInfo> pay(payInfo: T) {
        PayLogHolder.logger.i(tag, "pay:: payInfo=$payInfo")
        val order = payInfo as? OrderInfoWx
        if (order == null || order.prepayId.isNullOrEmpty()) {
            PayLogHolder.logger.e(tag, "pay:: not a WeChat order")
            return
        }
        // The order's own app id wins; the configured one is used only when the order has none.
        val appId = order.appId ?: WxPayConfigHolder.instance.getAppId()
        val api = api(appId) ?: return
        api.registerApp(appId)
        if (!api.isWXAppInstalled) {
            ToastUtils.makeTextToast("请先安装微信")
            return
        }
        val req = PayReq()
        req.appId = appId
        req.partnerId = order.partnerId
        req.prepayId = order.prepayId
        req.packageValue = order.packageValue
        req.nonceStr = order.nonceStr
        req.timeStamp = order.timeStamp
        req.sign = order.sign
        // extData carries the order number along with the request.
        req.extData = order.out_trade_no
        val sent = api.sendReq(req)
        PayLogHolder.logger.i(tag, "pay:: sent=$sent")
    }
}
