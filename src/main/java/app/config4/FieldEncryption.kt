package app.config4

/**
 * 字段加密白名单
 */
data class FieldEncryption(
    //需要加密的字段名
    var fields: List<String> = emptyList(),
    //是否支持部分接口获取明文字段
    var enablePlainTextField: Boolean = true,
    //支持获取明文字段的接口列表
    var supportApi: List<String> = emptyList(),
    var enable: Boolean = true
)
