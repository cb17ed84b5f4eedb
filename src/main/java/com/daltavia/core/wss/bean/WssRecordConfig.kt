/*
 * Holds message recording settings; the nullable fields still start with defaults such as 10000
 * and 60000.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssRecordConfig : BaseBean() {
    var is_switch_on: Boolean? = false
    // 上报间隔时间
    var report_interval: Long? = 10000
    var last_id_number_array: Array<Int?>? = null
    // 消息记录器保存时间
    var record_keep_time: Long? = 60000
}
