/*
 * Nullable user summary that HandHoldWssData uses for both the inviter and the invitee.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class HandHoldWssMember : BaseBean() {
    var member_id: String? = null
    var id: String? = null
    var nickname: String? = null
    var avatar_url: String? = null
}
