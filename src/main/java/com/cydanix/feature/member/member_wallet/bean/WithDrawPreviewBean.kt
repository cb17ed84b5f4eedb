/*
 * Preview data with a WithDrawAccountBean list, top-level bank fields, a limit, the real name and
 * amounts.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class WithDrawPreviewBean : BaseBean(){

    var accounts: MutableList<WithDrawAccountBean>? = null
    var bank_account: String? = null
    var bank_phone: String? = null
    var bank_type: String? = null

    /**
     * These two amounts are non-null and default to 0, unlike money and real_money below.
     */
    var limit_amount: Long = 0
    var limit_info: String? = null
    var real_name: String? = null
    var requested_amount: Long = 0
    var money: Long? = 0
    var real_money: Long? = 0

}
