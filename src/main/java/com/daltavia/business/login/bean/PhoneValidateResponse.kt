package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Describe: 登录校验接口响应数据
 */
data class PhoneValidateResponse(
        var msg: String? = null,
        var result: String? = null
) : BaseBean()
