/*
 * Wraps the nullable success flag from the response to handling a CP win-back application.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 处理 CP 挽回申请的响应数据
 */
class CpWinbackHandleData : BaseBean() {
    var success: Boolean? = null
}
