/*
 * Carries the content and benefit text of a hand-hold success card.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class HandHoldSuccessCard : BaseBean() {
    var content: String? = null
    var benefit_text: String? = null
}
