/*
 * One income entry: an amount, an optional timestamp, date heading and description, and a
 * read-only status text.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class IncomeBean : BaseBean() {
    // 状态描述
    val statusDesc: String = ""
    var amount: Int = 0
    var created_timestamp: Long? = null
    var date_title: String? = null
    var desc: String? = null
}
