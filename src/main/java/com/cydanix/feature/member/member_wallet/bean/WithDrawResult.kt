/*
 * Result holding an integer code, an optional real name and an optional wechat_query.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class WithDrawResult : BaseBean() {

    var code: Int = 0
    var real_name: String? = null
    var wechat_query: String? = null
}
