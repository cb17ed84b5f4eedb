/*
 * Carries an apply-friend response's nullable status code and jump URL.
 */
package com.cydanix.member.info.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 申请加好友接口返回结果Bean
 */
class ApplyFriendResult : BaseBean() {
    var apply_friend_status: Int? = null
    var jump_url: String? = null
}
