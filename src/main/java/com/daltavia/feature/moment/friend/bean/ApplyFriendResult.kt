/*
 * Carries a friend application's outcome: a numeric status and an optional jump URL.
 */
package com.daltavia.feature.moment.friend.bean

import com.daltavia.core.common.bean.BaseBean

class ApplyFriendResult : BaseBean() {
    var apply_friend_status: Int? = null
    var jump_url: String? = null
}
