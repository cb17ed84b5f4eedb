/*
 * Holds one recent visitor's id, avatar, nickname, visit count, timestamp and online flag, with
 * online defaulting to 0.
 */
package com.cydanix.member.visitors.bean

import com.daltavia.core.common.bean.BaseBean

// 谁喜欢过我的.成员信息
class LikedMeMember: BaseBean() {

    var user_id: String? = null
    var avatar_url: String? = null
    var nickname: String? = null
    var view_times: Int? = null // 访问次数
    var timestamp: Long? = null
    var online: Int? = 0 // 是否在线
}
