package paytype

/**
 * The payment channels and the keys that pick a channel's service (PayProviderImpl) and name it in
 * a PayResult. "alipay" and "weixin" are the pay-method keys the server and PayMethod use: their
 * services create the order first. The SDK keys take an order that is already made.
 */
enum class PayChannel(val key: String) {
    ALI("alipay"),
    WX("weixin"),
    ALISDK("alipay_sdk"),
    WXSDK("weixin_sdk")
}
