package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * One entry of a member's member_tags.
 */
class MemberTag : BaseBean() {
    var tag_name: String? = null
}
