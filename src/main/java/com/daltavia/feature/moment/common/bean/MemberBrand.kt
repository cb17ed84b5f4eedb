/*
 * Describes a member's brand: nickname, member id, avatar and name, plus a read-only decorate
 * string initialised to null.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MemberBrand : BaseBean() {
    var nickname: String? = null
    var member_id: String? = null
    var avatar: String? = null
    val decorate: String? = null
    var name: String? = null
}
