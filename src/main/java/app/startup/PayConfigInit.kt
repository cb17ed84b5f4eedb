package app.startup

import app.pay2.PayModule2

object PayConfigInit : (PayModule2.PayConfig) -> Unit {

    override fun invoke(config: PayModule2.PayConfig) {
        configure(config)
    }

    /**
     * Payment only configures WeChat, through WxConfigInit.
     */
    fun configure(config: PayModule2.PayConfig) {
        config.wx(WxConfigInit)
    }
}
