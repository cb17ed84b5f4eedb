/*
 * Mutable holder of nullable member fields, all starting null.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class TopEncounterBean : BaseBean() {
    var id: String? = null
    var member_id: String? = null
    var sex: Int? = null
    var nickname: String? = null
    var age_str: String? = null
    var tags: List<String>? = null
    var avatar_url: String? = null
    /**
     * Only sex 0 counts as male, so null or any other value gives false.
     */
    val isMale: Boolean get() = sex == 0
}
