/*
 * Holds the result of a friend query: a nullable list of members plus a nullable maximum count.
 */
package com.daltavia.feature.moment.common.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * @ClassName MomentQueryFriends
 * @Description 查询好友时 的bean
 */
class MomentQueryFriends : BaseBean() {

    var max_num: Int? = null
    var list: List<Member>? = null
}
