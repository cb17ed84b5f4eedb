package app.device.token

/**
 * 易盾设备 token 配置。
 */
data class YiDunDeviceTokenConfig(
    val produceId: String,
    val businessId: String,
    val serverType: Int = 1,
    val channel: String = "",
    val host: String = "",
)
