/*
 * One record entry with creation time, date heading, two money amounts and a numeric status with
 * its text.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class CrashRecordBean : BaseBean() {
    var created_at: Long? = null
    var date_title: String? = null
    var money: Int? = 0
    var money_arrival: Int? = 0
    var status_str: String? = null
    var status: Int? = 0
}
