/*
 * Holds the icon, title and description shown for a small-change claim message.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

// 领取零钱 消息结构
class CashSmallAmountBean : BaseBean() {
    var icon: String? = null
    var title: String? = null
    var desc: String? = null
}
