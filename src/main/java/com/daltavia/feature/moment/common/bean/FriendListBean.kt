/*
 * Carries a friend list of core Member objects, a more-link text and URL, a max_num of 10 by
 * default, and farewell gift count and cost type.
 */
package com.daltavia.feature.moment.common.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class FriendListBean : BaseBean() {
    var list: List<Member>? = null
    var more_txt: String? = null
    var more_url: String? = null
    var max_num: Int? = 10

    var byebye_gift_count: Long = 0
    var byebye_gift_cost_type: String = ""
}
