/*
 * Guardian summary for a member. Its member_id is an Int, unlike the String member_id in Member.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberGuard : BaseBean() {
    var avatar: String? = null
    var distinct_count: Int? = null
    var id: String? = null
    var member_id: Int? = null
    var nickname: String? = null
}
