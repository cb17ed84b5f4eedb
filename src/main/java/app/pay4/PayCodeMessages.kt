/*
 * Maps Alipay result status codes to Chinese descriptions; unknown or null codes give an empty
 * string.
 */
package app.pay4

object PayCodeMessages {
    fun getMessage(code: String?): String {
        //根据结果码返回支付结果描述
        val msg = when (code) {
            "9000" -> "订单支付成功"
            "8000" -> "正在处理中"
            "4000" -> "订单支付失败"
            "6001" -> "用户中途取消"
            "6002" -> "网络连接出错"
            else -> ""
        }
        return msg
    }
}
