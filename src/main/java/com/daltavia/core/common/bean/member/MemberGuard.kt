/*
 * Guard bean with an avatar, nickname, ids and a count, all nullable and null by default.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

class MemberGuard : BaseBean() {
    var avatar: String? = null

    var distinct_count: Int? = null

    var id: String? = null

    var member_id: Int? = null

    var nickname: String? = null
}
