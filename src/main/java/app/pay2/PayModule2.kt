/*
 * Holds the payment configuration and turns a route's pay info into a WeChat SDK payment.
 * configure runs a builder on the current Config, then applyConfig stores it and pushes its
 * wxConfig to WxPayConfigHolder. createPay reads the "pay_info" object from a Route2 and copies
 * its weixin fields into an OrderInfoWx. It hands that order to the service that payManager
 * creates for the current activity.
 */
package app.pay2

import android.content.Context
import app.coroutine2.Globals.AppContext
import app.pay.PayProvider
import app.pay.PayProviderImpl
import app.pay3.PayLogHolder
import app.log4.Logger
import com.cydanix.core.common.data.pay.CommonPayInfo
import com.daltavia.core.pay.wx.OrderInfoWx
import com.daltavia.core.pay.wx.WxPayConfigHolder
import paytype.PayChannel
import route2.Route2

object PayModule2 {
    data class Config(
        var wxConfig: WxPayConfigHolder.WxConfig? = null
    ) {

        /**
         * Builds a fresh WxConfig from the given block and replaces any previous one, so settings
         * from an earlier call are not merged in.
         */
        fun configureWx(init: WxPayConfigHolder.WxConfig.() -> Unit) {
            val it = WxPayConfigHolder.WxConfig()
            it.init()
            wxConfig = it
        }
    }

    var config = Config()
        private set

    val payManager: PayProvider = PayProviderImpl()

    val logger: Logger get() = PayLogHolder.logger

    //--------------------------------------------配置------------------------------------------------------

    @JvmStatic
    fun applyConfig(context: Context, it: Config?) {
        // A null argument keeps the current config, but its wxConfig is still pushed to the holder
        // below.
        if (it != null) {
            config = it
        }
        WxPayConfigHolder.instance.setConfig(config.wxConfig)

    }

    @JvmStatic
    fun configure(context: Context, init: Config.() -> Unit) {
        config.init()
        applyConfig(context, config)
    }


    fun createPay(requireRoute: Route2) {
        val payInfo = requireRoute.getObjectByClass("pay_info", CommonPayInfo::class.java)
        PayLogHolder.logger.i("PayModule", "payCreate:: data=${payInfo}")
        val payMethod = payInfo?.pay_method

        // Without a current activity nothing is paid and the call returns quietly.
        val topActivity = AppContext.instance.currentActivity ?: return

        // Only the "weixin" method is handled; any other value or a null pay_method does nothing,
        // and a null service also skips the payment.
        when {
            payMethod == "weixin" -> {
                val orderInfo = OrderInfoWx()
                orderInfo.out_trade_no = payInfo?.pays?.out_trade_no
                orderInfo.setAppId(payInfo?.pays?.weixin?.appid)
                orderInfo.setNonceStr(payInfo?.pays?.weixin?.noncestr)
                orderInfo.setPackageValue(payInfo?.pays?.weixin?.packages)
                orderInfo.setPartnerId(payInfo?.pays?.weixin?.partnerid)
                orderInfo.setPrepayId(payInfo?.pays?.weixin?.prepay_id)
                orderInfo.setTimeStamp(payInfo?.pays?.weixin?.timestamp)
                orderInfo.setSign(payInfo?.pays?.weixin?.sign)
                // 微信支付
                val payService = payManager.createService(topActivity, PayChannel.WXSDK.key)
                payService?.pay(orderInfo)
            }
        }
    }

}
