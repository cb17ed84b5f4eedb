/*
 * Holds friend list items with a has_more paging flag, an invite-reward flag and optional cur_vit
 * and total_vit values.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class TtFriendListResponse : BaseBean() {
    var list: List<TtFriendListItemBean> = emptyList()
    var has_invite_reward: Boolean = false
    var has_more: Boolean = false

    var cur_vit: Long? = null
    var total_vit: Long? = null
}
