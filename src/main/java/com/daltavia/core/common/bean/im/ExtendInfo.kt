/*
 * Holds extra sender details for a message, such as avatar, role, nickname, sex, admin flag and
 * brand, plus a constant for the rank type.
 */
package com.daltavia.core.common.bean.im

import com.daltavia.core.common.bean.member.MemberBrand
import com.daltavia.core.common.bean.BaseBean

class ExtendInfo : BaseBean() {
    var avatar: String? = null
    var role: String? = null
    var account: String? = null
    var nickname: String? = null
    var type: String? = null
    var content: String? = null
    var sex = 0
    var is_admin = false
    var brand: MemberBrand? = null

    companion object {
        const val ATTRACTION_RANK = "rank"
    }
}
