/*
 * Carries the apply_id from the response to a CP win-back application, or null if the response has
 * none.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 申请 CP 挽回的响应数据
 */
class CpWinbackApplyData : BaseBean() {
    var apply_id: Long? = null
}
