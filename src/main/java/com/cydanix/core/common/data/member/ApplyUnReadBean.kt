/*
 * Holds nullable unread counts for several relationship and application categories, all unset
 * until filled.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class ApplyUnReadBean : BaseBean() {
    // 密友关系未读数量
    var close_friend_unread: Int? = null
    // 关注的人未读数
    var follow_unread: Int? = null
    var intimacy_apply_unread: Int? = null
    var playmate_unread: Int? = null
}
