/*
 * Holds a nullable, mutable ArrayList of Member entries, which stays null until it is set.
 */
package com.daltavia.feature.moment.friend.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class FriendCircleBean : BaseBean() {
    var member_list: ArrayList<Member>? = null
}
