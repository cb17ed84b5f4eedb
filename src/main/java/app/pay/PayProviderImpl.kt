/*
 * Implements PayProvider by matching the key against four PayChannel keys and building the
 * matching service around the given Activity.
 */
package app.pay

import android.app.Activity
import app.pay.alipay.AlipayService
import app.pay4.AlipaySdkService
import app.pay.model.PayProvider as Pay
import paytype.PayChannel
import com.daltavia.core.pay.service.PayService
import com.daltavia.core.pay.wx.WxPayClient

class PayProviderImpl : PayProvider {
    override fun createService(activity: Activity?, key: String?): Pay? {
        // An unmatched key returns null; branches are checked in order, so the first equal key
        // wins.
        return when {
            (key == PayChannel.ALI.key) -> AlipayService(activity)
            (key == PayChannel.WX.key) -> PayService(activity)
            (key == PayChannel.ALISDK.key) -> AlipaySdkService(activity)
            (key == PayChannel.WXSDK.key) -> WxPayClient(activity)
            else -> null
        }
    }

}
