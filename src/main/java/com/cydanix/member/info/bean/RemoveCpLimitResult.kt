/*
 * Result holding the limit-period text and the timestamp that bounds that period.
 */
package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 成为CP时，删好友信息结果Bean
 **/
class RemoveCpLimitResult : BaseBean() {
    var limit_time_desc: String? = null //限定期内Text
    var can_cancel_without_gift_at: Long = 0 //时间戳 在此时间前为限定期内
}
