/*
 * Requests a product's Alipay activity using device identifiers, logs the outcome and reports it
 * through a single callback.
 */
package pay

import com.daltavia.core.pay.bean.AliPayActivityBean
import app.device3.DeviceIds
import app.network.ApiClient
import app.pay3.PayLogHolder
import app.net.request.request

/**
 * 支付宝活动仓库
 */
class AliPayRepo {
    private val tag = "AliPayRepo"

    fun fetchAliPayActivity(productId: String, callback: (AliPayActivityBean?) -> Unit) {
        // Read once so the same value is both sent and passed to signPhoneNumber.
        val phoneMd5 = DeviceIds.phoneMd5
        val call = ApiClient.getDefaultService(PayApi::class.java).getAliPayActivity(
            productId, DeviceIds.oaidLabel, DeviceIds.deviceId, phoneMd5, DeviceIds.signPhoneNumber(phoneMd5)
        )
        // If the service returns no call, the callback is never invoked.
        call?.request {
            setOnResponse { _, data ->
                PayLogHolder.logger.i(tag, "getAliPayActivityInfo:: onResponse:: data=$data")
                callback(data)
            }
            // Error and failure both report null, so callers cannot tell them apart from a
            // response whose data is null.
            setOnError { _, error ->
                PayLogHolder.logger.e(tag, "getAliPayActivityInfo:: onError:: code=${error?.code}, error=${error?.error}")
                callback(null)
            }
            setOnFailure { _, throwable ->
                PayLogHolder.logger.e(tag, "getAliPayActivityInfo:: onFailure:: error=${throwable?.message}")
                callback(null)
            }
        }
    }
}
