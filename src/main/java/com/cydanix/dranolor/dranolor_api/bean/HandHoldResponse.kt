/*
 * Reply holding the application id and the benefit duration in seconds.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class HandHoldResponse : BaseBean() {
    var apply_id: Long = 0L//申请标识。全局唯一，由服务器生成
    var house_duration_s: Long = 0//权益时长（秒）
}
