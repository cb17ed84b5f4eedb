package com.cydanix.core.common.data.wechat

import com.daltavia.core.common.bean.BaseBean

/**
 * 微信登录完成通知
 */
class WeChatLoginResponse(var success: Boolean? = false, var code: String? = null,
                          var state: String? = null) : BaseBean()
