/*
 * Pays for a PayData order in two steps. pay asks PayOrderRepository for the server's signed
 * order, copies the sign string and trade number into an OrderInfoAli, and passes it to
 * AlipaySdkService. The support and availability checks are passed straight to that same SDK
 * wrapper.
 */
package app.pay.alipay

import android.app.Activity
import app.coroutine2.Globals.ToastUtils
import app.pay.model.PayProvider
import app.pay3.PayLogHolder
import app.pay4.AlipaySdkService
import com.daltavia.core.pay.ali.OrderInfoAli
import com.daltavia.core.pay.bean.PayData
import com.daltavia.core.pay.common.bean.OrderInfo
import pay.PayOrderRepository

/**
 * Alipay for a product (PayData): asks the server for the signed Alipay order, then hands it to
 * AlipaySdkService.
 */
class AlipayService(val activity: Activity?) : PayProvider {
    private val tag = AlipayService::class.java.simpleName
    private val sdk = AlipaySdkService(activity)

    override fun isSupport(): Boolean = sdk.isSupport()

    override fun canPay(): Boolean = sdk.canPay()

    override fun <T : OrderInfo> pay(payInfo: T) {
        // Any OrderInfo that is not PayData is dropped silently, with no toast and no SDK call.
        val data = payInfo as? PayData ?: return
        PayOrderRepository().fetchAliOrder(data) { hasResult, body ->
            PayLogHolder.logger.i(tag, "pay:: hasResult=$hasResult, out_trade_no=${body?.out_trade_no}")
            val ali = body?.alipay_app
            // A failed request and a reply without alipay_app both end with a failure toast.
            if (!hasResult || ali == null) {
                ToastUtils.makeTextToast("支付失败")
                return@fetchAliOrder
            }
            val order = OrderInfoAli()
            order.sign_str = ali.sign_str
            // The top-level trade number wins; the one inside alipay_app is used only when the
            // top-level one is null.
            order.out_trade_no = body.out_trade_no ?: ali.out_trade_no
            order.pay_result_type = data.pay_result_type
            sdk.pay(order)
        }
    }
}
