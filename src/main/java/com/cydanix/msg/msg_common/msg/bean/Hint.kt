/*
 * Holds a hint with one text for the member and another for the target, and picks one of them by
 * the viewer's id.
 */
package com.cydanix.msg.msg_common.msg.bean

import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean

class Hint : BaseBean() {

    var show_type = 0
    var member_content: String? = null
    var target_content: String? = null
    var extra: HintExtra? = null

    companion object {
        // 活动跳转按钮
        const val ACTIVITY_JUMP_TEXT = "去看看"
    }

    fun getHintContent(meId: String?, memberId: String): String? {
        // Returns an empty string, not null, when isNullish(meId) is true. For example, meId "5"
        // with memberId "5" gives member_content, and memberId "6" gives target_content.
        return if (isNullish(meId)) {
            ""
        } else if (meId == memberId) {
            member_content
        } else {
            target_content
        }
    }
}
