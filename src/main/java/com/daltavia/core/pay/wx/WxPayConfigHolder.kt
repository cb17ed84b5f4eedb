package com.daltavia.core.pay.wx

/**
 * Holds the WeChat pay configuration that PayModule2 applies (the app id the WeChat API is
 * registered with).
 */
class WxPayConfigHolder private constructor() {

    class WxConfig {
        var appId: String? = null
    }

    var config: WxConfig? = null
        private set

    fun setConfig(config: WxConfig?) {
        this.config = config
    }

    fun getAppId(): String? = config?.appId

    companion object {
        @JvmStatic
        val instance: WxPayConfigHolder by lazy { WxPayConfigHolder() }
    }
}
