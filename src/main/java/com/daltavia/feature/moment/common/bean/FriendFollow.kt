/*
 * One follow relation with another member, holding name, avatar, intimacy score and a follow_type
 * code.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

data class FriendFollow(
    var avatar: String?,
    var follow_type: Int?,
    var id: String?,
    var member_id: Int?,
    var name: String?,
    var intimacy_score: Long?
) : BaseBean() {
    /**
     * These are the follow_type codes; 3 marks a two-way follow.
     */
    companion object {
        const val FOLLOW_TYPE_MY_FOLLOW = 1
        const val FOLLOW_TYPE_FOLLOWED_ME = 2
        const val FOLLOW_TYPE_FOLLOW_EACH = 3
    }
}
