package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 会员之间的关系实体类
 */
class MemberRelation : BaseBean() {
    // 是否被加入黑名单
    var is_be_black: Boolean? = false

    // 是否加入黑名单
    var is_black: Boolean? = false

    // 是否是好友
    var is_friend: Boolean? = false
}
