/*
 * Holds a friend recommendation: the member, target, recommender, common friends and
 * accepted-recommendation data.
 */
package com.cydanix.feature.common.bean.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

@Keep
data class FriendRecommendData(
    var member: Member? = null,
    var target: Member? = null,
    var recommender: Member? = null,
    var common_friend: ArrayList<Member>? = null,
    var make_friend_user_data: ArgeeRecommendData? = null
) : BaseBean()
