/*
 * Holds an emoji change between member_id and target_id, with optional user data.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class IMEmojiChangeBean : BaseBean() {
    var emoji_update_at: Long? = null
    var emoticon_id: Int? = null
    var make_friend_user_data: RecommendMember? = null
    var member_id: String? = null
    var num: Int? = null

    /**
     * ID，对方的ID
     */
    var target_id: String? = null

    var member: FriendBean? = null

    /**
     * A null num counts as 0, so only a num of 2 or more returns true.
     */
    fun isLongClickEmoji(): Boolean {
        return (num ?: 0) > 1
    }
}
