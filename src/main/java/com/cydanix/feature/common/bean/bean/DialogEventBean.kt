/*
 * Describes one dialog event: its id, event type, the members involved, a friend list and
 * friend-binding data.
 */
package com.cydanix.feature.common.bean.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

@Keep
data class DialogEventBean(
    var id: String? = null,
    var event_type: Int = 0,
    var member: Member? = null,
    var target_member: Member? = null,
    var member_recommended: Member? = null,
    var friends: ArrayList<Member>? = null,
    var without_recommend_friends: BindFriendBean?
) : BaseBean()
