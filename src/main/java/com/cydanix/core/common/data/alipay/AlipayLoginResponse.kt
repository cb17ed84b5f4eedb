/*
 * Holds Alipay login result fields, all nullable and mutable; success defaults to false.
 */
package com.cydanix.core.common.data.alipay

import com.daltavia.core.common.bean.BaseBean

class AlipayLoginResponse(
    var success: Boolean? = false,
    var auth_code: String? = null,
    var result_code: String? = null,
    var alipay_open_id: String? = null,
    var user_id: String? = null
): BaseBean()
