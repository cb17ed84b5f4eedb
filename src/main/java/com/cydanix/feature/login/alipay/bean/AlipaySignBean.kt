/*
 * Carries one nullable string, sign_str, on a BaseBean subclass.
 */
package com.cydanix.feature.login.alipay.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 支付宝授权后，拼接的对应字符串加密信息数据bean
 */
class AlipaySignBean : BaseBean() {
    var sign_str: String? = null
}
