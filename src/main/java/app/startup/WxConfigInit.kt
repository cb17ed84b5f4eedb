/*
 * Sets the WeChat pay app ID on the config; PayConfigInit passes this object to the pay module.
 */
package app.startup

import com.daltavia.core.pay.wx.WxPayConfigHolder

object WxConfigInit : (WxPayConfigHolder.WxConfig) -> Unit {

    override fun invoke(config: WxPayConfigHolder.WxConfig) {
        configure(config)
    }

    fun configure(config: WxPayConfigHolder.WxConfig) {
        config.appId = "YOUR_WX_APP_ID"
    }
}
