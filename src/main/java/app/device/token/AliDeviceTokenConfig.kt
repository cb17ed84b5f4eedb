package app.device.token

/**
 * 阿里设备 token 配置。
 */
data class AliDeviceTokenConfig(
    val aliKey: String = "",
    val aliMaxInitCount: Int = 10,
    val aliInitInternal: Long = 1000,
    val aliMaxTokenLen: Int = 1024,
    val aliyunOptions: Map<String, String> = emptyMap(),
    val aliDelayTime: Long = 0,
    val timeoutMs: Long = 0,
)
