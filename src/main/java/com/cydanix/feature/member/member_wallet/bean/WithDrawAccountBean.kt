/*
 * One account with bank account, phone and type strings, plus a default flag.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class WithDrawAccountBean : BaseBean() {


    var bank_account: String? = null
    var bank_phone: String? = null
    var bank_type: String? = null
    var default: Boolean = false
}
