/*
 * Creates Alipay and WeChat pay orders and checks whether an order has been paid, all over the
 * network through PayApi. Each method gets the default PayApi service from ApiClient, starts the
 * call, and attaches response, error and failure handlers through the request builder. Every
 * outcome is logged through PayLogHolder, and results go back only through the caller's callback.
 */
package pay

import com.daltavia.core.pay.bean.OrderWrapper
import com.daltavia.core.pay.bean.PayData
import app.net.request.request
import app.network.ApiClient
import app.pay3.PayLogHolder

class PayOrderRepository : PayCheckCallback {

    private val TAG: String = PayOrderRepository::class.java.simpleName

    /**
     * 回调方式检测是否充值成功
     */
    override fun checkProduct(outTradeNo: String?, cb: (hasPayed: Boolean) -> Unit) {
        PayLogHolder.logger.i(TAG, "detail:: out_trade_no=$outTradeNo")
        ApiClient.instance.getDefaultService(PayApi::class.java).getPayDetail(outTradeNo).request {
            onResponse { _, response ->
                PayLogHolder.logger.i(TAG, "detail:: onResponse:: data=$response")
                // hasPayed is true only when result_code equals 1, so a null response or any other
                // code gives false.
                cb(response?.result_code == 1)
            }
            // The error and failure handlers only log and never invoke cb, so the caller gets no
            // answer on these paths.
            onError { _, error ->
                PayLogHolder.logger.e(TAG, "detail:: onError:: code=${error?.code}, error=${error?.error}")
            }
            onFailure { _, throwable ->
                PayLogHolder.logger.e(TAG, "detail:: onFailure:: error=${throwable?.message}")
            }
        }
    }

    /**
     * 获取阿里订单
     */
    fun fetchAliOrder(data: PayData, cb: (hasResult: Boolean, body: OrderWrapper?) -> Unit) {
        PayLogHolder.logger.i(TAG, "getAliOrder:: data =$data")
        ApiClient.instance.getDefaultService(PayApi::class.java).createAliPayOrder(data).request {
            onResponse { _, response ->
                cb(true, response)
                PayLogHolder.logger.i(TAG, "getAliOrder:: onResponse:: data=$response")
            }
            onError { _, error ->
                cb(false, null)
                PayLogHolder.logger.e(TAG, "getAliOrder:: onError:: code=${error?.code}, error=${error?.error}")
            }
            onFailure { _, throwable ->
                cb(false, null)
                PayLogHolder.logger.e(TAG, "getAliOrder:: onFailure:: error=${throwable?.message}")
            }
        }
    }

    /**
     * 获取微信订单
     */
    fun fetchWxOrder(data: PayData, cb: (hasResult: Boolean, code: Int, body: OrderWrapper?) -> Unit) {
        PayLogHolder.logger.i(TAG, "getWxOrder:: data=$data")
        // Of the calls in this class, only this one passes enableCallbackAdapter = false.
        ApiClient.instance.getDefaultService(PayApi::class.java).createWechatOrder(data).request(enableCallbackAdapter = false) {
            onResponse { _, response ->
                cb(true, 200, response)
                PayLogHolder.logger.i(TAG, "getWxOrder:: onResponse:: data=$response")
            }
            onError { _, error ->
                cb(false, error?.code ?: 0, null)
                PayLogHolder.logger.e(TAG, "getWxOrder:: onError:: code=${error?.code}, error=${error?.error}")
            }
            onFailure { _, throwable ->
                cb(false, -1, null)
                PayLogHolder.logger.e(TAG, "getWxOrder:: onFailure:: error=${throwable?.message}")
            }
        }
    }
}
