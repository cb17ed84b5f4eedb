/*
 * Holds the same kind of record settings as ABRtcRecord: a flag defaulting to false, timings of
 * 10000 and 60000, and an optional tail-number array.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABWssRecord : BaseBean() {
    // 是否开开
    var is_switch_on: Boolean? = false

    // 上报间隔
    var report_interval: Long? = 10000L

    // 上传有效时长
    var record_keep_time: Long? = 60000L

    // 指定尾号的账号
    var last_id_number_array: Array<Int>? = null
}
