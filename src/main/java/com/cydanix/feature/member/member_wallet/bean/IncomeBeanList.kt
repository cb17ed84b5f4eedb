/*
 * Wraps a nullable ArrayList of IncomeBean entries in record_list.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class IncomeBeanList : BaseBean() {
    var record_list: ArrayList<IncomeBean>? = null
}
