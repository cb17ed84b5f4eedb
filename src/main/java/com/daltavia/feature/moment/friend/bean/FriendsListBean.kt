/*
 * Pairs a recommender Member with a list of common friends, both null until set.
 */
package com.daltavia.feature.moment.friend.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class FriendsListBean : BaseBean() {
    var recommender:Member? = null
    var common_friends: ArrayList<Member>? = null
}
