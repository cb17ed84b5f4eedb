/*
 * Holds device-token settings for the Ali and YiDun vendors and a default vendor. supportsVendor
 * accepts the default vendor, or ALL.
 */
package app.device.token

import captcha.CaptchaProvider

/**
 * 设备 Token 配置，包含阿里/易盾两部分。
 */
data class DeviceTokenConfig(
    /**
     * 默认 vendor
     */
    val defaultVendor: CaptchaProvider = CaptchaProvider.ALI,
    val aliConfig: AliDeviceTokenConfig = AliDeviceTokenConfig(),
    val yiDunConfig: YiDunDeviceTokenConfig = YiDunDeviceTokenConfig("", ""),
) {
    fun supportsVendor(vendor: CaptchaProvider): Boolean {
        if (this.defaultVendor == vendor) {
            return true
        }
        // ALL matches whatever the default vendor is.
        return vendor == CaptchaProvider.ALL
    }
}
