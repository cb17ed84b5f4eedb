package app.config

/**
 * All pay page fields default to empty strings; none is nullable.
 */
data class PayConstant(
    var consumeH5: String = "", // 资产消费
    var poundageH5: String = "", // 手续费用
    var signH5: String = "", // 自动签约
    var helpH5: String = "", // 消费帮助
    var payAgreementH5: String = "" // 支付协议
)
