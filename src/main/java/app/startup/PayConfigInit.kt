/*
 * Configures payments by passing WxConfigInit to the pay module; invoking WxConfigInit sets the
 * WeChat app ID.
 */
package app.startup

import app.pay2.PayModule2

object PayConfigInit : (PayModule2.Config) -> Unit {

    override fun invoke(config: PayModule2.Config) {
        configure(config)
    }

    fun configure(config: PayModule2.Config) {
        config.configureWx(WxConfigInit)
    }
}
